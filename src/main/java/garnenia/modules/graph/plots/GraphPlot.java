package garnenia.modules.graph.plots;

import iras.serialization.ObjectSerializer;

import java.io.Serializable;

import javax.swing.JPanel;

/**
 * The abstraction of a plotted variable.
 *
 */
public abstract class GraphPlot implements Serializable {
	
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;
	
	/** The name of the plot. */
	private String name = "";
	
	/**
	 * Constructs and initializes the graph plot.
	 */
	public GraphPlot() {
		initialize();
	}

	/**
	 * Initializes the object.
	 */
	private void initialize() {
		
	}
	
	/**
	 * Disposes of the object.
	 */
	public void dispose() {
		
	}
	
	/**
	 * Gets the type of plot.
	 * 
	 * @return The type.
	 */
	public abstract String getType();
	
	/**
	 * Gets the name of the plot.
	 * 
	 * @return The name.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Sets the plot name.
	 * 
	 * @param name The plot name.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Gets the axis name.
	 * 
	 * @return The axis name.
	 */
	public String getAxisName() {
		// The axis label joins the name and the subclass type, e.g. name "A" with type "Time"
		// gives "A [ Time ]"; an unset name gives " [ Time ]".
		return getName() + " [ " + getType() + " ]";
	}
	
	@Override
	public String toString() {
		return getAxisName();
	}
	
	/**
	 * Gets the associated panel.
	 * 
	 * @return The panel.
	 */
	public JPanel getPanel() {
		// Each call builds a new empty panel; nothing is cached between calls.
		return new JPanel();
	}
	
	/**
	 * The item is copied.
	 * 
	 * @return The copy.
	 */
	public GraphPlot copy() {
		// Any field a subclass adds has to survive ObjectSerializer.deepCopy for the copy to match
		// this plot.
		return (GraphPlot) ObjectSerializer.deepCopy(this);
	}
	
}
