/*
 * Stand-in for the private iras library (not available): a series of (x, y) points. It may be
 * written on one thread while read on another; getPoints() returns a copy.
 */
package iras.chart.data;

import java.awt.geom.Point2D;
import java.util.ArrayList;

public class PointData extends ChartData {

	private static final long serialVersionUID = 1L;

	private final ArrayList<Point2D.Double> points = new ArrayList<Point2D.Double>();

	public synchronized void addPoint(double x, double y) {
		points.add(new Point2D.Double(x, y));
	}

	public synchronized void clear() {
		points.clear();
	}

	public synchronized ArrayList<Point2D.Double> getPoints() {
		return new ArrayList<Point2D.Double>(points);
	}
}
