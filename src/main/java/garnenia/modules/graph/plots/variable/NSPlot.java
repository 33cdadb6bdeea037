package garnenia.modules.graph.plots.variable;

import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.graph.plots.VariablePlot;

/**
 * Defines a plot that returns the ns.
 *
 */
public class NSPlot extends VariablePlot {
	
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs and initializes the ns plot.
	 */
	public NSPlot() {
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
		// This reads the cell at index x and returns getNs unchanged. x has to be an index the
		// grid accepts.
		Cell cell = grid.get(x);
		return cell.getNs();
	}

	@Override
	public String getType() {
		return "n Strange";
	}

}
