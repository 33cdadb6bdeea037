package garnenia.modules.main.commands;

import garnenia.modules.main.components.MainFrame;
import garnenia.modules.messages.components.MessagesFrame;

import iras.commands.Command;

/**
 * Shows the message console in the main window.
 */
public class OpenMessagesCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		MainFrame.instance().setFrame(MessagesFrame.instance());
	}
}
