package garnenia.modules.main.commands;

import garnenia.modules.main.Project;

import iras.commands.Command;

/**
 * Closes the current project and starts a new one with the default parameters.
 */
public class NewCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		Project.instance().newProject();
	}
}
