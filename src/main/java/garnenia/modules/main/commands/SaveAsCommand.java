/*
 * Asks for a file, starting in the working directory, and saves the project there; a cancelled
 * dialog saves nothing.
 */
package garnenia.modules.main.commands;

import garnenia.modules.main.Project;
import garnenia.modules.main.components.MainFrame;

import iras.commands.Command;

import javax.swing.JFileChooser;

/**
 * Saves the project to a file chosen by the user.
 */
public class SaveAsCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		JFileChooser chooser = new JFileChooser(".");
		if (chooser.showSaveDialog(MainFrame.instance()) == JFileChooser.APPROVE_OPTION) {
			// save makes this the project's file, so a later Save writes there without asking.
			Project.instance().save(chooser.getSelectedFile().getAbsolutePath());
		}
	}
}
