package garnenia.modules.graph.plots.time;

import garnenia.code.Output;
import garnenia.modules.graph.plots.TimePlot;

/**
 * Defines a plot of the core position vs time.
 *
 */
public class CorePositionPlot extends TimePlot {
	
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs and initializes the core position plot.
	 */
	public CorePositionPlot() {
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
	public double getValue(Output output) {
		// This returns the core position of output.getTimeStep() directly. Unlike
		// CoreVelocityPlot, it does no averaging over earlier steps.
		return output.getTimeStep().getCorePosition();
	}

	@Override
	public String getType() {
		return "Core pos";
	}
	
}
