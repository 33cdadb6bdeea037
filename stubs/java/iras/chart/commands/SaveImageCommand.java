/*
 * Stand-in for the private iras library (not available): writes a chart as an image of the given
 * size, in the format its file extension names (png, jpg, bmp).
 */
package iras.chart.commands;

import iras.chart.Chart;
import iras.chart.components.ChartContainer;
import iras.imaging.old.ImageOp;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class SaveImageCommand {

	public void execute(Chart chart, String filename, Dimension size) {
		// No alpha, which the jpg and bmp writers refuse.
		BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		ChartContainer.createChart(chart).draw(g, new Rectangle(size));
		g.dispose();
		ImageOp.saveImage(filename, image);
	}
}
