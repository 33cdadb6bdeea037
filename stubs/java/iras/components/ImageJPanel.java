/*
 * Stand-in for the private iras library (not available): a panel that paints an image. Mode 0
 * (the default) draws it at its own size in the top left corner; mode 2 scales it to fit the
 * panel, keeping its aspect, centred.
 */
package iras.components;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class ImageJPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private BufferedImage image;
	private int mode = 0;

	/**
	 * Loads the image from the class path, for example "/garnenia/images/Splash.png".
	 */
	public void setImage(String resourcePath) throws IOException {
		setImage(ImageIO.read(getClass().getResource(resourcePath)));
	}

	public void setImage(BufferedImage image) {
		this.image = image;
		repaint();
	}

	public BufferedImage getImage() {
		return image;
	}

	public void setMode(int mode) {
		this.mode = mode;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image == null) {
			return;
		}
		if (mode != 2) {
			g.drawImage(image, 0, 0, this);
			return;
		}
		double scale = Math.min((double) getWidth() / image.getWidth(),
				(double) getHeight() / image.getHeight());
		int w = (int) (image.getWidth() * scale);
		int h = (int) (image.getHeight() * scale);
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_INTERPOLATION,
				RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h, this);
	}
}
