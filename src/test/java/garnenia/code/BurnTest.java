/*
 * Checks the main burn scheme against the reference port in the check package, and tests several
 * pieces of the physics on their own. A single reference run to END_TIME is built in @BeforeAll.
 * Its Output is shared by the tests, and so is the state it leaves in the check package's
 * singletons (Globals, Variables, AuxVars), which the reaction-rate test reads. The comparison and
 * EOS tests build their own Burn, Grid or Cell. Those that read Project parameters call setDefault
 * first, so changes made by other tests do not leak in.
 */
package garnenia.code;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import garnenia.code.calculators.NeutrinoCalculator;
import garnenia.code.check.AuxVars;
import garnenia.code.check.CalcDf;
import garnenia.code.check.Globals;
import garnenia.code.check.Reactions;
import garnenia.code.check.Variables;
import garnenia.code.eos.BagCFLEOS;
import garnenia.code.eos.BagEOS;
import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.main.Project;
import garnenia.modules.main.commands.PlayCommand;
import garnenia.modules.main.parameters.ProjectParameters;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The main scheme against the reference port in garnenia.code.check, and the reference run's
 * files.
 */
class BurnTest {

	/**
	 * Used both as the reference run's end time and as the main scheme's max time, so the two runs
	 * cover the same span.
	 */
	private static final double END_TIME = 0.01;

	/**
	 * Filled once before any test and only read afterwards.
	 */
	private static Output reference;

	@BeforeAll
	static void runReference() {
		// Written out in full because the unqualified Burn in this package is the main scheme.
		reference = new garnenia.code.check.Burn().burn(END_TIME);
	}

	@Test
	void mainSchemeAgreesWithReference() {
		ProjectParameters param = Project.instance().getParameters();
		// Resets the shared project parameters before setting the end time, so values left by
		// other tests do not change this run.
		param.setDefault();
		param.setMaxTime(END_TIME);
		Output output = new Output();
		Burn burn = new Burn();
		burn.burn(param, output, new PlayCommand.BurnTask());

		// Both runs must stop at the same step time, to within rounding.
		assertEquals(reference.getTime(), output.getTime(), 1e-12);
		compare(reference.getF(), output.getF());
		compare(reference.getFp(), output.getFp());
	}

	/**
	 * Each value against the largest of its variable over the grid, since values near zero carry
	 * the rounding of their larger neighbours and the potentials come from iterated roots.
	 */
	private static void compare(double[][][][] expected, double[][][][] actual) {
		assertEquals(expected.length, actual.length);
		// The arrays are indexed from 1 and only the [i][1][1] line of cells is compared. Index 0
		// is skipped in both the variable and the cell loops.
		int vars = actual[1][1][1].length;
		for (int m = 1; m < vars; m++) {
			// The tolerance scales with the largest magnitude of the variable: if that is 400,
			// each cell may differ by up to 4e-4.
			double scale = 0;
			for (int i = 1; i < expected.length; i++) {
				scale = Math.max(scale, Math.abs(expected[i][1][1][m]));
			}
			for (int i = 1; i < expected.length; i++) {
				assertEquals(expected[i][1][1][m], actual[i][1][1][m], 1e-6 * scale, "cell " + i + ", variable " + m);
			}
		}
		// Guards against the loops passing trivially on arrays with too few variables.
		assertTrue(vars > 5);
	}

	@Test
	void referenceRunWritesFilesThatReadBack() {
		assertTrue(reference.getTime() >= END_TIME);
		// The file name embeds the reference time as Java prints a double.
		assertTrue(new File("fprim_" + reference.getTime() + ".txt").isFile());

		Output read = new Output();
		read.read("test_" + reference.getTime() + ".out");
		assertEquals(reference.getTime(), read.getTime());
		// Output.equals and the separate X1 array check must both pass on the file that was read
		// back.
		assertTrue(read.equals(reference));
		assertArrayEquals(reference.getX1(), read.getX1());
	}

