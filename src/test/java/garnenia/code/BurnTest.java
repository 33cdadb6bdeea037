package garnenia.code;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

	private static final double END_TIME = 0.01;

	private static Output reference;

	@BeforeAll
	static void runReference() {
		reference = new garnenia.code.check.Burn().burn(END_TIME);
	}

	@Test
	void mainSchemeAgreesWithReference() {
		ProjectParameters param = Project.instance().getParameters();
		param.setDefault();
		param.setMaxTime(END_TIME);
		Output output = new Output();
		Burn burn = new Burn();
		burn.burn(param, output, new PlayCommand.BurnTask());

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
		int vars = actual[1][1][1].length;
		for (int m = 1; m < vars; m++) {
			double scale = 0;
			for (int i = 1; i < expected.length; i++) {
				scale = Math.max(scale, Math.abs(expected[i][1][1][m]));
			}
			for (int i = 1; i < expected.length; i++) {
				assertEquals(expected[i][1][1][m], actual[i][1][1][m], 1e-6 * scale, "cell " + i + ", variable " + m);
			}
		}
		assertTrue(vars > 5);
	}

	@Test
	void referenceRunWritesFilesThatReadBack() {
		assertTrue(reference.getTime() >= END_TIME);
		assertTrue(new File("fprim_" + reference.getTime() + ".txt").isFile());

		Output read = new Output();
		read.read("test_" + reference.getTime() + ".out");
		assertEquals(reference.getTime(), read.getTime());
		assertTrue(read.equals(reference));
		assertArrayEquals(reference.getX1(), read.getX1());
	}
}
