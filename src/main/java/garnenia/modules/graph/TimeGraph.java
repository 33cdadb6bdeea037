/*
 * Plots quantities against a time-like value by appending one point per series on each call to
 * plot, so each series grows into a trace over successive outputs. The y plots and the x plot turn
 * an output into numbers. Each y plot owns one chart series found by its name, created on first
 * use and reused after that. plot relabels the axes, feeds the series, optionally rescales and
 * then saves animation frames.
 */
package garnenia.modules.graph;

import garnenia.code.Output;
import garnenia.modules.graph.components.panels.TimeGraphPanel;
import garnenia.modules.graph.plots.TimePlot;
import garnenia.modules.graph.plots.time.CorePositionPlot;
import garnenia.modules.graph.plots.time.CurrentTimePlot;

import iras.chart.data.ChartData;
import iras.chart.data.PointData;
import iras.misc.IrasRandom;

import java.util.ArrayList;

import javax.swing.JPanel;

public class TimeGraph extends GarneNiaGraph {
	private static final long serialVersionUID = 1L;
	
	private ArrayList<TimePlot> yPlots;
	private TimePlot xPlot;
	private boolean autoRange;
	
	public TimeGraph(){
		super();
		yPlots = null;
		xPlot = null;
		autoRange = true;
		initialize();
	}
	
	/**
	 * Defaults to one y plot of core position against current time, with the axis labels taken
	 * from those plots.
	 */
	private void initialize(){
		this.yPlots = new ArrayList<TimePlot>();
		this.yPlots.add(new CorePositionPlot());
		this.xPlot = new CurrentTimePlot();
		this.getChart().getParameters().setName("Graph");
		this.getChart().getParameters().setxAxisLabel(getXName());
		this.getChart().getParameters().setyAxisLabel(getYName());
	}
	
	public void dispose(){
		super.dispose();
	}
	
	public JPanel createPanel() {
		return new TimeGraphPanel(this);
	}

	/**
	 * Returns only the series created in this call, since existing ones already sit in the chart
	 * and are updated in place. The random source is seeded on each call and only colours new
	 * series.
	 */
	private ArrayList<ChartData> getData(Output output){
		IrasRandom rnd = new IrasRandom(System.nanoTime());
		
		ArrayList<ChartData> list = new ArrayList<ChartData>();
		
		
		for (int yy = 0; yy<yPlots.size(); yy++){
			TimePlot yPlot = yPlots.get(yy);
			PointData data = getData(yPlot.toString());
			
			if (data==null){
				data = new PointData();
				data.getParameters().setName(yPlot.toString());
				data.getParameters().setColor(rnd.randomColor(150));
				data.getParameters().setType("Connected");
				list.add(data);
			}
			
			// An exception from either plot drops this point silently but still fires the change
			// event.
			try{
					double x = xPlot.getValue(output);
					double y = yPlot.getValue(output);
				
					// Skip this plot entirely (no change event) when a value is undefined
					if (Double.isNaN(x) || Double.isNaN(y)){
						continue;
					}
					data.addPoint(x,y);
			} catch (Exception e){
				//Do nothing
			}

			data.fireChangedEvent();
			
		}
		
		return list;
	}
	
	/**
	 * Matches series names ignoring case, so two y plots whose names differ only in case share one
	 * series; null means none exists yet.
	 */
	private PointData getData(String name){
		ArrayList<ChartData> data = getChart().getData();
		for (int i = 0; i<data.size(); i++){
			if (data.get(i).getParameters().getName().equalsIgnoreCase(name)){
				return (PointData)data.get(i);
			}
		}
		return null;
	}
	
	public void plot(Output output) {
		
		this.getChart().getParameters().setxAxisLabel(getXName());
		this.getChart().getParameters().setyAxisLabel(getYName());
		
		ArrayList<ChartData> data = getData(output);
		for (int i = 0; i<data.size(); i++) this.getChart().addData(data.get(i));
		if (isAutoRange()) this.getChart().autoRange();
		
		if (isAnimate()) animate(output);
	}
	
	public String getXName() {
		return xPlot.getAxisName();
	}

	/**
	 * Falls back to a fixed label when no y plots are set.
	 */
	public String getYName() {
		if (yPlots.size()>0)
			return yPlots.get(0).getAxisName();
		return "Y axis";
	}

	public ArrayList<TimePlot> getyPlots() {
		return yPlots;
	}

	public void setyPlots(ArrayList<TimePlot> yPlots) {
		this.yPlots = yPlots;
	}

	public TimePlot getxPlot() {
		return xPlot;
	}

	public void setxPlot(TimePlot xPlot) {
		this.xPlot = xPlot;
	}

	/**
	 * @return the autoRange
	 */
	public boolean isAutoRange() {
		return autoRange;
	}

	/**
	 * @param autoRange the autoRange to set
	 */
	public void setAutoRange(boolean autoRange) {
		this.autoRange = autoRange;
	}
}
