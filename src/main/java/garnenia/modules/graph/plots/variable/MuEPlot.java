package garnenia.modules.graph.plots.variable;

import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.graph.plots.VariablePlot;

/**
 * Defines a plot that returns the Mu Electron.
 *
 */
public class MuEPlot extends VariablePlot {
	
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs and initializes the Mu Electron plot.
	 */
	public MuEPlot() {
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
		// This reads the cell at index x and returns getMuE unchanged. x has to be an index the
		// grid accepts.
		Cell cell = grid.get(x);
		return cell.getMuE();
	}

	@Override
	public String getType() {
		return "Mu Electron";
	}

}
