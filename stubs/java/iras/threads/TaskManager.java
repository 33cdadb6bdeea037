/*
 * Stand-in for the private iras library (not available): runs each task on its own background
 * thread, keeps the running ones, tells listeners of every change on the Swing event thread and
 * shows them in a dialog.
 */
package iras.threads;

import iras.threads.events.TaskEvent;
import iras.threads.events.TaskListener;

import java.awt.GridLayout;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class TaskManager {

	private static TaskManager ref;

	private final CopyOnWriteArrayList<Task> tasks = new CopyOnWriteArrayList<Task>();
	private final CopyOnWriteArrayList<TaskListener> listeners = new CopyOnWriteArrayList<TaskListener>();
	private volatile Task bottom;
	private JDialog dialog;
	private JPanel list;

	public static synchronized TaskManager instance() {
		if (ref == null) {
			ref = new TaskManager();
		}
		return ref;
	}

	/**
	 * Returns at once; the task runs on a new thread and is dropped from the list when it ends. A
	 * task started while none runs becomes the bottom task.
	 */
	public static void run(final Task task) {
		final TaskManager manager = instance();
		synchronized (manager) {
			if (manager.tasks.isEmpty()) {
				manager.bottom = task;
			}
			manager.tasks.add(task);
		}
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					task.task();
				} finally {
					synchronized (manager) {
						manager.tasks.remove(task);
					}
					task.setDone();
				}
			}
		}, task.getClass().getSimpleName());
		thread.setDaemon(true);
		thread.start();
	}

	public void addTaskListener(TaskListener l) {
		listeners.addIfAbsent(l);
	}

	/**
	 * Marks every running task cancelled.
	 */
	public void cancelAll() {
		for (Task t : tasks) {
			t.cancel();
		}
	}

	/**
	 * The task that started while no other ran, such as a calculation whose output updates run
	 * beside it; it stays the bottom task after it ends, until the next one. Null before any task.
	 */
	public Task getBottomTask() {
		return bottom;
	}

	public void showDialog(boolean show) {
		if (dialog == null) {
			dialog = new JDialog();
			dialog.setTitle("Tasks");
			list = new JPanel(new GridLayout(0, 1, 4, 4));
			dialog.getContentPane().add(list);
		}
		refreshDialog();
		dialog.setSize(400, 80 + 50 * tasks.size());
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(show);
	}

	private void refreshDialog() {
		if (list == null) {
			return;
		}
		list.removeAll();
		if (tasks.isEmpty()) {
			list.add(new JLabel("No running tasks"));
		}
		for (Task t : tasks) {
			JProgressBar bar = new JProgressBar(0, Math.max(t.getSteps(), 0));
			bar.setIndeterminate(t.getSteps() <= 0);
			bar.setValue(t.getCurrent());
			bar.setStringPainted(t.getSteps() > 0);
			JPanel row = new JPanel(new GridLayout(2, 1));
			row.add(new JLabel(t.getName()));
			row.add(bar);
			list.add(row);
		}
		list.revalidate();
		list.repaint();
	}

	void fireChanged(final Task task) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				TaskEvent evt = new TaskEvent(task);
				for (TaskListener l : listeners) {
					l.taskChanged(evt);
				}
				if (dialog != null && dialog.isVisible()) {
					refreshDialog();
				}
			}
		});
	}
}
