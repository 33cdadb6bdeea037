package garnenia.code;

import garnenia.code.grid.Grid;
import garnenia.modules.main.events.OutputChangedEvent;
import garnenia.modules.main.events.OutputChangedListener;
import garnenia.modules.main.parameters.ProjectParameters;

import iras.error.ErrorHandler;
import iras.io.IrasFileWriter;
import iras.io.IrasObjectFileReader;
import iras.io.IrasObjectFileWriter;
import iras.threads.Task;
import iras.threads.TaskManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class for calculation results.
 */
public class Output implements Serializable {

	/**
	 * Unique serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Simulation parameters.
	 */
	private ProjectParameters param = new ProjectParameters();

	/**
	 * Event for changes to the output.
	 */
	private transient OutputChangedEvent evt = null;

	/**
	 * Time points at which output variables are calculated.
	 */
	private ArrayList<TimeStep> timeSteps = new ArrayList<TimeStep>();

	/**
	 * Simulation time of the output variables.
	 */
	private double time = 0.0;

	/**
	 * Grid.
	 */
	private Grid grid;

	/**
	 * Output variable. Central density in M(j,k=1,l=1,m) at time this.time.
	 */
	private double[][][][] f;

	/**
	 * Output variable. Integrated energies and luminosity M(j,k=1,l=1,m).
	 */
	private double[][][][] fp;

	/**
	 * Output variable. Position in x1 direction.
	 */
	private double[] x1;

	/**
	 * Output variable. Position in x2 direction.
	 */
	private double[] x2;

	/**
	 * Output variable. Position in x3 direction.
	 */
	private double[] x3;

	/**
	 * Constructor.
	 */
	public Output() {
		// Listener storage is created here, but evt is transient, so after deserialization it is
		// null until one of the listener methods or update recreates it.
		this.initialize();
	}

	/**
	 * Initializes field variables.
	 */
	private void initialize() {
		evt = new OutputChangedEvent();
	}

	/**
	 * Clears all field variables for reuse. Does not break listener connections.
	 */
	public void dispose() {
		// Only the result arrays and time steps are released; time, grid, x1 to x3, parameters and
		// registered listeners are kept.
		f = null;
		fp = null;
		timeSteps.clear();
	}

	/**
	 * Clears the time steps for reuse. Does not break listener connections.
	 */
	public void clear() {
		timeSteps.clear();		
	}

	/**
	 * Assigns listener to listener list.
	 * 
	 * @param l
	 *            OutputChangedListener.
	 */
	public void addChangedListener(OutputChangedListener l) {
		if (evt == null) {
			evt = new OutputChangedEvent();
		}
		evt.addEventListener(l);
	}

	/**
	 * Removes listener to listener list.
	 * 
	 * @param l
	 *            OutputChangedListener.
	 */
	public void removeChangedListener(OutputChangedListener l) {
		if (evt == null) {
			evt = new OutputChangedEvent();
		}
		evt.removeEventListener(l);
	}

	/**
	 * Informs all listeners that there has been a update. Runs in separate
	 * thread in the background.
	 */
	public void update() {
		if (evt == null) {
			evt = new OutputChangedEvent();
		}
		class UpdateTask extends Task {
			public void task() {
				this.setName("Updating output");
				evt.fireEvent(Output.this);
			}
		}
		// Returns at once; listeners are called later on the task thread, so they may see fields
		// changed after this call.
		TaskManager.run(new UpdateTask());
	}

	/**
	 * For debug purposes only: prints the fP variables.
	 */
	public void print() {
		// The file name carries the time, e.g. time 1.5 gives fprim_1.5.txt. Any write error is
		// dropped silently, and the writer is still closed.
		String filename = "fprim_" + this.getTime() + ".txt";
		IrasFileWriter writer = new IrasFileWriter();
		try {
			writer.open(filename);
			// Index 0 is skipped and only the [i][1][1][m] slice is printed, one row per i. The
			// row width comes from fp[0][0][0].
			for (int i = 1; i < fp.length; i++) {
				String line = "" + i + "\t";
				for (int m = 1; m < fp[0][0][0].length; m++) {
					line += "" + fp[i][1][1][m] + "\t";
				}
				writer.writeLine(line);
			}
		} catch (Exception e) {
			return;
		} finally {
			writer.close();
		}
	}

	public void copy(Output o) {
	}

