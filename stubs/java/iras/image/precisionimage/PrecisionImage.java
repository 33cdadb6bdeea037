/*
 * Stand-in for the private iras library (not available): an RGB image of float values, where 0 is
 * black and 1 is full brightness.
 */
package iras.image.precisionimage;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

public class PrecisionImage {

	private final int width;
	private final int height;
	private float[] data;

	public PrecisionImage(Dimension size) {
		this(size.width, size.height, new float[size.width * size.height * 3]);
	}

	private PrecisionImage(int width, int height, float[] data) {
		this.width = width;
		this.height = height;
		this.data = data;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * The values r, g, b of each pixel in turn, row by row from the top. Modifiers change it in
	 * place.
	 */
	public float[] getData() {
		return data;
	}

	public void set(int x, int y, double r, double g, double b) {
		int i = (y * width + x) * 3;
		data[i] = (float) r;
		data[i + 1] = (float) g;
		data[i + 2] = (float) b;
	}

	public PrecisionImage copy() {
		return new PrecisionImage(width, height, data.clone());
	}

	public void dispose() {
		data = null;
	}

	/**
	 * Values below 0 show black and above 1 full brightness.
	 */
	public BufferedImage getBufferedImageRGB() {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int i = (y * width + x) * 3;
				int rgb = (toByte(data[i]) << 16) | (toByte(data[i + 1]) << 8) | toByte(data[i + 2]);
				image.setRGB(x, y, rgb);
			}
		}
		return image;
	}

	private static int toByte(float value) {
		return Math.round(Math.max(0, Math.min(1, value)) * 255);
	}
}
