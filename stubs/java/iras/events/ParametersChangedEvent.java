/*
 * Stand-in for the private iras library (not available): tells listeners that a Parameters object
 * changed.
 */
package iras.events;

import iras.parameters.Parameters;

public class ParametersChangedEvent extends Event<ParametersChangedListener> {

	private Parameters source;

	public Parameters getSource() {
		return source;
	}

	public void fireEvent(Parameters source) {
		this.source = source;
		update();
	}

	@Override
	protected void update(ParametersChangedListener l) {
		l.parametersChanged(this);
	}
}
