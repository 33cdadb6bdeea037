package garnenia.modules.main.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import garnenia.code.Output;
import garnenia.code.TimeStep;
import garnenia.modules.main.Project;
import garnenia.modules.main.parameters.ProjectParameters;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Calculate, Pause, Reset and Cancel on the project's run.
 */
class PlayCommandTest {

	/**
	 * Records the step the run starts at, and cancels itself at a given step.
	 */
	static class RecordingTask extends PlayCommand.BurnTask {
		int first = -1;
		int cancelAt = Integer.MAX_VALUE;

		@Override
		public void setCurrent(int current) {
			if (first < 0) first = current;
			if (current >= cancelAt) cancel();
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
	void runFillsOutputWithTimeSteps() {
		new RecordingTask().task();

		assertTrue(output.getTime() > 0.03);
		assertTrue(output.getTimeSteps().size() >= 3);
		for (TimeStep step : output.getTimeSteps()) {
			assertTrue(step.getCorePosition() > 0);
		}
	}

	@Test
	void pauseResumesAndResetRestarts() {
		new PauseCommand().execute();
		RecordingTask paused = new RecordingTask();
		paused.task();
		assertEquals(0, paused.first);
		assertEquals(0.005, output.getTime(), 1e-12);

		RecordingTask resumed = new RecordingTask();
		resumed.task();
		assertEquals(5, resumed.first);
		assertTrue(output.getTime() > 0.03);

		new PauseCommand().execute();
		new RecordingTask().task();
		new ResetCommand().execute();
		RecordingTask restarted = new RecordingTask();
		restarted.task();
		assertEquals(0, restarted.first);
	}

	@Test
	void cancelStopsBeforeTheEnd() {
		RecordingTask task = new RecordingTask();
		task.cancelAt = 10;
		task.task();
		assertTrue(task.isCancelled());
		assertTrue(output.getTime() < 0.03);
		assertFalse(output.getTimeSteps().isEmpty());
	}
}
