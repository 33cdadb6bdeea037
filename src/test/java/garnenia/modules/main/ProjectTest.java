/*
 * Tests New, Save, Open and the recent-projects list on the Project singleton. The test object
 * registers itself for the new, closed and saved events and records their names in firing order.
 * Each test clears that list just before the step it checks. New restores the default parameters,
 * and saving puts the file first in the recent list. Opening a saved file fires closed then new
 * and restores its parameters. Opening an unreadable or missing file prints to standard error and
 * leaves the project as it was.
 */
package garnenia.modules.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import garnenia.code.eos.BagCFLEOS;
import garnenia.code.eos.BagEOS;
import garnenia.modules.main.commands.NewCommand;
import garnenia.modules.main.commands.OpenCommand;
import garnenia.modules.main.events.NewProjectEvent;
import garnenia.modules.main.events.NewProjectListener;
import garnenia.modules.main.events.ProjectClosedEvent;
import garnenia.modules.main.events.ProjectClosedListener;
import garnenia.modules.main.events.ProjectSavedEvent;
import garnenia.modules.main.events.ProjectSavedListener;
import garnenia.modules.main.parameters.ProjectParameters;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * New, Save, Open and the recent projects, through Project and the commands.
 */
class ProjectTest implements NewProjectListener, ProjectClosedListener, ProjectSavedListener {

	/**
	 * The singleton shared with the other test classes; NewCommand resets it at the start of each
	 * test.
	 */
	private final Project project = Project.instance();
	private final ProjectParameters param = project.getParameters();
	/**
	 * Event names in the order the listener callbacks arrive.
	 */
	private final ArrayList<String> events = new ArrayList<String>();

	@TempDir
	Path dir;

	/**
	 * JUnit builds a new instance for each test method, so each test registers itself and records
	 * into its own list.
	 */
	ProjectTest() {
		project.addNewProjectListener(this);
		project.addClosedListener(this);
		project.addSavedListener(this);
	}

	@Test
	void saveNewAndOpenRoundTrip() {
		new NewCommand().execute();
		param.setMaxTime(0.5);
		param.setEos(new BagCFLEOS());
		String file = dir.resolve("p1").toString();
		// Cleared so that only events caused by save are counted.
		events.clear();
		project.save(file);
		assertEquals("[saved]", events.toString());
		assertEquals(file, project.getRecent().get().get(0));

		new NewCommand().execute();
		assertNull(project.getFilename());
		// The defaults after New: max time 10 and the plain bag EOS. The second check tells the
		// plain EOS apart from the CFL one.
		assertEquals(10, param.getMaxTime());
		assertTrue(param.getEos() instanceof BagEOS && !(param.getEos() instanceof BagCFLEOS));

		events.clear();
		new OpenCommand(file).execute();
		// The old project is closed before the opened one is announced.
		assertEquals("[closed, new]", events.toString());
		assertEquals(file, project.getFilename());
		assertEquals(0.5, param.getMaxTime());
		assertTrue(param.getEos() instanceof BagCFLEOS);
		assertEquals(1, param.getGraphParameters().graphs.size());
	}

	@Test
	void fileThatIsNoProjectIsReportedAndChangesNothing() throws Exception {
		new NewCommand().execute();
		// A value that differs from the default, so that any change a failed open made would show.
		param.setMaxTime(0.25);
		Path object = dir.resolve("object");
		// A valid Java serialization stream that holds a String, so it can be read as an object
		// but is not a project.
		try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(object))) {
			out.writeObject("not a project");
		}
		events.clear();

		PrintStream err = System.err;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Standard error is captured to check the messages, and the finally block restores it even
		// if a command throws.
		System.setErr(new PrintStream(bytes, true));
		try {
			new OpenCommand(object.toString()).execute();
			// This path is never created.
			new OpenCommand(dir.resolve("missing").toString()).execute();
		} finally {
			System.setErr(err);
		}

		assertTrue(bytes.toString().contains(object + " is not a GarneNia project."));
		assertTrue(bytes.toString().contains("FileNotFoundException"));
		// Neither failed open fired an event, cleared the filename or reset the parameters.
		assertTrue(events.isEmpty());
		assertNull(project.getFilename());
		assertEquals(0.25, param.getMaxTime());
	}

	@Override
	public void newProject(NewProjectEvent evt) {
		events.add("new");
	}

	@Override
	public void projectClosed(ProjectClosedEvent evt) {
		events.add("closed");
	}

	@Override
	public void projectSaved(ProjectSavedEvent evt) {
		events.add("saved");
	}
}
