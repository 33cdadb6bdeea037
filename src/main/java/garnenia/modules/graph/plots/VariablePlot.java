package garnenia.modules.graph.plots;

import garnenia.code.grid.Grid;
import garnenia.modules.graph.plots.variable.EnthalpyPlot;
import garnenia.modules.graph.plots.variable.EntropyPlot;
import garnenia.modules.graph.plots.variable.MuDPlot;
import garnenia.modules.graph.plots.variable.MuEPlot;
import garnenia.modules.graph.plots.variable.MuSPlot;
import garnenia.modules.graph.plots.variable.MuUPlot;
import garnenia.modules.graph.plots.variable.NDPlot;
import garnenia.modules.graph.plots.variable.NEPlot;
import garnenia.modules.graph.plots.variable.NSPlot;
import garnenia.modules.graph.plots.variable.NUPlot;
import garnenia.modules.graph.plots.variable.NeutrinoPlot;
import garnenia.modules.graph.plots.variable.PressurePlot;
import garnenia.modules.graph.plots.variable.TemperaturePlot;
import garnenia.modules.graph.plots.variable.VrPlot;
import garnenia.modules.graph.plots.variable.VxPlot;
import garnenia.modules.graph.plots.variable.XPlot;

import java.util.ArrayList;

/**
 * Base class for variable plots.
 * Supported plot types are defined in subclasses.
 *
 */
public abstract class VariablePlot extends GraphPlot {
	
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs and initializes the variable plot.
	 */
	public VariablePlot() {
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
	 * @return The list of supported types.
	 */
	public static ArrayList<VariablePlot> getTypes() {
		// Each call builds new instances, so a caller can rename or keep one without changing
		// later lists. The returned list keeps this order, from position through neutrino.
		ArrayList<VariablePlot> types = new ArrayList<VariablePlot>();
		types.add(new XPlot());
		types.add(new NSPlot());
		types.add(new NDPlot());
		types.add(new NUPlot());
		types.add(new NEPlot());
		types.add(new MuSPlot());
		types.add(new MuDPlot());
		types.add(new MuUPlot());
		types.add(new MuEPlot());
		types.add(new TemperaturePlot());
		types.add(new PressurePlot());
		types.add(new EnthalpyPlot());
		types.add(new VxPlot());
		types.add(new VrPlot());
		types.add(new EntropyPlot());
		types.add(new NeutrinoPlot());
		return types;
	}
	
	/**
	 * Gets the value.
	 * 
	 * @param grid The grid.
	 * @param x The index.
	 * @return The value.
	 * @throws Exception Thrown if unable to get the value.
	 */
	public abstract double getValue(Grid grid, int x) throws Exception;
	
	@Override
	public VariablePlot copy() {
		// The cast holds because the copy has the same concrete class as this plot.
		return (VariablePlot) super.copy();
	}
	
	@Override
	public boolean equals(Object o) {
		// Equality is by concrete class only, so two plots of the same type are equal even when
		// their names differ. Collection lookups therefore match on type and ignore the name.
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
