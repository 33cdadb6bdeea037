/*
 * Plots quantities across the grid by rebuilding every series on each call to plot, giving a
 * profile of the current output. Each y plot owns one chart series found by name and created on
 * first use. For each grid index both plots give a value, and the pair becomes a point. plot
 * relabels the axes, refreshes the series, optionally rescales and then saves animation frames.
 */
package garnenia.modules.graph;

import garnenia.code.Output;
import garnenia.code.grid.Grid;
import garnenia.modules.graph.components.panels.VariableGraphPanel;
import garnenia.modules.graph.plots.VariablePlot;
import garnenia.modules.graph.plots.variable.NSPlot;
import garnenia.modules.graph.plots.variable.XPlot;

import iras.chart.data.ChartData;
import iras.chart.data.PointData;
import iras.misc.IrasRandom;

import java.util.ArrayList;

import javax.swing.JPanel;

public class VariableGraph extends GarneNiaGraph {
	private static final long serialVersionUID = 1L;
	
	private ArrayList<VariablePlot> yPlots;
	private VariablePlot xPlot;
	private boolean autoRange;
	
	public VariableGraph(){
		super();
		yPlots = null;
		xPlot = null;
		autoRange = true;
		initialize();
	}
	
	/**
	 * Defaults to one NSPlot y plot against an XPlot x value, with the axis labels taken from
	 * those plots.
	 */
	private void initialize(){
		this.yPlots = new ArrayList<VariablePlot>();
		this.yPlots.add(new NSPlot());
		this.xPlot = new XPlot();
		this.getChart().getParameters().setName("Graph");
		this.getChart().getParameters().setxAxisLabel(getXName());
		this.getChart().getParameters().setyAxisLabel(getYName());
	}
	
	public void dispose(){
		super.dispose();
	}
	
	public JPanel createPanel() {
		return new VariableGraphPanel(this);
	}

	/**
	 * Returns only newly created series; reused ones are already in the chart and change in place.
	 */
	private ArrayList<ChartData> getData(Output output){
		IrasRandom rnd = new IrasRandom(System.nanoTime());
		
		ArrayList<ChartData> list = new ArrayList<ChartData>();
		
		
		Grid grid = output.getGrid();
		
		for (int yy = 0; yy<yPlots.size(); yy++){
			VariablePlot yPlot = yPlots.get(yy);
			PointData data = getData(yPlot.toString());

				if (data==null){
					data = new PointData();
					data.getParameters().setName(yPlot.toString());
					data.getParameters().setColor(rnd.randomColor(150));
					data.getParameters().setType("Connected");
					list.add(data);
				}
			
			// Clearing keeps a series from carrying points of an earlier output, since reused
			// series persist in the chart.
			data.clear();
			
			// Grid indices run from 1 to getNx inclusive, so with getNx 3 the plots are read at 1,
			// 2 and 3.
			for (int x = 1; x<=grid.getNx(); x++){
				try{
					double xx = xPlot.getValue(grid, x);
					double yy2 = yPlot.getValue(grid, x);
				
					// A NaN from either plot, or any exception, drops only that grid point, so a
					// series can have fewer points than the grid.
					if (!Double.isNaN(xx) && !Double.isNaN(yy2)){
						data.addPoint(xx,yy2);					
					}
				} catch (Exception e){
					//Do nothing
				}
			}
			data.fireChangedEvent();
		}
		
		return list;
	}
	
	/**
	 * Matches names against the chart's series ignoring case; null tells the caller to create a
	 * series.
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
	
	public String getYName() {
		if (yPlots.size()>0)
			return yPlots.get(0).getAxisName();
		return "Y axis";
	}

	
	public ArrayList<VariablePlot> getyPlots() {
		return yPlots;
	}

	public void setyPlots(ArrayList<VariablePlot> yPlots) {
		this.yPlots = yPlots;
	}

	public VariablePlot getxPlot() {
		return xPlot;
	}

	public void setxPlot(VariablePlot xPlot) {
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
