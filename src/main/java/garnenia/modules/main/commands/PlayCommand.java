package garnenia.modules.main.commands;

import garnenia.code.Output;
import garnenia.modules.main.Project;
import garnenia.modules.main.parameters.ProjectParameters;

import iras.commands.Command;
import iras.threads.Task;
import iras.threads.TaskManager;

/**
 * Runs the calculation in the background, from where the last run stopped or, after a reset, from
 * time 0. While the calculation runs, Calculate starts no second one.
 */
public class PlayCommand implements Command {

	private static final long serialVersionUID = 1L;

	/**
	 * The calculation started last; the toolbar and the desktop hold copies of this command.
	 */
	private static Task running;

	public void execute() {
		if (running != null && !running.isDone()) return;
		running = new BurnTask();
		TaskManager.run(running);
	}

	/**
	 * Runs the project's Burn with the project's parameters into its output.
	 */
	public static class BurnTask extends Task {

		public void task() {
			Project project = Project.instance();
			ProjectParameters param = project.getParameters();
			Output output = project.getOutput();
			project.getBurn().burn(param, output, this);
		}
	}
}
