/*
 * Opens a new help dialog on each call, owned by the main window and centred over it.
 */
package garnenia.modules.main.commands;

import garnenia.modules.main.components.MainFrame;
import garnenia.modules.main.dialogs.HelpDialog;

import iras.commands.Command;

/**
 * Opens the user manual.
 */
public class HelpCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		HelpDialog dialog = new HelpDialog(MainFrame.instance(), false);
		dialog.setTitle("GarneNia Help");
		dialog.setLocationRelativeTo(MainFrame.instance());
		dialog.setVisible(true);
	}
}