	@Test
	void referenceStoresReactionRatesOfTheActiveCells() {
		Globals g = Globals.instance();
		// These singletons still hold the state the reference run left in @BeforeAll.
		double[][][][] f = Variables.instance().f;
		double[][][][] fp = Variables.instance().f_prim;
		double[][][][] aux = AuxVars.instance().f_aux;
		// Clears RR in every cell, so any nonzero value found afterwards was written by this
		// calcDf call.
		for (int i = 1; i < aux.length; i++) {
			aux[i][1][1][g.RR] = 0;
		}
		// The derivative array is fresh scratch space and its contents are discarded; only the
		// side effect on the aux RR slot is checked.
		CalcDf.instance().calcDf(new double[g.Nx1 + 1][2][2][g.Nvars + 1], f, fp, g.dt);

		double[][][][] rates = new double[g.Nx1Tot + 1][2][2][3];
		Reactions.instance().reactionRates(rates, f, fp);
		// At cell ie the stored RR equals component 1 of the directly computed rates, and that
		// rate is nonzero, so the match is not 0 == 0. Cell 1 must still read zero after calcDf.
		assertEquals(rates[g.ie][1][1][1], aux[g.ie][1][1][g.RR]);
		assertTrue(rates[g.ie][1][1][1] != 0);
		assertEquals(0.0, aux[1][1][1][g.RR]);
	}

	@Test
	void neutrinoEmissionIsNotDampedAtTheCore() {
		Project.instance().getParameters().setDefault();
		Grid grid = new Grid(16, 0, 10);
		Cell cell = grid.get(8);
		double[] fp = cell.getFp();
		fp[1] = 300;
		fp[2] = 400;
		fp[3] = 300;
		fp[4] = 100;
		fp[7] = 100;
		NeutrinoCalculator neutrinos = new NeutrinoCalculator(Project.instance().getParameters());
		// A position far below the cell gives the undamped value. At the cell's own x the value
		// must be identical, and one unit beyond it must be lower.
		double undamped = neutrinos.emissivity(grid, cell, -100);
		assertTrue(undamped > 0);
		assertEquals(undamped, neutrinos.emissivity(grid, cell, cell.getX()));
		assertTrue(neutrinos.emissivity(grid, cell, cell.getX() + 1) < undamped);
	}

	/**
	 * Strange matter with equal quark densities below Tc: the CFL term raises the pressure, and
	 * the enthalpy by twice that rise.
	 */
	@Test
	void cflEnthalpyGainsTwiceTheCFLPressure() throws Exception {
		// Two separate but identical cells are built because calcPrimVars writes its results into
		// the cell it is given.
		Cell bag = strangeMatterCell();
		new BagEOS().calcPrimVars(bag);
		Cell cfl = strangeMatterCell();
		new BagCFLEOS().calcPrimVars(cfl);

		double pressureGain = cfl.getPressure() - bag.getPressure();
		assertTrue(pressureGain > 0);
		assertEquals(bag.getTemperature(), cfl.getTemperature());
		// The enthalpy difference must be twice the pressure difference, to within 1e-9.
		assertEquals(2 * pressureGain, cfl.getEnthalpy() - bag.getEnthalpy(), 1e-9);
	}

	private static Cell strangeMatterCell() {
		Cell cell = new Cell(0, 4);
		double[] fm = cell.getFm();
		// Entries 2 and 3 are two and three times entry 1, and entry 5 equals entry 1.
		fm[1] = 2.7;
		fm[2] = 5.4;
		fm[3] = 8.1;
		fm[5] = 2.7;
		return cell;
	}

	@Test
	void particleNumbersCountEveryCell() {
		Grid grid = new Grid(10, 0, 1);
		// Marks the first and the last cell, so a count that skipped either end would fall short.
		grid.get(1).getFm()[1] = 1;
		grid.get(10).getFm()[1] = 1;
		// Each cell holds n_dim / 64 strange quarks, with dx = 1/4.
		assertEquals(2 * 15625.0, grid.getNumbers()[0]);
	}
}
