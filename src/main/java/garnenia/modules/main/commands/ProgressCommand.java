package garnenia.modules.main.commands;

import iras.commands.Command;
import iras.threads.TaskManager;

/**
 * Shows the dialog of the running tasks.
 */
public class ProgressCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		TaskManager.instance().showDialog(true);
	}
}
