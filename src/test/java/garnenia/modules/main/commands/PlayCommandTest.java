/*
 * Tests Calculate, Pause, Reset and Cancel on the project's run. Each test starts a new project
 * with max time 0.03 and an output interval of 0.01. Most tests call task() on a RecordingTask
 * directly, so the run happens on the test thread. RecordingTask hooks each step number, notes
 * where the run began, and pauses or cancels at a chosen step. Pause and Reset act on the shared
 * project state, so the step where a following run starts shows their effect.
 */
package garnenia.modules.main.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import garnenia.code.Output;
import garnenia.code.TimeStep;
import garnenia.modules.main.Project;
import garnenia.modules.main.parameters.ProjectParameters;

import iras.threads.Task;
import iras.threads.TaskManager;
import iras.threads.events.TaskEvent;
import iras.threads.events.TaskListener;

import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Calculate, Pause, Reset and Cancel on the project's run.
 */
class PlayCommandTest {

	/**
	 * Records the step the run starts at, and pauses or cancels the run at a given step.
	 */
	static class RecordingTask extends PlayCommand.BurnTask {
		/**
		 * -1 means no step has been seen yet.
		 */
		int first = -1;
		int pauseAt = -1;
		/**
		 * MAX_VALUE keeps the cancel test below from ever matching.
		 */
		int cancelAt = Integer.MAX_VALUE;

		@Override
		public void setCurrent(int current) {
			if (first < 0) first = current;
			// The pause is issued from inside the running task, as a user clicking Pause mid-run
			// would.
			if (current == pauseAt) new PauseCommand().execute();
			// Uses >= so the cancel fires on the first step at or after cancelAt.
			if (current >= cancelAt) cancel();
			// The base class is still told the step after the hooks run.
			super.setCurrent(current);
		}
	}

	private final Output output = Project.instance().getOutput();

	@BeforeEach
	void newProject() {
		new NewCommand().execute();
		ProjectParameters param = Project.instance().getParameters();
		param.setMaxTime(0.03);
		param.setdTOut(0.01);
	}

	@Test
	void pauseWhileRunningResumesAndResetRestarts() {
		// Paused in the step from t = 0.005 to 0.01
		RecordingTask paused = new RecordingTask();
		paused.pauseAt = 5;
		paused.task();
		// The paused run stops with the output at t = 0.01, one output interval.
		assertEquals(0.01, output.getTime(), 1e-12);

		RecordingTask resumed = new RecordingTask();
		resumed.task();
		// The next run picks up at step 10 instead of 0, so the paused state was kept.
		assertEquals(10, resumed.first);
		// Left to finish, the run ends past the max time of 0.03.
		assertTrue(output.getTime() > 0.03);

		RecordingTask pausedAgain = new RecordingTask();
		pausedAgain.pauseAt = 5;
		pausedAgain.task();
		// A reset after a second pause must make the next run start again from step 0.
		new ResetCommand().execute();
		RecordingTask restarted = new RecordingTask();
		restarted.task();
		assertEquals(0, restarted.first);
	}

	@Test
	void calculateRunsInTheBackgroundAndStartsNoSecondRun() throws Exception {
		// The listener may be called from the run's thread while the test reads the set. A set
		// counts a task reported several times only once.
		final CopyOnWriteArraySet<Task> runs = new CopyOnWriteArraySet<Task>();
		TaskManager.instance().addTaskListener(new TaskListener() {
			public void taskChanged(TaskEvent evt) {
				if (evt.getTask() instanceof PlayCommand.BurnTask) runs.add(evt.getTask());
			}
		});
		new PlayCommand().execute();
		new PlayCommand().execute();
		// A second run would start long before the first ends.
		while (runs.isEmpty() || !runs.iterator().next().isDone()) Thread.sleep(10);
		assertEquals(1, runs.size());
		assertTrue(output.getTime() > 0.03);
		// The bound 3 is the max time 0.03 divided by the output interval 0.01.
		assertTrue(output.getTimeSteps().size() >= 3);
		for (TimeStep step : output.getTimeSteps()) {
			assertTrue(step.getCorePosition() > 0);
		}
	}

	@Test
	void cancelStopsBeforeTheEnd() {
		RecordingTask task = new RecordingTask();
		// Cancels at step 10, which must come before the run reaches t = 0.03; the steps recorded
		// up to then stay in the output.
		task.cancelAt = 10;
		task.task();
		assertTrue(task.isCancelled());
		assertTrue(output.getTime() < 0.03);
		assertFalse(output.getTimeSteps().isEmpty());
	}
}
