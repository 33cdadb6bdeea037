package garnenia.modules.main;

import garnenia.code.Burn;
import garnenia.code.Output;
import garnenia.modules.main.events.NewProjectEvent;
import garnenia.modules.main.events.NewProjectListener;
import garnenia.modules.main.events.ProjectClosedEvent;
import garnenia.modules.main.events.ProjectClosedListener;
import garnenia.modules.main.events.ProjectSavedEvent;
import garnenia.modules.main.events.ProjectSavedListener;
import garnenia.modules.main.parameters.ProjectParameters;

import iras.error.ErrorHandler;
import iras.io.IrasObjectFileReader;
import iras.io.IrasObjectFileWriter;
import iras.misc.RecentStore;

/**
 * The open project: its parameters, its output and the run that fills it. One object of each is
 * kept for the whole session, since the frames hold references to them; a new or opened project
 * is copied into them. The project file is the serialized ProjectParameters.
 */
public class Project {

	private static final String VERSION = "2.0";

	/**
	 * Created on the first call to instance(), with a new, unsaved project.
	 */
	private static Project ref;

	private final ProjectParameters parameters = new ProjectParameters();
	private final Output output = new Output();
	private final Burn burn = new Burn();
	private final RecentStore recent = new RecentStore("GarneNia_Recent_v2.burn", 10);
	private final NewProjectEvent newEvt = new NewProjectEvent();
	private final ProjectClosedEvent closedEvt = new ProjectClosedEvent();
	private final ProjectSavedEvent savedEvt = new ProjectSavedEvent();

	/**
	 * Null for a project that was never saved.
	 */
	private String filename = null;

	private Project() {
	}

	public static synchronized Project instance() {
		if (ref == null) {
			ref = new Project();
		}
		return ref;
	}

	public static String getVersion() {
		return VERSION;
	}

	/**
	 * Closes the current project and starts one with the default parameters.
	 */
	public void newProject() {
		closedEvt.fireEvent(this);
		parameters.setDefault();
		start(null);
	}

	/**
	 * Opens a project file. A file that cannot be read or holds no project is reported and the
	 * current project stays as it was.
	 */
	public void open(String filename) {
		Object loaded = null;
		IrasObjectFileReader reader = new IrasObjectFileReader();
		reader.open(filename);
		try {
			loaded = reader.readObject();
		} catch (Exception e) {
			ErrorHandler.writeError(e);
			return;
		} finally {
			reader.close();
		}
		if (!(loaded instanceof ProjectParameters)) {
			ErrorHandler.writeError(new Exception(filename + " is not a GarneNia project."));
			return;
		}
		closedEvt.fireEvent(this);
		parameters.copy((ProjectParameters) loaded);
		start(filename);
	}

	/**
	 * Writes the parameters to the file, which becomes the project's file and the newest recent
	 * project.
	 */
	public void save(String filename) {
		IrasObjectFileWriter writer = new IrasObjectFileWriter();
		writer.open(filename);
		try {
			writer.writeObject(parameters);
		} catch (Exception e) {
			ErrorHandler.writeError(e);
			return;
		} finally {
			writer.close();
		}
		this.filename = filename;
		recent.add(filename);
		savedEvt.fireEvent(this);
	}

	/**
	 * The next run starts at t = 0 with an empty output.
	 */
	private void start(String filename) {
		this.filename = filename;
		burn.reset();
		output.dispose();
		output.setGrid(null);
		output.setTime(0);
		newEvt.fireEvent(this);
	}

	public ProjectParameters getParameters() {
		return parameters;
	}

	public Output getOutput() {
		return output;
	}

	public Burn getBurn() {
		return burn;
	}

	public String getFilename() {
		return filename;
	}

	public RecentStore getRecent() {
		return recent;
	}

	public void addNewProjectListener(NewProjectListener l) {
		newEvt.addEventListener(l);
	}

	public void addClosedListener(ProjectClosedListener l) {
		closedEvt.addEventListener(l);
	}

	public void addSavedListener(ProjectSavedListener l) {
		savedEvt.addEventListener(l);
	}
}
