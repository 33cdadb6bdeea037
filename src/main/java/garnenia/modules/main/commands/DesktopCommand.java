package garnenia.modules.main.commands;

import garnenia.modules.desktop.components.GarneNiaDesktopFrame;
import garnenia.modules.main.components.MainFrame;

import iras.commands.Command;

/**
 * Brings the desktop frame to the front of the main window.
 */
public class DesktopCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		MainFrame.instance().setFrame(GarneNiaDesktopFrame.instance());
	}
}
