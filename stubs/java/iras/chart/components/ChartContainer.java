/*
 * Stand-in for the private iras library (not available): a panel that shows a Chart, drawn by
 * JFreeChart, and redraws it (on the Swing thread) whenever the chart tells of a change.
 */
package iras.chart.components;

import iras.chart.Chart;
import iras.chart.ChartParameters;
import iras.chart.data.ChartData;
import iras.chart.data.DataParameters;
import iras.chart.data.PointData;
import iras.chart.events.ChartChangedEvent;
import iras.chart.events.ChartChangedListener;

import java.awt.BorderLayout;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtils;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class ChartContainer extends JPanel implements ChartChangedListener {

	private static final long serialVersionUID = 1L;

	private Chart chart;
	private final ChartPanel chartPanel = new ChartPanel(null);

	/**
	 * Set while a redraw waits on the Swing thread, so a burst of changes redraws once.
	 */
	private final AtomicBoolean pending = new AtomicBoolean();

	public ChartContainer() {
		// Drawn at the panel's own size, not scaled down from a larger one, in small frames too.
		chartPanel.setMinimumDrawWidth(0);
		chartPanel.setMinimumDrawHeight(0);
		setLayout(new BorderLayout());
		add(chartPanel, BorderLayout.CENTER);
	}

	public void setChart(Chart chart) {
		if (this.chart != null) {
			this.chart.removeChangedListener(this);
		}
		this.chart = chart;
		chart.setContainer(this);
		chart.addChangedListener(this);
		chartPanel.setChart(createChart(chart));
	}

	@Override
	public void plotChanged(ChartChangedEvent evt) {
		if (pending.getAndSet(true)) return;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				pending.set(false);
				chartPanel.setChart(createChart(chart));
			}
		});
	}

	/**
	 * Builds a JFreeChart of the chart's point series, with its axis labels and ranges.
	 */
	public static JFreeChart createChart(Chart chart) {
		ArrayList<ChartData> data;
		synchronized (chart) {
			data = new ArrayList<ChartData>(chart.getData());
		}
		XYSeriesCollection dataset = new XYSeriesCollection();
		XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
		for (ChartData d : data) {
			if (!(d instanceof PointData)) continue;
			DataParameters p = d.getParameters();
			XYSeries series = new XYSeries(p.getName(), false, true);
			for (Point2D.Double point : ((PointData) d).getPoints()) {
				series.add(point.x, point.y, false);
			}
			int i = dataset.getSeriesCount();
			dataset.addSeries(series);
			boolean connected = "Connected".equals(p.getType());
			renderer.setSeriesPaint(i, p.getColor());
			renderer.setSeriesLinesVisible(i, connected);
			renderer.setSeriesShapesVisible(i, !connected);
		}
		ChartParameters param = chart.getParameters();
		double[] r = chart.getRange();
		NumberAxis x = new NumberAxis(param.getxAxisLabel());
		NumberAxis y = new NumberAxis(param.getyAxisLabel());
		x.setRange(r[0], r[1]);
		y.setRange(r[2], r[3]);
		JFreeChart c = new JFreeChart(new XYPlot(dataset, x, y, renderer));
		ChartUtils.applyCurrentTheme(c);
		return c;
	}
}
