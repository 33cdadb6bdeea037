package garnenia.modules.main.commands;

import garnenia.modules.main.components.MainFrame;
import garnenia.modules.render.components.RenderFrame;

import iras.commands.Command;

/**
 * Shows the render window in the main window.
 */
public class OpenRenderCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		MainFrame.instance().setFrame(RenderFrame.instance());
	}
}
