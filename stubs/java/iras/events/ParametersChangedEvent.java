/*
 * Stand-in for the private iras library (not available): tells listeners that a Parameters object
 * changed.
 */
package iras.events;

public class ParametersChangedEvent extends Event<ParametersChangedListener> {

	public void fireEvent() {
		update();
	}

	@Override
	protected void update(ParametersChangedListener l) {
		l.parametersChanged(this);
	}
}
