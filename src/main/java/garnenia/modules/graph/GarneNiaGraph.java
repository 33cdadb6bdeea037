/*
 * Wraps one chart as a serializable graph. Subclasses supply the panel, the axis names and the
 * plot step, while this base holds the chart, builds the panel lazily and writes animation frames.
 * A caller plots an output; when the project has animation switched on, animate saves the chart as
 * an image, as text, or both, named after the graph and the output time.
 */
package garnenia.modules.graph;

import garnenia.code.Output;
import garnenia.modules.main.Project;
import garnenia.modules.main.parameters.ProjectParameters;

import iras.chart.Chart;
import iras.chart.commands.SaveAsciiCommand;
import iras.chart.commands.SaveImageCommand;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;

import javax.swing.JPanel;

public abstract class GarneNiaGraph implements Serializable {
    protected static final String PRIMARY_DATA_NAME = "Primary Data";
	private static final long serialVersionUID = 1L;
	private Chart chart;
	
	/**
	 * Transient, so it is null after deserialization and getPanel rebuilds it on first use.
	 */
	private transient JPanel panel = null;

	private boolean asciiGraph = false;
	private boolean imageGraph = true;
	
	public GarneNiaGraph(){
		initialize();
	}
	
	private void initialize(){
		this.chart = new Chart();
	}
	
	public void dispose(){
		chart.dispose();
	}
	
	public Chart getChart() {
		return chart;
	}
	
	/**
	 * Creates the panel through the subclass on the first call and returns that same panel
	 * afterwards.
	 */
	public JPanel getPanel(){
		if (this.panel==null) this.panel = createPanel();
		return this.panel;
	}
	
	protected abstract JPanel createPanel();
	
	public abstract void plot(Output output);
	
	public void clear(){
		chart.clear();
	}
	
	public String toString(){
		return chart.getParameters().getName();
	}
	
	public abstract String getXName();
	
	public abstract String getYName();
	
	/**
	 * Returns at once unless the project enables animation. The time is padded to five integer and
	 * four decimal digits. For directory out, name run, graph Graph, time 12.5 and type png, the
	 * image is out/run_Graph_00012.5000.png, with the decimal sign taken from the default locale;
	 * the text copy gets .txt instead.
	 */
	public void animate(Output output){
		Project project = Project.instance();
		ProjectParameters param = project.getParameters();
		if (!param.isAnimate()) return;
		
		String name = param.getAnimationName();
		DecimalFormat format = new DecimalFormat("00000.0000");
		String filename = param.getAnimationDir() + File.separator + name + "_" + 
			toString() + "_" + format.format(output.getTime());
		
		if (isImageGraph()){
			String s = filename + "." + param.getFileType();
			SaveImageCommand c = new SaveImageCommand();
			c.execute(chart, s, chart.getContainer().getSize());
		}
		
		if (isAsciiGraph()){
			String s = filename + ".txt";
			SaveAsciiCommand c = new SaveAsciiCommand();
			c.execute(chart, s);
		}
		
	}
	
	public Object readResolve(){
		return this;
	}
	
	/**
	 * True when at least one frame format is on, which with the defaults (image on) makes it true.
	 */
	public boolean isAnimate(){
		return isAsciiGraph() || isImageGraph();
	}

	/**
	 * @return the asciiGraph
	 */
	public boolean isAsciiGraph() {
		return asciiGraph;
	}

	/**
	 * @param asciiGraph the asciiGraph to set
	 */
	public void setAsciiGraph(boolean asciiGraph) {
		this.asciiGraph = asciiGraph;
	}

	/**
	 * @return the imageGraph
	 */
	public boolean isImageGraph() {
		return imageGraph;
	}

	/**
	 * @param imageGraph the imageGraph to set
	 */
	public void setImageGraph(boolean imageGraph) {
		this.imageGraph = imageGraph;
	}
}
