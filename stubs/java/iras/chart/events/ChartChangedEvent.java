/*
 * Stand-in for the private iras library (not available): tells listeners that a chart or its data
 * changed.
 */
package iras.chart.events;

import iras.events.Event;

public class ChartChangedEvent extends Event<ChartChangedListener> {

	public void fireEvent() {
		update();
	}

	@Override
	protected void update(ChartChangedListener l) {
		l.plotChanged(this);
	}
}
