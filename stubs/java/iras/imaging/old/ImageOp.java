/*
 * Stand-in for the private iras library (not available): reads and writes images with ImageIO.
 */
package iras.imaging.old;

import iras.error.ErrorHandler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class ImageOp {

	/**
	 * Null for a null URL or an image that cannot be read; the error is written out.
	 */
	public static BufferedImage loadImageURL(URL url) {
		if (url == null) {
			return null;
		}
		try {
			return ImageIO.read(url);
		} catch (IOException e) {
			ErrorHandler.writeError(e);
			return null;
		}
	}

	/**
	 * The format is the file's extension, such as png, jpg or bmp. Jpg and bmp have no alpha, so
	 * other images are first drawn into a plain RGB image. A failure is written out.
	 */
	public static void saveImage(String filename, BufferedImage image) {
		String format = filename.substring(filename.lastIndexOf('.') + 1).toLowerCase();
		if (!format.equals("png") && image.getType() != BufferedImage.TYPE_INT_RGB) {
			BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(),
					BufferedImage.TYPE_INT_RGB);
			rgb.createGraphics().drawImage(image, 0, 0, null);
			image = rgb;
		}
		try {
			if (!ImageIO.write(image, format, new File(filename))) {
				throw new IOException("No writer for " + format + ": " + filename);
			}
		} catch (IOException e) {
			ErrorHandler.writeError(e);
		}
	}
}
