package garnenia.modules.main.commands;

import garnenia.modules.main.Project;

import iras.commands.Command;

/**
 * Makes the next Calculate start again at time 0 from the current parameters.
 */
public class ResetCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		Project.instance().getBurn().reset();
	}
}
