/*
 * Runs the simulation in time. On the first call, or after a reset, it builds a fresh grid from
 * the project parameters and fills it with the initial state. It then advances by dt through a
 * Pipeline, sending snapshots to the Output at fixed intervals, until maxTime is passed, the task
 * is cancelled or a pause is requested. Time, grid and EOS persist between calls, so a paused run
 * resumes where it stopped on the next burn call. Finishing the loop sets reset, so the next call
 * starts again from time zero.
 */
package garnenia.code;

import garnenia.code.eos.EOS;
import garnenia.code.grid.Grid;
import garnenia.modules.main.parameters.ProjectParameters;

import iras.threads.Task;

import java.io.Serializable;

//===========================================================================================================
// CLASS BURN
//===========================================================================================================

public class Burn implements Serializable
{
	//Constants
	private static final long serialVersionUID = 1L;
	
	//Member variables
	private double next_out;
	private double time;
	private Grid grid;
	private EOS eos;
	private double dt;
	private double maxTime;
	/**
	 * Starts true so the first burn call initializes. It stays false across a pause, which is what
	 * lets a later call continue the same run.
	 */
	private boolean reset = true;
	private boolean isPaused = false;

	//Constructor
	public Burn()
	{
		initialize();
	}
	
	private void initialize()
	{
		//Inner class initialization
	}
	
	public void dispose()
	{
		//Inner class disposal
		reset = true;
	}

	private void initialize(ProjectParameters param)
	{
		//Initialize variables
		time = 0;
		// The first snapshot is due once time reaches dTOut, not at time zero.
		next_out = param.getdTOut();
		
		// Any previous grid is disposed before it is replaced on re-initialization.
		if (grid != null) grid.dispose();
		grid = new Grid(param.getGridSize(), param.getMinX(), param.getMaxX());
		
		eos = param.getEos();
		
		Initializer initializer = new Initializer();
		initializer.fermidirac(grid, eos);
		
		dt = param.getDt();
		maxTime = param.getMaxTime();
		reset = false;
	}

	//Public methods
	public void burn(ProjectParameters param, Output output, Task task)
	{
		output.dispose();
		
		// Output is cleared on every call, even a resumed one, so after a pause it holds only the
		// snapshots from this call onward.
		if (reset) initialize(param);
		
		//Test and print to screen
		System.out.println("******** BEGIN Diagnostics ************");
		System.out.println("dt/dx is supposed to be less than 0.5 or so. --> dt/dx="+ dt/grid.getDx());
		System.out.println("dt/(dx^2) is supposed to be less than 0.3 or so. --> dt/(dx^2)="+ dt/grid.getDx()/grid.getDx());
		System.out.println("Numerical diffusion -> "+ 0.5*grid.getDx()*Constants.hbarc + " x V1");
		System.out.println("dx ="+grid.getDx()+ "dt ="+dt);
		System.out.println("******** END Diagnostics ************");
		System.out.println();
		
		writeNumbers();
		
		Pipeline pipeline = new Pipeline(param);
	
		// Progress is counted in thousandths of a time unit. For example, maxTime 2.5 gives 2500
		// steps, and time 0.75 reports 750.
		task.setSteps((int)(maxTime*1E3));
		task.setName("Running pipeline...");
		
		while(time<=maxTime)
		{
			task.setCurrent((int)(time * 1E3));
			
			if (task.isCancelled()) break;
			
			eos.setTime(time);
			pipeline.run(grid, eos, dt);
			time += dt;
			output.setTime(time);
			
			// The next output time is measured from the actual step time, not from a fixed grid of
			// times. With dTOut 0.1 and dt 0.03, output happens at 0.12, then next_out becomes
			// 0.22 and output happens at 0.24.
			if(time>=next_out)
			{
				grid.calcPrimVariables(eos);
				output.setGrid(grid);
				output.addTimeStep(createTimeStep(time, grid));
				output.update();
				
				next_out = time + param.getdTOut();
				System.out.println("Time: "+ time);
				System.out.println();
				writeNumbers();
			}
			// The pause flag is checked only after a full step, so pausing always completes the
			// current step first. The flag is cleared before returning, and reset is left
			// untouched.
			if (isPaused)
			{
				isPaused = false;
				return;
			}
		}
		
		System.out.println("DONE! Time: "+ time);
		
		//Update output
		output.setGrid(grid);
		output.setF(grid.getFm());
		output.setFp(grid.getFp());
		output.addTimeStep(createTimeStep(time, grid));
		output.update();
		
		//Reset member variables
		reset = true;
	}
	
	private TimeStep createTimeStep(double time, Grid grid)
	{
		TimeStep step = new TimeStep(time);
		step.setCorePosition(grid.getCorePosition());
		return step;
	}
	
	public void pause()
	{
		isPaused = true;
	}
	
	public void reset()
	{
		reset = true;
	}

	//Private methods
	private void writeNumbers()
	{
		double[] numbers = grid.getNumbers();
		
		System.out.println("--------------------------------------------------");
		System.out.println("Particle Numbers");
		System.out.println("--------------------------------------------------");
		System.out.println("S: "+numbers[0]);
		System.out.println("U: "+numbers[1]);
		System.out.println("D: "+numbers[2]);
		System.out.println("Electrons: "+numbers[3]);
		// Plain double division: if U+D is zero, this prints Infinity or NaN rather than throwing.
		System.out.println("S/(U+D): " + numbers[0] / (numbers[1] + numbers[2]));
		System.out.println("--------------------------------------------------");
		System.out.println();
	}
}
