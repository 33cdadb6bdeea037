package garnenia.modules.graph;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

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

import iras.chart.Chart;
import iras.chart.commands.SaveAsciiCommand;
import iras.chart.commands.SaveImageCommand;
import iras.chart.data.PointData;
import iras.serialization.ObjectSerializer;
import iras.threads.Task;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The graphs on an output of a short run: their series, the ascii and image export, and the
 * settings panel.
 */
class GraphTest {

	private static Output output;

	@TempDir
	File dir;

	@BeforeAll
	static void burn() {
		ProjectParameters param = Project.instance().getParameters();
		param.setMaxTime(0.01);
		output = Project.instance().getOutput();
		new Burn().burn(param, output, new Task() {
			public void task() {
			}
		});
	}

	private static PointData series(GarneNiaGraph graph, int i) {
		return (PointData) graph.getChart().getData().get(i);
	}

	@Test
	void variableGraphPlotsGridAndExportsIt() throws Exception {
		VariableGraph graph = new VariableGraph();
		graph.plot(output);
		Grid grid = output.getGrid();
		List<Point2D.Double> points = series(graph, 0).getPoints();
		assertEquals(grid.getNx(), points.size());
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (int x = 1; x <= grid.getNx(); x++) {
			Point2D.Double p = points.get(x - 1);
			assertEquals(new XPlot().getValue(grid, x), p.x);
			assertEquals(new NSPlot().getValue(grid, x), p.y);
			min = Math.min(min, p.y);
			max = Math.max(max, p.y);
		}
		// Auto range fits the axes to the data.
		double[] r = graph.getChart().getRange();
		assertArrayEquals(new double[] { points.get(0).x, points.get(grid.getNx() - 1).x, min, max }, r);

		File ascii = new File(dir, "g.txt");
		new SaveAsciiCommand().execute(graph.getChart(), ascii.getPath());
		List<String> lines = Files.readAllLines(ascii.toPath());
		assertEquals("# " + new NSPlot(), lines.get(0));
		for (int i = 0; i < points.size(); i++) {
			String[] s = lines.get(i + 1).split("\t");
			assertEquals(points.get(i).x, Double.parseDouble(s[0]));
			assertEquals(points.get(i).y, Double.parseDouble(s[1]));
		}

		// jpg cannot be written from an image with alpha.
		for (String type : new String[] { "png", "jpg", "bmp" }) {
			File file = new File(dir, "g." + type);
			new SaveImageCommand().execute(graph.getChart(), file.getPath(), new Dimension(320, 200));
			BufferedImage image = ImageIO.read(file);
			assertEquals(320, image.getWidth(), type);
			assertEquals(200, image.getHeight(), type);
		}
	}

	@Test
	void timeGraphAddsPointPerOutput() throws Exception {
		TimeGraph graph = new TimeGraph();
		graph.plot(output);
		graph.plot(output);
		List<Point2D.Double> points = series(graph, 0).getPoints();
		assertEquals(2, points.size());
		assertEquals(new CurrentTimePlot().getValue(output), points.get(1).x);
		assertEquals(new CorePositionPlot().getValue(output), points.get(1).y);
	}

	@Test
	void panelAddsYPlotAndReplots() {
		VariableGraph graph = new VariableGraph();
		Container panel = graph.getPanel();
		List<Component> c = new ArrayList<Component>();
		for (Component o : panel.getComponents()) c.add(o);
		JComboBox<?> add = (JComboBox<?>) c.stream().filter(o -> o instanceof JComboBox).skip(1).findFirst().get();
		add.setSelectedItem(new TemperaturePlot());
		c.stream().filter(o -> o instanceof JButton && ((JButton) o).getText().equals("Add"))
				.map(o -> (JButton) o).findFirst().get().doClick();
		assertEquals(2, graph.getyPlots().size());
		assertEquals(new TemperaturePlot().toString(), series(graph, 1).getParameters().getName());
		assertEquals(output.getGrid().getNx(), series(graph, 1).getPoints().size());
	}

	@Test
	void savedChartStillTellsOfChanges() {
		VariableGraph graph = new VariableGraph();
		graph.plot(output);
		Chart chart = (Chart) ObjectSerializer.deepCopy(graph.getChart());
		int[] calls = { 0 };
		chart.addChangedListener(e -> calls[0]++);
		chart.getParameters().update();
		((PointData) chart.getData().get(0)).fireChangedEvent();
		assertEquals(2, calls[0]);
	}
}