	@Override
	/**
	 * Compares simulation results, e.g for tests.
	 */
	public boolean equals(Object o) {
		// Any exception, such as output having shorter inner arrays than this one, is logged and
		// gives false.
		try {
			// Check type.
			if (!(o instanceof Output)) {
				return false;
			}

			// Compare fields.
			Output output = (Output) o;
			boolean diff = false;

			double[][][][] f1 = this.getF();
			double[][][][] f2 = output.getF();
			double[][][][] fp1 = this.getFp();
			double[][][][] fp2 = output.getFp();
			// Two outputs without result arrays never compare equal.
			if (f1 == null || f2 == null || fp1 == null || fp2 == null) {
				return false;
			}
			// Elements are compared exactly, every index starts at 1, and only i values present in
			// both outputs are checked. Time, grid, positions and parameters are not compared. All
			// differences are printed before returning.
			for (int i = 1; i < f1.length && i < f2.length; i++) {
				for (int j = 1; j < f1[i].length; j++) {
					for (int k = 1; k < f1[i][j].length; k++) {
						for (int m = 1; m < f1[i][j][k].length; m++) {
							if (f1[i][j][k][m] != f2[i][j][k][m]) {
								System.out.println("Different: [" + i + "][" + j
										+ "][" + k + "][" + m + "], F1: "
										+ f1[i][j][k][m] + ", F2: "
										+ f2[i][j][k][m]);
								diff = true;
							}
						}
					}
				}
			}
			for (int i = 1; i < fp1.length && i < fp2.length; i++) {
				for (int j = 1; j < fp1[i].length; j++) {
					for (int k = 1; k < fp1[i][j].length; k++) {
						for (int m = 1; m < fp1[i][j][k].length; m++) {
							if (fp1[i][j][k][m] != fp2[i][j][k][m]) {
								System.out.println("Different: [" + i + "][" + j
										+ "][" + k + "][" + m + "], FP1: "
										+ fp1[i][j][k][m] + ", FP2: "
										+ fp2[i][j][k][m]);
								diff = true;
							}
						}
					}
				}
			}

			return !diff;
		} catch (Exception e) {
			ErrorHandler.writeError(e);
		}
		return false;
	}

	// static
	public static void print(String text) {
		// Printing happens only while the debugger flag is set, as in every static print overload.
		if (Debugger.instance().isDebug()) {
			System.out.println(text);
		}
	}

	/**
	 * Prints a array to System.out. For debugging only.
	 * 
	 * @param array
	 *            double[][][][].
	 * @param start
	 *            int. Inclusive.
	 * @param end
	 *            int. Inclusive.
	 * @param mstart
	 *            int. Inclusive.
	 * @param mend
	 *            int. Inclusive.
	 * @param title
	 *            String.
	 */
	public static void print(double[][][][] array, int start, int end,
			int mstart, int mend, String title) {

		if (!Debugger.instance().isDebug()) {
			return;
		}

		System.out.println();
		System.out.print("" + title + ": ");
		// Both ranges are inclusive, and only the [i][1][1][m] slice is printed, so end and mend
		// must be valid indices.
		for (int i = start; i <= end; i++) {
			for (int m = mstart; m <= mend; m++) {
				System.out.print("" + array[i][1][1][m]);
				if (m != mend) {
					System.out.print(": ");
				}
			}
			System.out.print(",");
		}
	}

	/**
	 * Prints a array to System.out. For debugging only.
	 * 
	 * @param array
	 *            double[][][].
	 * @param start
	 *            int. Inclusive.
	 * @param end
	 *            int. Inclusive.
	 * @param title
	 *            String.
	 */
	@SuppressWarnings("unused")
	public static void print(double[][][] array, int start, int end,
			String title) {
		if (!Debugger.instance().isDebug()) {
			return;
		}

		System.out.println();
		System.out.print("" + title + ": ");
		for (int i = start; i <= end; i++) {
			System.out.print("" + array[i][1][1] + ",");
		}
	}

	/**
	 * Prints a array to System.out. For debugging only.
	 * 
	 * @param array
	 *            double[].
	 * @param start
	 *            int. Inclusive.
	 * @param end
	 *            int. Inclusive.
	 * @param title
	 *            String.
	 */
	@SuppressWarnings("unused")
	public static void print(double[] array, int start, int end, String title) {
		if (!Debugger.instance().isDebug()) {
			return;
		}

		System.out.println();
		System.out.print("" + title + ": ");
		for (int i = start; i <= end; i++) {
			System.out.print("" + array[i] + ",");
		}
	}

	// file
	/**
	 * Writes simulation results.
	 * 
	 * @param filename
	 *            String.
	 */
	public void write(String filename) {
		IrasObjectFileWriter writer = new IrasObjectFileWriter();
		writer.open(filename);

		try {
			// Time.
			writer.writeObject(this.getTime());

			// Write data.
			writer.writeObject(this.f);
			writer.writeObject(this.fp);
			writer.writeObject(this.getX1());
			writer.writeObject(this.getX2());
			writer.writeObject(this.getX3());
		} catch (Exception e) {
			// Errors are logged, not thrown, so a file may be left partly written.
			ErrorHandler.writeError(e);
		} finally {
			writer.close();
		}
	}

