package garnenia.code;

import garnenia.code.calculators.BoundaryCalculator;
import garnenia.code.calculators.Calculator;
import garnenia.code.eos.EOS;
import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.main.parameters.ProjectParameters;

/**
 * Runs the four-stage Runge Kutta time step on the grid.
 */
public class Pipeline {

	/**
	 * Serial ID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Class for calculations on the grid.
	 */
	private Calculator calc;
	
	/**
	 * Constructor.
	 * 
	 * @param param
	 * Project parameters.
	 */
	public Pipeline(ProjectParameters param) {
		calc = new Calculator(param);
		this.initialize();
	}

	/**
	 * Initializes member variables.
	 */
	private void initialize() {
	}

	/**
	 * Clears all field variables for reuse.
	 */
	public void dispose() {
	}

	/**
	 * Runs one numerical time step.
	 * 
	 * @param grid
	 *            Grid.
	 * @param eos
	 *            EOS.
	 * @param dt
	 *            double. Numerical step size.
	 */
	public void run(Grid grid, EOS eos, double dt) {
		// The order is fixed. The snapshot must come before the stages, and each stage rebuilds df
		// from the grid state the previous stage left.
		initialize(grid);
		k1(grid, eos, dt);
		k2(grid, eos, dt);
		k3(grid, eos, dt);
		k4(grid, eos, dt);
	}

	/**
	 * Initializes all grid cells.
	 * @param grid
	 * Grid.
	 */
	private void initialize(Grid grid) {
		for (int x = 1; x <= grid.getNx(); x++) { // Cell loop
			Cell cell = grid.get(x);
			initialize(cell);
		}
	}
	
	/**
	 * Initializes a single grid cell.
	 * @param cell
	 * Cell.
	 */
	private void initialize(Cell cell) {
		/** Conserved variables M(j,k,l,m) .*/
		double[] f = cell.getFm(); 
		/** Conserved variables M, at beginning of step. */
		double[] fNow = cell.getfNow();
		/** Temporary variables for Runge Kutta steps.*/
		double[] fTemp = cell.getfTemp();
		/** Numerical derivatives of M(m) variables. */
		double[] df = cell.getDf();
		
		// Index 0 is copied here, although the stage loops only update from index 1.
		for (int i = 0; i < f.length; i++){
			fNow[i] = f[i];
			fTemp[i] = f[i];
			df[i] = 0.0;
		}
	}

	/**
	 * Runs the first stage of the numerical timestep calculation.
	 * 
	 * @param grid
	 *            Grid.
	 * @param eos
	 *            EOS.
	 * @param dt
	 *            double. Numerical step size.
	 */
	private void k1(Grid grid, EOS eos, double dt) {
		calc.preCalculate(grid);
		calc.calcDf(grid);

		// Cell loop.
		for (int x = 1; x <= grid.getNx(); x++) {
			Cell cell = grid.get(x);

			/** Conserved variables M(j,k,l,m) .*/
			double[] f = cell.getFm();
			/** Conserved variables M, at beginning of step. */
			double[] f_now = cell.getfNow();
			/** Temporary variables for Runge Kutta steps.*/
			double[] f_tmp = cell.getfTemp();
			/** Numerical derivatives of M(m) variables. */
			double[] df = cell.getDf();

			for (int m = 1; m < f.length; m++) { // m loop
				// f still equals fNow here, so fTemp = fNow + dt*k1/6. For example, fNow 1, df 2
				// and dt 0.1 give fTemp about 1.0333 and f 1.1.
				f_tmp[m] = f[m] + (dt * df[m] / 6.0);
				f[m] = f_now[m] + (dt * df[m] * 0.5);
			}// m loop

			// Negative values of component 1 are clipped to zero after each stage before
			// primitives are computed.
			if (f[1] < 0)
				f[1] = 0;

		}// Cell loop

		// Boundaries and primitive variables must be refreshed after the cell loop so the next
		// stage's derivatives use the new state.
		BoundaryCalculator.setBoundaries(grid);
		grid.calcPrimVariables(eos);
	}

