package garnenia.modules.graph.plots.variable;

import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.graph.plots.VariablePlot;

/**
 * Defines a plot that returns the vx.
 *
 */
public class VxPlot extends VariablePlot {
	
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs and initializes the vx plot.
	 */
	public VxPlot() {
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

	@Override
	public double getValue(Grid grid, int x) {
		Cell cell = grid.get(x);
		// This returns vx with its sign, so it differs from VrPlot wherever vx is negative.
		return cell.getVx();
	}

	@Override
	public String getType() {
		return "X Velocity";
	}

}
