/*
 * Stand-in for the private iras library (not available): serializable settings whose update()
 * tells the registered listeners. Listeners are not saved with the settings.
 */
package iras.parameters;

import iras.events.ParametersChangedEvent;
import iras.events.ParametersChangedListener;

import java.io.Serializable;

public abstract class Parameters implements Serializable {

	private static final long serialVersionUID = 1L;

	private transient ParametersChangedEvent evt;

	public Parameters() {
	}

	public void dispose() {
		evt = null;
	}

	/**
	 * Copies the values of another object of the same kind into this one.
	 */
	public abstract void copy(Parameters p);

	public void update() {
		getEvent().fireEvent();
	}

	public void addChangedListener(ParametersChangedListener l) {
		getEvent().addEventListener(l);
	}

	public void removeChangedListener(ParametersChangedListener l) {
		getEvent().removeEventListener(l);
	}

	private synchronized ParametersChangedEvent getEvent() {
		if (evt == null) {
			evt = new ParametersChangedEvent();
		}
		return evt;
	}
}
