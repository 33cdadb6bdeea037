package garnenia.modules.graph.plots.variable;

import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.graph.plots.VariablePlot;

/**
 * Defines a plot that returns the temperature.
 *
 */
public class TemperaturePlot extends VariablePlot {
	
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs and initializes the temperature plot.
	 */
	public TemperaturePlot() {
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
		// This reads the cell at index x and returns its temperature unchanged. x has to be an
		// index the grid accepts.
		Cell cell = grid.get(x);
		return cell.getTemperature();
	}

	@Override
	public String getType() {
		return "Temperature";
	}

}
