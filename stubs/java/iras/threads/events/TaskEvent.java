/*
 * Stand-in for the private iras library (not available): names the task that changed.
 */
package iras.threads.events;

import iras.threads.Task;

public class TaskEvent {

	private final Task task;

	public TaskEvent(Task task) {
		this.task = task;
	}

	public Task getTask() {
		return task;
	}
}
