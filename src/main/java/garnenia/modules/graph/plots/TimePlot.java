package garnenia.modules.graph.plots;

import garnenia.code.Output;
import garnenia.modules.graph.plots.time.CorePositionPlot;
import garnenia.modules.graph.plots.time.CoreVelocityPlot;
import garnenia.modules.graph.plots.time.CurrentTimePlot;

import java.util.ArrayList;

/**
 * Base class for time plots.
 * Supported plot types are defined in subclasses.
 *
 */
public abstract class TimePlot extends GraphPlot {
	
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs and initializes the time plot.
	 */
	public TimePlot() {
		initialize();
	}

	/**
	 * Initializes the object.
	 */
	private void initialize() {
		
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}
	
	/**
	 * Gets a list of supported plot types.
	 * 
	 * @return The supported plot types.
	 */
	public static ArrayList<TimePlot> getTypes() {
		// Each call builds new instances, so a caller can rename or keep one without changing
		// later lists. The list order is the order added here.
		ArrayList<TimePlot> types =  new ArrayList<TimePlot>();
		types.add(new CurrentTimePlot());
		types.add(new CorePositionPlot());
		types.add(new CoreVelocityPlot());
		return types;
	}
	
	/**
	 * Gets the value for the output.
	 * 
	 * @param output The output.
	 * @return The value.
	 * @throws Exception Thrown if unable to execute action.
	 */
	public abstract double getValue(Output output) throws Exception;
	
	@Override
	public TimePlot copy() {
		// The cast holds because the copy has the same concrete class as this plot.
		return (TimePlot) super.copy();
	}
	
	@Override
	public boolean equals(Object o) {
		// Equality is by concrete class only, so two plots of the same type are equal even when
		// their names differ.
		if(o != null && o.getClass().equals(this.getClass())) {
			return true;
		}
		
		return false;
	}

	@Override
	public int hashCode() {
		// Follows equals: plots of the same type share a hash code.
		return getClass().hashCode();
	}

}
