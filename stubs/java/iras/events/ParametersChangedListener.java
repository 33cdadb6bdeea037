/*
 * Stand-in for the private iras library (not available): listener of ParametersChangedEvent.
 */
package iras.events;

import java.util.EventListener;

public interface ParametersChangedListener extends EventListener {

	void parametersChanged(ParametersChangedEvent evt);
}
