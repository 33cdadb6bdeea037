/*
 * Checks that the help dialog shows every page of the bundled user manual. The dialog is built and
 * the image of each labelled icon is collected depth-first, then the dialog is disposed. The
 * manual is then loaded with PDFBox, and the page count and each page's width-to-height ratio are
 * compared with the images.
 */
package garnenia.modules.main.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.jupiter.api.Test;

/**
 * The help dialog shows the rendered pages of the manual.
 */
class HelpDialogTest {

	@Test
	void showsThePagesOfTheManual() throws Exception {
		HelpDialog dialog = new HelpDialog(null, false);
		ArrayList<BufferedImage> pages = new ArrayList<BufferedImage>();
		findPages(dialog.getContentPane(), pages);
		dialog.dispose();

		byte[] pdf = getClass().getResourceAsStream("/files/GarneNia_User_Manual_v2.0.pdf").readAllBytes();
		try (PDDocument manual = Loader.loadPDF(pdf)) {
			assertEquals(manual.getNumberOfPages(), pages.size());
			for (int i = 0; i < pages.size(); i++) {
				PDRectangle box = manual.getPage(i).getMediaBox();
				BufferedImage page = pages.get(i);
				// Ratios must agree within 0.01: a 595 by 842 page gives about 0.707, which a 707
				// by 1000 image matches.
				assertEquals(box.getWidth() / box.getHeight(), page.getWidth() / (double) page.getHeight(), 0.01);
			}
		}
	}

	private static void findPages(Container container, ArrayList<BufferedImage> pages) {
		// Walks the components in order, so the images are collected in the order the dialog lays
		// them out.
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel && ((JLabel) c).getIcon() != null) {
				pages.add((BufferedImage) ((ImageIcon) ((JLabel) c).getIcon()).getImage());
			} else if (c instanceof Container) {
				findPages((Container) c, pages);
			}
		}
	}
}
