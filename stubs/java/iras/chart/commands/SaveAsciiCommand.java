/*
 * Stand-in for the private iras library (not available): writes each point series of a chart as
 * a block of "x<tab>y" lines, after a "# name" line, with a blank line between blocks.
 */
package iras.chart.commands;

import iras.chart.Chart;
import iras.chart.data.ChartData;
import iras.chart.data.PointData;
import iras.error.ErrorHandler;
import iras.io.IrasFileWriter;

import java.awt.geom.Point2D;
import java.util.ArrayList;

public class SaveAsciiCommand {

	public void execute(Chart chart, String filename) {
		ArrayList<ChartData> data;
		synchronized (chart) {
			data = new ArrayList<ChartData>(chart.getData());
		}
		IrasFileWriter writer = new IrasFileWriter();
		try {
			writer.open(filename);
			for (ChartData d : data) {
				if (!(d instanceof PointData)) continue;
				writer.writeLine("# " + d.getParameters().getName());
				for (Point2D.Double p : ((PointData) d).getPoints()) {
					writer.writeLine(p.x + "\t" + p.y);
				}
				writer.writeLine("");
			}
		} catch (Exception e) {
			ErrorHandler.writeError(e);
		} finally {
			writer.close();
		}
	}
}
