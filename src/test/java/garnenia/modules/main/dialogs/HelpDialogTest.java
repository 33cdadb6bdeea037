package garnenia.modules.main.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/**
 * The help dialog shows the rendered pages of the manual.
 */
class HelpDialogTest {

	@Test
	void showsTheManualPage() {
		HelpDialog dialog = new HelpDialog(null, false);
		ArrayList<BufferedImage> pages = new ArrayList<BufferedImage>();
		findPages(dialog.getContentPane(), pages);
		dialog.dispose();

		assertEquals(1, pages.size());
		// A letter page at 96 dpi, with the title's dark text on white.
		BufferedImage page = pages.get(0);
		assertEquals(816, page.getWidth());
		boolean dark = false;
		for (int x = 0; x < page.getWidth(); x++) {
			for (int y = 0; y < page.getHeight() / 4; y++) {
				dark |= (page.getRGB(x, y) & 0xff) < 100;
			}
		}
		assertTrue(dark);
	}

	private static void findPages(Container container, ArrayList<BufferedImage> pages) {
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel && ((JLabel) c).getIcon() != null) {
				pages.add((BufferedImage) ((ImageIcon) ((JLabel) c).getIcon()).getImage());
			} else if (c instanceof Container) {
				findPages((Container) c, pages);
			}
		}
	}
}
