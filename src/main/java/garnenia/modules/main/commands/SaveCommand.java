package garnenia.modules.main.commands;

import garnenia.modules.main.Project;

import iras.commands.Command;

/**
 * Saves the project to its file, or asks for one as Save As does when it has none.
 */
public class SaveCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		String filename = Project.instance().getFilename();
		if (filename == null) {
			new SaveAsCommand().execute();
		} else {
			Project.instance().save(filename);
		}
	}
}
