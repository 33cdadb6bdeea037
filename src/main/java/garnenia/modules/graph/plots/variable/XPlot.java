package garnenia.modules.graph.plots.variable;

import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.graph.plots.VariablePlot;

/**
 * Defines a plot that returns the X position.
 *
 */
public class XPlot extends VariablePlot {
	
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs and initializes the x plot.
	 */
	public XPlot() {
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
		// This reads the cell at index x and returns its position from getX unchanged. x has to be
		// an index the grid accepts.
		return cell.getX();
	}

	@Override
	public String getType() {
		return "X pos";
	}

}
