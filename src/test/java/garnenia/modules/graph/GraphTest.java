/*
 * Tests the graph module on the output of one short burn. That burn, made in @BeforeAll, fills the
 * project's shared Output. Each test then builds a VariableGraph or TimeGraph, plots that output
 * or drives the graph's settings panel, and reads the chart's series back through series and find.
 * The animation export is written into a per-test JUnit temporary directory.
 */
package garnenia.modules.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import garnenia.code.Burn;
import garnenia.code.Output;
import garnenia.code.grid.Grid;
import garnenia.modules.graph.plots.time.CorePositionPlot;
import garnenia.modules.graph.plots.time.CurrentTimePlot;
import garnenia.modules.graph.plots.variable.NSPlot;
import garnenia.modules.graph.plots.variable.TemperaturePlot;
import garnenia.modules.graph.plots.variable.XPlot;
import garnenia.modules.main.Project;
import garnenia.modules.main.parameters.ProjectParameters;

import iras.chart.data.PointData;
import iras.threads.Task;

import java.awt.Component;
import java.awt.geom.Point2D;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The graphs on an output of a short run: their series, the animation export and the settings
 * panel.
 */
class GraphTest {

	/**
	 * The project's own Output, which the burn fills and every test plots.
	 */
	private static Output output;

	@TempDir
	File dir;

	@BeforeAll
	static void burn() {
		ProjectParameters param = Project.instance().getParameters();
		param.setMaxTime(0.01);
		output = Project.instance().getOutput();
		// An empty task, so the burn runs with nothing done on its progress.
		new Burn().burn(param, output, new Task() {
			public void task() {
			}
		});
	}

	private static PointData series(GarneNiaGraph graph, int i) {
		// Series are numbered in the order the graph added them, starting at 0.
		return (PointData) graph.getChart().getData().get(i);
	}

	/** The n-th component of this type in the graph's settings panel. */
	private static <T> T find(GarneNiaGraph graph, Class<T> type, int n) {
		for (Component c : graph.getPanel().getComponents()) {
			// The post-decrement counts matching components down, so n = 0 returns the first match
			// and n = 1 the second. Only direct children of the panel are searched.
			if (type.isInstance(c) && n-- == 0) return type.cast(c);
		}
		// Returned when the panel has fewer than n + 1 components of the type.
		return null;
	}

	@Test
	void variableGraphPlotsGridAndAnimationExportsIt() throws Exception {
		ProjectParameters param = Project.instance().getParameters();
		// Animation is switched on only around this plot call and then off again, because the
		// parameters belong to the shared project and later plots would otherwise write files too.
		param.setAnimate(true);
		param.setAnimationDir(dir.getPath());
		param.setAnimationName("a");
		param.setFileType("jpg");
		VariableGraph graph = new VariableGraph();
		graph.setAsciiGraph(true);
		graph.plot(output);
		param.setAnimate(false);

		Grid grid = output.getGrid();
		List<Point2D.Double> points = series(graph, 0).getPoints();
		// One point per grid cell, with cell x (counted from 1) at list index x - 1.
		assertEquals(grid.getNx(), points.size());
		for (int x = 1; x <= grid.getNx(); x++) {
			Point2D.Double p = points.get(x - 1);
			assertEquals(new XPlot().getValue(grid, x), p.x);
			assertEquals(new NSPlot().getValue(grid, x), p.y);
		}

		// a_Graph_<time>.jpg, .txt
		File[] files = dir.listFiles();
		// Both files share a name stem, so sorting puts the .jpg before the .txt ("j" < "t").
		Arrays.sort(files);
		assertEquals(2, files.length);
		assertNotNull(ImageIO.read(files[0]));
		List<String> lines = Files.readAllLines(files[1].toPath());
		// The text file's first line is "# " followed by the plotted variable's name, and each
		// later line holds one point as x and y separated by a tab.
		assertEquals("# " + new NSPlot(), lines.get(0));
		for (int i = 0; i < points.size(); i++) {
			String[] s = lines.get(i + 1).split("\t");
			assertEquals(points.get(i).x, Double.parseDouble(s[0]));
			assertEquals(points.get(i).y, Double.parseDouble(s[1]));
		}
	}

	@Test
	void timeGraphAddsPointPerOutputAndKeepsThemWhenEdited() {
		TimeGraph graph = new TimeGraph();
		// Each plot call appends one point, so two calls on the same output give two points.
		graph.plot(output);
		graph.plot(output);
		// Auto range off.
		find(graph, JCheckBox.class, 0).doClick();

		List<Point2D.Double> points = series(graph, 0).getPoints();
		assertEquals(2, points.size());
		// The second point must carry the output's current time and core position.
		assertEquals(new CurrentTimePlot().getValue(output), points.get(1).x);
		assertEquals(new CorePositionPlot().getValue(output), points.get(1).y);
	}

	@Test
	void panelAddsYPlotAndReplots() {
		VariableGraph graph = new VariableGraph();
		// Picks TemperaturePlot in the panel's second combo box and clicks its first button.
		find(graph, JComboBox.class, 1).setSelectedItem(new TemperaturePlot());
		find(graph, JButton.class, 0).doClick();
		assertEquals(2, graph.getyPlots().size());
		assertEquals(new TemperaturePlot().toString(), series(graph, 1).getParameters().getName());
		// The new series has one point per cell even though this test never called plot, so adding
		// a y plot must draw it from the project's output.
		assertEquals(output.getGrid().getNx(), series(graph, 1).getPoints().size());
	}
}
