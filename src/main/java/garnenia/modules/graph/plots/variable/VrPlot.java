package garnenia.modules.graph.plots.variable;

import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.graph.plots.VariablePlot;

/**
 * Defines a plot that returns the radial velocity.
 *
 */
public class VrPlot extends VariablePlot {
	
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs and initializes the vr plot.
	 */
	public VrPlot() {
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
		double vx = cell.getVx();
		// With vy and vz fixed at 0 the result is the magnitude of vx, e.g. vx = -3 gives 3. This
		// plot therefore never goes negative, unlike VxPlot.
		double vy = 0;
		double vz = 0;
		return Math.sqrt(vx * vx + vy * vy + vz * vz);
	}

	@Override
	public String getType() {
		return "Radial Velocity";
	}

}