	/**
	 * Reads simulations results.
	 * 
	 * @param filename
	 *            String.
	 */
	public void read(String filename) {
		IrasObjectFileReader reader = new IrasObjectFileReader();
		reader.open(filename);

		try {
			// Read data.
			this.setTime((Double) reader.readObject());
			this.f = (double[][][][]) reader.readObject();
			this.fp = (double[][][][]) reader.readObject();
			this.setX1((double[]) reader.readObject());
			this.setX2((double[]) reader.readObject());
			this.setX3((double[]) reader.readObject());
		} catch (Exception e) {
			ErrorHandler.writeError(e);
		} finally {
			reader.close();
		}
	}

	/**
	 * @return the parameters.
	 */
	public ProjectParameters getParameters() {
		return param;
	}

	/**
	 * @param param
	 *            the parameters to set.
	 */
	public void setParameters(ProjectParameters param) {
		// The held instance is kept and filled from the argument, so references from getParameters
		// still point to this output's parameters.
		this.param.copy(param);
	}

	/**
	 * @return the f
	 */
	public double[][][][] getF() {
		// The internal array is returned, so changes by the caller change this output.
		return f;
	}

	/**
	 * @param f the f to set
	 */
	public void setF(double[][][][] f) {
		this.f = f;
	}

	/**
	 * Converts old f array format: f[i][m].
	 * 
	 * @param f
	 *            double[][];
	 */
	public void setF(double[][] f) {
		// Sizes come from f[1], so f needs at least two rows with f[1] not null. Each non-null row
		// must be at least that long. Null rows stay zero. For example, a 10 by 5 input gives
		// 10x2x2x5, filled only at [i][1][1][m].
		this.f = new double[f.length][2][2][f[1].length];
		for (int i = 0; i < f.length; i++) {
			for (int m = 0; m < f[1].length; m++) {
				if (f[i] != null) {
					this.f[i][1][1][m] = f[i][m];
				}
			}
		}
	}

	/**
	 * @return the fp
	 */
	public double[][][][] getFp() {
		return fp;
	}

	/**
	 * @param fp the fp to set
	 */
	public void setFp(double[][][][] fp) {
		this.fp = fp;
	}

	/**
	 * Converts old fp array format: f[i][m].
	 * 
	 * @param fp
	 *            double[][];
	 */
	public void setFp(double[][] fp) {
		// Same layout rule as setF: fp[1] sets the width, and only [i][1][1][m] is filled.
		this.fp = new double[fp.length][2][2][fp[1].length];
		for (int i = 0; i < fp.length; i++) {
			for (int m = 0; m < fp[1].length; m++) {
				if (fp[i] != null) {
					this.fp[i][1][1][m] = fp[i][m];
				}
			}
		}
	}

	/**
	 * @return the x1
	 */
	public double[] getX1() {
		return x1;
	}

	/**
	 * @param x1 the x1 to set
	 */
	public void setX1(double[] x1) {
		this.x1 = x1;
	}

	/**
	 * @return the x2
	 */
	public double[] getX2() {
		return x2;
	}

	/**
	 * @param x2 the x2 to set
	 */
	public void setX2(double[] x2) {
		this.x2 = x2;
	}

	/**
	 * @return the x3
	 */
	public double[] getX3() {
		return x3;
	}

	/**
	 * @param x3 the x3 to set
	 */
	public void setX3(double[] x3) {
		this.x3 = x3;
	}

	/**
	 * @return the time
	 */
	public double getTime() {
		return time;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(double time) {
		this.time = time;
	}

	/**
	 * @return the grid
	 */
	public Grid getGrid() {
		return grid;
	}

	/**
	 * @param grid the grid to set
	 */
	public void setGrid(Grid grid) {
		this.grid = grid;
	}
	
	/**
	 * @return Time points at which output variables are calculated.
	 */
	public ArrayList<TimeStep> getTimeSteps(){
		// This is the live list, so callers' changes affect this output.
		return this.timeSteps;
	}
	
	/**
	 * Adds a new TimeStep to the simulation.
	 * @param step Next TimeStep.
	 */
	public void addTimeStep(TimeStep step){
		this.timeSteps.add(step);
	}
	
	/**
	 * @return Latest TimeStep.
	 */
	public TimeStep getTimeStep(){
		// Gives null, not an exception, before any step is added.
		if (timeSteps.isEmpty())
			return null;
		
		return timeSteps.get(timeSteps.size() - 1);
	}
}
