package garnenia.modules.graph.plots.variable;

import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.graph.plots.VariablePlot;

/**
 * Defines a plot that returns the Entropy.
 *
 */
public class EntropyPlot extends VariablePlot {
	
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs and initializes the Entropy plot.
	 */
	public EntropyPlot() {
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
		// This reads the cell at index x and returns its entropy unchanged. x has to be an index
		// the grid accepts.
		Cell cell = grid.get(x);
		return cell.getEntropy();
	}

	@Override
	public String getType() {
		return "Entropy";
	}

}
