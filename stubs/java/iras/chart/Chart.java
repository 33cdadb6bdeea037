/*
 * Stand-in for the private iras library (not available): a chart of data series with its
 * parameters and axis ranges. It tells its listeners when the parameters or a series change;
 * ChartContainer draws it. Listeners and the container are not saved with the chart.
 */
package iras.chart;

import iras.chart.components.ChartContainer;
import iras.chart.data.ChartData;
import iras.chart.data.PointData;
import iras.chart.events.ChartChangedEvent;
import iras.chart.events.ChartChangedListener;
import iras.events.ParametersChangedEvent;
import iras.events.ParametersChangedListener;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class Chart implements Serializable, ParametersChangedListener, ChartChangedListener {

	private static final long serialVersionUID = 1L;

	private ChartParameters parameters = new ChartParameters();
	private ArrayList<ChartData> data = new ArrayList<ChartData>();

	/**
	 * Axis ranges: x min, x max, y min, y max; set by autoRange().
	 */
	private double[] range = { 0, 1, 0, 1 };

	private transient ChartChangedEvent evt;
	private transient ChartContainer container;

	public Chart() {
		parameters.addChangedListener(this);
	}

	/**
	 * Listeners are not saved, so the chart listens again to its parameters and series.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		parameters.addChangedListener(this);
		for (ChartData d : data) {
			d.addChangedListener(this);
		}
	}

	public void dispose() {
		parameters.removeChangedListener(this);
		clear();
		evt = null;
		container = null;
	}

	/**
	 * Removes all series.
	 */
	public void clear() {
		synchronized (this) {
			for (ChartData d : data) {
				d.removeChangedListener(this);
			}
			data.clear();
		}
		fireChangedEvent();
	}

	public ChartParameters getParameters() {
		return parameters;
	}

	/**
	 * The live list of series; read it under the chart's lock while it may be written.
	 */
	public ArrayList<ChartData> getData() {
		return data;
	}

	public void addData(ChartData d) {
		synchronized (this) {
			data.add(d);
		}
		d.addChangedListener(this);
		fireChangedEvent();
	}

	public synchronized double[] getRange() {
		return range.clone();
	}

	/**
	 * Fits the axis ranges to the points of all series; a range of one value is widened by 5% of
	 * it (or by 1 around zero).
	 */
	public void autoRange() {
		double[] r = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		synchronized (this) {
			for (ChartData d : data) {
				if (!(d instanceof PointData)) continue;
				for (Point2D.Double p : ((PointData) d).getPoints()) {
					r[0] = Math.min(r[0], p.x);
					r[1] = Math.max(r[1], p.x);
					r[2] = Math.min(r[2], p.y);
					r[3] = Math.max(r[3], p.y);
				}
			}
			if (r[0] > r[1]) return;
			for (int i = 0; i < 4; i += 2) {
				if (r[i] == r[i + 1]) {
					double d = r[i] == 0 ? 1 : Math.abs(r[i]) * 0.05;
					r[i] -= d;
					r[i + 1] += d;
				}
			}
			range = r;
		}
		fireChangedEvent();
	}

	/**
	 * The container that shows this chart, or one of 640x480 (for the export size) if none is
	 * shown.
	 */
	public ChartContainer getContainer() {
		ChartContainer c = container;
		if (c == null || c.getWidth() <= 0 || c.getHeight() <= 0) {
			c = new ChartContainer();
			c.setSize(640, 480);
		}
		return c;
	}

	public void setContainer(ChartContainer container) {
		this.container = container;
	}

	public void addChangedListener(ChartChangedListener l) {
		getEvent().addEventListener(l);
	}

	public void removeChangedListener(ChartChangedListener l) {
		getEvent().removeEventListener(l);
	}

	public void fireChangedEvent() {
		getEvent().fireEvent();
	}

	@Override
	public void parametersChanged(ParametersChangedEvent e) {
		fireChangedEvent();
	}

	@Override
	public void plotChanged(ChartChangedEvent e) {
		fireChangedEvent();
	}

	private synchronized ChartChangedEvent getEvent() {
		if (evt == null) {
			evt = new ChartChangedEvent();
		}
		return evt;
	}
}
