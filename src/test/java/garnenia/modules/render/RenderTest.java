/*
 * Tests the render module on the output of one short run made with default parameters. The first
 * test renders the grid's strange density with a default RenderSubFrame. It checks that the image
 * is 128 pixels square, that the centre is at full brightness, and that each pixel is lit or black
 * according to the density at its distance from the centre. The second test drags the mouse over
 * the view and edits the settings panel, then checks that the shared RenderParameters, the panel
 * and the re-rendered image all follow.
 */
package garnenia.modules.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import garnenia.code.Burn;
import garnenia.code.Output;
import garnenia.code.grid.Grid;
import garnenia.modules.graph.plots.variable.NSPlot;
import garnenia.modules.graph.plots.variable.TemperaturePlot;
import garnenia.modules.main.Project;
import garnenia.modules.main.parameters.ProjectParameters;
import garnenia.modules.render.components.RenderPanel;
import garnenia.modules.render.components.RenderSubFrame;
import garnenia.modules.render.components.panels.RenderParametersPanel;

import iras.components.IrasJSpinner;
import iras.threads.Task;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A camera's image of a short run's grid, its settings panel and mouse.
 */
class RenderTest {

	private static Output output;

	@BeforeAll
	static void burn() {
		ProjectParameters param = Project.instance().getParameters();
		param.setDefault();
		param.setMaxTime(0.01);
		output = Project.instance().getOutput();
		new Burn().burn(param, output, new Task() {
			public void task() {
			}
		});
	}

	private static BufferedImage image(RenderSubFrame frame) {
		// The RenderPanel is the first component of the frame's content pane.
		return ((RenderPanel) frame.getContentPane().getComponent(0)).getImage();
	}

	/**
	 * The editor that the label with this text is for.
	 */
	private static Component editor(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel && text.equals(((JLabel) child).getText())) {
				// Returns the component that the label names with setLabelFor.
				return ((JLabel) child).getLabelFor();
			}
		}
		return null;
	}

	/**
	 * The pixel at distance d (in cells) from the volume's centre shows the largest n Strange at
	 * radius d or more, which is at the cell after d or the one after that.
	 */
	@Test
	void strangeDensityShowsAsBrightDiskOnBlack() {
		RenderSubFrame frame = new RenderSubFrame(new RenderParameters());
		frame.render(output);

		BufferedImage image = image(frame);
		Grid grid = output.getGrid();
		NSPlot ns = new NSPlot();
		int size = image.getWidth(), n = grid.getNx();
		assertEquals(128, size);
		// The mask keeps the low byte of the ARGB pixel, its blue channel, so 255 is full
		// brightness at the centre.
		assertEquals(255, image.getRGB(size / 2, size / 2) & 255);
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				// Distance from the pixel's centre in pixels, scaled to cells and truncated. With
				// n = 64, pixel (84, 64) is about 20.5 pixels out and gives d = 10.
				int d = (int) (Math.hypot(x + 0.5 - size / 2.0, y + 0.5 - size / 2.0) * n / size);
				int grey = image.getRGB(x, y) & 255;
				// Only densities above 1 percent of the centre cell's must show as lit, so faint
				// values near the edge of the disk are not tested.
				if (ns.getValue(grid, d + 2) > 0.01 * ns.getValue(grid, 1)) {
					assertTrue(grey > 0, "bright at " + x + ", " + y);
				}
				if (ns.getValue(grid, d + 1) == 0) {
					assertEquals(0, grey, "black at " + x + ", " + y);
				}
			}
		}
	}

	@Test
	void dragAndSettingsRerenderAndShowInPanel() {
		RenderParameters param = new RenderParameters();
		RenderSubFrame frame = new RenderSubFrame(param);
		RenderParametersPanel panel = new RenderParametersPanel(param);
		JFrame window = new JFrame();
		window.add(panel);
		window.pack();
		try {
			RenderPanel view = (RenderPanel) frame.getContentPane().getComponent(0);
			// A press at (10, 10) then a drag to (10, 30) moves the mouse 20 pixels down, which
			// changes the x rotation.
			view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false));
			view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_DRAGGED, 0, 0, 10, 30, 0, false));
			assertTrue(param.getxRot() != 0);
			// The panel's spinner must show the rotation that the drag set in the shared
			// parameters.
			assertEquals(param.getxRot(), ((IrasJSpinner) editor(panel, "X rotation:")).getValue());

			JComboBox<?> variable = (JComboBox<?>) editor(panel, "Variable:");
			// Selects by type, because the list holds plot objects.
			for (int i = 0; i < variable.getItemCount(); i++) {
				if (variable.getItemAt(i) instanceof TemperaturePlot) {
					variable.setSelectedIndex(i);
				}
			}
			Container sizeSpinner = (Container) editor(panel, "Image size:");
			JTextField size = (JTextField) sizeSpinner.getComponent(0);
			size.setText("256");
			// Typing 256 and firing the action resizes the image held by the parameters and
			// re-renders the frame.
			size.postActionEvent();

			assertTrue(param.getVariable() instanceof TemperaturePlot);
			assertEquals(256, image(frame).getWidth());
			assertEquals(256, param.getImage().getWidth());
			// Pixel (128, 128) is the centre of the 256-pixel image and is at full brightness,
			// while the corner stays black.
			assertEquals(255, image(frame).getRGB(128, 128) & 255);
			assertEquals(0, image(frame).getRGB(0, 0) & 255);
		} finally {
			window.dispose();
		}
	}
}
