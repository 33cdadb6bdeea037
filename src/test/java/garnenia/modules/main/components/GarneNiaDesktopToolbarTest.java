/*
 * Tests that the desktop toolbar keeps its items between instances: save writes them to a file in
 * the working directory, and a new toolbar reads that file when it is built. The file is deleted
 * before and after each test, so every toolbar starts without one unless the test saved it.
 * Toolbars are compared by their button labels in order.
 */
package garnenia.modules.main.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import iras.commands.Command;
import iras.laf.jtattoo.components.GroupButton;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The toolbar's items are saved on exit and read back at the next start.
 */
class GarneNiaDesktopToolbarTest {

	/** Set by the test button's command. */
	static boolean ran;

	static class MarkCommand implements Command {
		/**
		 * The command is stored together with its button when the toolbar is saved.
		 */
		private static final long serialVersionUID = 1L;

		public void execute() {
			ran = true;
		}
	}

	/**
	 * A relative path, so it is resolved against the working directory the tests run in.
	 */
	private final File file = new File("GarneNia_Toolbar_v2.burn");

	/**
	 * Runs both before and after each test, so a file left by an earlier run neither changes this
	 * test nor outlives it.
	 */
	@BeforeEach
	@AfterEach
	void removeFile() {
		file.delete();
	}

	@Test
	void savedToolbarIsReadBackAndItsButtonsWork() {
		GarneNiaDesktopToolbar first = new GarneNiaDesktopToolbar();
		first.addItem(new GroupButton("Mark", "/garnenia/images/play_64.png", "/garnenia/images/play_32.png",
			new MarkCommand(), Color.RED));
		first.save();

		GarneNiaDesktopToolbar second = new GarneNiaDesktopToolbar();
		assertEquals(labels(first), labels(second));
		((JButton) second.getComponent(second.getComponentCount() - 1)).doClick();
		assertTrue(ran);
	}

	@Test
	void unreadableFileGivesTheDefaults() throws IOException {
		// Taken before the file exists, to give the labels of a toolbar built without a saved
		// file.
		ArrayList<String> defaults = labels(new GarneNiaDesktopToolbar());
		// Plain text, not a serialized object stream.
		Files.writeString(file.toPath(), "not a toolbar");

		assertEquals(defaults, labels(new GarneNiaDesktopToolbar()));
	}

	/** Button labels in order, "|" for a separator. */
	private static ArrayList<String> labels(GarneNiaDesktopToolbar toolbar) {
		ArrayList<String> list = new ArrayList<String>();
		for (Component c : toolbar.getComponents()) {
			list.add(c instanceof JButton ? ((JButton) c).getText() : "|");
		}
		return list;
	}
}
