package garnenia.modules.main.commands;

import garnenia.modules.main.Project;

import iras.commands.Command;

/**
 * Stops the running calculation after its current step; the next Calculate resumes from there.
 */
public class PauseCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		Project.instance().getBurn().pause();
	}
}
