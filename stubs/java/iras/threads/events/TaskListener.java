/*
 * Stand-in for the private iras library (not available): listener of task changes.
 */
package iras.threads.events;

import java.util.EventListener;

public interface TaskListener extends EventListener {

	void taskChanged(TaskEvent evt);
}
