package garnenia.modules.messages.components;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.PrintStream;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

/**
 * Standard output shows in the message console.
 */
class MessagesFrameTest {

	@Test
	void printedTextReachesTheMessagesArea() throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		try {
			MessagesFrame frame = MessagesFrame.instance();
			System.out.println("burning started");
			// The text is appended on the event thread.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});

			assertTrue(area(frame, "Messages").getText().contains("burning started"));
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
	}

	/** The text area inside the panel with this title (null: any). */
	private static JTextArea area(Component c, String title) {
		// A null title matches any text area.
		if (c instanceof JTextArea && title == null) {
			return (JTextArea) c;
		}
		if (c instanceof JComponent && ((JComponent) c).getBorder() instanceof TitledBorder
			&& ((TitledBorder) ((JComponent) c).getBorder()).getTitle().equals(title)) {
			// Once a component with the wanted title is found, any text area inside it matches.
			// This applies only within that call, so its siblings are still searched with the
			// original title.
			title = null;
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				JTextArea area = area(child, title);
				if (area != null) {
					return area;
				}
			}
		}
		return null;
	}
}
