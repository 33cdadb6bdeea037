package garnenia.modules.graph.plots.time;

import garnenia.code.Output;
import garnenia.code.TimeStep;
import garnenia.modules.graph.plots.TimePlot;

import java.util.ArrayList;

/**
 * Defines a plot of the core velocity vs time.
 *
 */
public class CoreVelocityPlot extends TimePlot {
	
	/** Serialization version ID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs and initializes the core velocity plot.
	 */
	public CoreVelocityPlot() {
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
		ArrayList<TimeStep> steps = output.getTimeSteps();
		int size = steps.size();
		
		// With fewer than two steps no difference can be formed, so the velocity is 0.
		if(size < 2) {
			return 0d;
		}
		
		//Get average with last valid velocities
		int num = 0;
		double vel = 0d;
		// This averages up to the last five step-to-step velocities and stops at the first -1.
		// E.g. with 3 steps, indices 2 and 1 count and index 0 stops it, so num is 2.
		for(int i = 1; i <= 5; i++) {
			double v = getVelocity(steps, size - i);
			if(v < 0d) {
				break;
			}
			
			num++;
			vel += v;
		}
		
		if(num == 0) {
			return 0d;
		}
		
		vel /= num;
		
		return vel;
	}
	
	/**
	 * Gets the velocity between the time step and the one before it.
	 * 
	 * @param steps The time steps.
	 * @param index The time step index.
	 * @return The velocity, or -1 if the index is not valid.
	 */
	private double getVelocity(ArrayList<TimeStep> steps, int index) {
		if(index >= steps.size()) {
			return -1d;
		}
		
		if(index == 0) {
			return -1d;
		}
		
		TimeStep step1 = steps.get(index);
		double t = step1.getTime();
		double x = step1.getCorePosition();
		TimeStep step0 = steps.get(index - 1);
		double t0 = step0.getTime();
		double x0 = step0.getCorePosition();
		
		double dt = t - t0;
		// Equal times would divide by zero, so that pair counts as zero velocity and still joins
		// the average.
		if(dt == 0d) {
			return 0d;
		}
		
		double vel = (x - x0) / dt;
		// Clamping to 0 keeps the result non-negative and leaves -1 reserved for an invalid index.
		if(vel < 0d) {
			vel = 0d;
		}
		
		return vel;
	}

	@Override
	public String getType() {
		return "Core vel";
	}
	
}
