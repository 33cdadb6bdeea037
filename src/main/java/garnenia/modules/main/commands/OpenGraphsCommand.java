package garnenia.modules.main.commands;

import garnenia.modules.graph.components.GraphFrame;
import garnenia.modules.main.components.MainFrame;

import iras.commands.Command;

/**
 * Shows the graphs window in the main window.
 */
public class OpenGraphsCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		MainFrame.instance().setFrame(GraphFrame.instance());
	}
}
