/*
 * Stand-in for the private iras library (not available): a piece of work that TaskManager runs on
 * a background thread, with a name, a progress count and a cancel flag.
 */
package iras.threads;

public abstract class Task {

	private volatile String name = "";
	private volatile int steps = 0;
	private volatile int current = 0;
	private volatile boolean done = false;
	private volatile boolean cancelled = false;

	public abstract void task();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		changed();
	}

	public int getSteps() {
		return steps;
	}

	/**
	 * Zero or less means the length is not known.
	 */
	public void setSteps(int steps) {
		this.steps = steps;
		changed();
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		if (this.current == current) {
			return;
		}
		this.current = current;
		changed();
	}

	public boolean isDone() {
		return done;
	}

	void setDone() {
		done = true;
		changed();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void cancel() {
		cancelled = true;
	}

	private void changed() {
		TaskManager.instance().fireChanged(this);
	}
}
