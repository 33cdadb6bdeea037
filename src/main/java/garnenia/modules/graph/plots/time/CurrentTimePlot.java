package garnenia.modules.graph.plots.time;

import garnenia.code.Output;
import garnenia.modules.graph.plots.TimePlot;

/**
 * Defines a plot of the current time vs time.
 *
 */
public class CurrentTimePlot extends TimePlot {
			
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs and initializes the current time plot.
	 */
	public CurrentTimePlot() {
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
		// This returns the output's current time, so this plot's value is time itself.
		return output.getTime();
	}

	@Override
	public String getType() {
		return "Time";
	}

}
