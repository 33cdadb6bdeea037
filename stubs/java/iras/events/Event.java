/*
 * Stand-in for the private iras library (not available): a list of listeners that update() calls
 * one by one. A listener is kept once, however often it is added.
 */
package iras.events;

import java.util.EventListener;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Event<L extends EventListener> {

	private final CopyOnWriteArrayList<L> listeners = new CopyOnWriteArrayList<L>();

	public void addEventListener(L listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeEventListener(L listener) {
		listeners.remove(listener);
	}

	/**
	 * Calls update(L) for every listener, in the order they were added.
	 */
	protected void update() {
		for (L l : listeners) {
			update(l);
		}
	}

	protected abstract void update(L listener);
}
