/*
 * Stand-in for the private iras library (not available): a data series of a chart, with its
 * parameters and the listeners told by fireChangedEvent(). Listeners are not saved.
 */
package iras.chart.data;

import iras.chart.events.ChartChangedEvent;
import iras.chart.events.ChartChangedListener;

import java.io.Serializable;

public abstract class ChartData implements Serializable {

	private static final long serialVersionUID = 1L;

	private DataParameters parameters = new DataParameters();
	private transient ChartChangedEvent evt;

	public DataParameters getParameters() {
		return parameters;
	}

	public void addChangedListener(ChartChangedListener l) {
		getEvent().addEventListener(l);
	}

	public void removeChangedListener(ChartChangedListener l) {
		getEvent().removeEventListener(l);
	}

	public void fireChangedEvent() {
		getEvent().fireEvent();
	}

	private synchronized ChartChangedEvent getEvent() {
		if (evt == null) {
			evt = new ChartChangedEvent();
		}
		return evt;
	}
}
