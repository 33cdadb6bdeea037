package garnenia.modules.main.commands;

import garnenia.modules.main.Project;
import garnenia.modules.main.components.MainFrame;

import iras.commands.Command;

import javax.swing.JFileChooser;

/**
 * Opens a project: the given file, or one chosen by the user when none is given.
 */
public class OpenCommand implements Command {

	private static final long serialVersionUID = 1L;

	/**
	 * Null to ask the user.
	 */
	private String filename;

	public OpenCommand() {
	}

	public OpenCommand(String filename) {
		this.filename = filename;
	}

	public void execute() {
		String s = filename;
		if (s == null) {
			JFileChooser chooser = new JFileChooser(".");
			// A cancelled dialog leaves the current project open.
			if (chooser.showOpenDialog(MainFrame.instance()) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			s = chooser.getSelectedFile().getAbsolutePath();
		}
		Project.instance().open(s);
	}
}
