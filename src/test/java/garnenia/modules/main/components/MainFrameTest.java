/*
 * Checks that the module commands bring their frame to the front of the main desktop pane:
 * OpenGraphsCommand selects the graph frame, and DesktopCommand brings the desktop frame back in
 * front. JDesktopPane.getAllFrames lists the front frame at index 0, so both selection and
 * stacking are checked. The main window is shown for the test and hidden again afterwards.
 */
package garnenia.modules.main.components;

import static org.junit.jupiter.api.Assertions.assertSame;

import garnenia.modules.desktop.components.GarneNiaDesktopFrame;
import garnenia.modules.graph.components.GraphFrame;
import garnenia.modules.main.commands.DesktopCommand;
import garnenia.modules.main.commands.OpenGraphsCommand;

import javax.swing.JDesktopPane;

import org.junit.jupiter.api.Test;

/**
 * The main window shows one module frame in front at a time.
 */
class MainFrameTest {

	@Test
	void desktopComesBackInFrontOfGraphs() {
		// Only a showing frame can be selected.
		MainFrame.instance().setVisible(true);
		JDesktopPane desktop = GarneNiaDesktopFrame.instance().getDesktopPane();

		new OpenGraphsCommand().execute();
		assertSame(GraphFrame.instance(), desktop.getSelectedFrame());
		assertSame(GraphFrame.instance(), desktop.getAllFrames()[0]);

		new DesktopCommand().execute();
		assertSame(GarneNiaDesktopFrame.instance(), desktop.getSelectedFrame());
		assertSame(GarneNiaDesktopFrame.instance(), desktop.getAllFrames()[0]);
		// Hidden again so that later tests do not run with a visible main window.
		MainFrame.instance().setVisible(false);
	}
}
