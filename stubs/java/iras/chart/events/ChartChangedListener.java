/*
 * Stand-in for the private iras library (not available): listener of ChartChangedEvent.
 */
package iras.chart.events;

import java.util.EventListener;

public interface ChartChangedListener extends EventListener {

	void plotChanged(ChartChangedEvent evt);
}
