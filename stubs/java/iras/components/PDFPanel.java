/*
 * Stand-in for the private iras library (not available): shows the pages of a PDF, rendered with
 * PDFBox, one under the other in a scroll pane.
 */
package iras.components;

import iras.error.ErrorHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PDFPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Resolution of the rendered pages. */
	private static final float DPI = 96;

	private final JPanel pages = new JPanel();

	public PDFPanel() {
		setLayout(new BorderLayout());
		pages.setLayout(new BoxLayout(pages, BoxLayout.PAGE_AXIS));
		JScrollPane scroll = new JScrollPane(pages);
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		add(scroll, BorderLayout.CENTER);
		setPreferredSize(new Dimension(860, 700));
	}

	/**
	 * Shows the PDF at this location on the class path (no leading slash).
	 */
	public void openResource(String location) {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(location)) {
			if (in == null) {
				throw new FileNotFoundException(location);
			}
			try (PDDocument document = Loader.loadPDF(in.readAllBytes())) {
				PDFRenderer renderer = new PDFRenderer(document);
				pages.removeAll();
				for (int i = 0; i < document.getNumberOfPages(); i++) {
					pages.add(new JLabel(new ImageIcon(renderer.renderImageWithDPI(i, DPI))));
				}
			}
			pages.revalidate();
			pages.repaint();
		} catch (Exception e) {
			ErrorHandler.writeError(e);
		}
	}
}