	/**
	 * Runs the second stage of the numerical timestep calculation.
	 * 
	 * @param grid
	 *            Grid.
	 * @param eos
	 *            EOS.
	 * @param dt
	 *            double. Numerical step size.
	 */
	private void k2(Grid grid, EOS eos, double dt) {
		calc.preCalculate(grid);
		calc.calcDf(grid);

		// Cell loop.
		for (int x = 1; x <= grid.getNx(); x++) {
			Cell cell = grid.get(x);

			/** Conserved variables M(j,k,l,m) .*/
			double[] f = cell.getFm();
			/** Conserved variables M, at beginning of step. */
			double[] f_now = cell.getfNow();
			/** Temporary variables for Runge Kutta steps.*/
			double[] f_tmp = cell.getfTemp();
			/** Numerical derivatives of M(m) variables. */
			double[] df = cell.getDf();

			for (int m = 1; m < f.length; m++) { // m loop
				// fTemp accumulates the weights 1/6, 1/3, 1/3 and 1/6. The next trial state is
				// again taken from the step start with half the step.
				f_tmp[m] += (dt * df[m] / 3.0);
				f[m] = f_now[m] + (dt * df[m] * 0.5);
			}// m loop

			if (f[1] < 0)
				f[1] = 0;

		}// Cell loop

		BoundaryCalculator.setBoundaries(grid);
		grid.calcPrimVariables(eos);
	}

	/**
	 * Runs the third stage of the numerical timestep calculation.
	 * 
	 * @param grid
	 *            Grid.
	 * @param eos
	 *            EOS.
	 * @param dt
	 *            double. Numerical step size.
	 */
	private void k3(Grid grid, EOS eos, double dt) {
		calc.preCalculate(grid);
		calc.calcDf(grid);

		// Cell loop
		for (int x = 1; x <= grid.getNx(); x++) {
			Cell cell = grid.get(x);

			/** Conserved variables M(j,k,l,m) .*/
			double[] f = cell.getFm();
			/** Conserved variables M, at beginning of step. */
			double[] f_now = cell.getfNow();
			/** Temporary variables for Runge Kutta steps.*/
			double[] f_tmp = cell.getfTemp();
			/** Numerical derivatives of M(m) variables. */
			double[] df = cell.getDf();

			for (int m = 1; m < f.length; m++) { // m loop
				f_tmp[m] += dt * df[m] / 3.0;
				// The last trial state uses the full step from the step start.
				f[m] = f_now[m] + dt * df[m];
			}// m loop

			if (f[1] < 0)
				f[1] = 0;

		}// Cell loop

		BoundaryCalculator.setBoundaries(grid);
		grid.calcPrimVariables(eos);
	}

	/**
	 * Runs the fourth stage of the numerical timestep calculation.
	 * 
	 * @param grid
	 *            Grid.
	 * @param eos
	 *            EOS.
	 * @param dt
	 *            double. Numerical step size.
	 */
	private void k4(Grid grid, EOS eos, double dt) {
		calc.preCalculate(grid);
		calc.calcDf(grid);

		// Cell loop
		for (int x = 1; x <= grid.getNx(); x++) {
			Cell cell = grid.get(x);

			/** Conserved variables M(j,k,l,m) .*/
			double[] f = cell.getFm();
			/** Conserved variables M, at beginning of step. */
			@SuppressWarnings("unused")
			double[] f_now = cell.getfNow();
			/** Temporary variables for Runge Kutta steps.*/
			double[] f_tmp = cell.getfTemp();
			/** Numerical derivatives of M(m) variables. */
			double[] df = cell.getDf();

			for (int m = 1; m < f.length; m++) { // m loop
				f_tmp[m] += dt * df[m] / 6.0;
				// The accumulated sum becomes the new state.
				f[m] = f_tmp[m];
			}// m loop

			// Unlike the earlier stages, values below 1e-15 are also zeroed, not only negative
			// ones.
			if (f[1] < 1e-15)
				f[1] = 0;
		}// Cell loop

		BoundaryCalculator.setBoundaries(grid);
		grid.calcPrimVariables(eos);
	}
}
