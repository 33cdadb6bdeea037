package garnenia.modules.main.commands;

import iras.commands.Command;

/**
 * Ends the program; runs once the main window is disposed and the toolbar saved.
 */
public class ExitCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		System.exit(0);
	}
}
