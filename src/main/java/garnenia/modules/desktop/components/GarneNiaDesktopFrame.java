/*
 * Single desktop window of the application, built from labelled groups of icon buttons, each bound
 * to a command object. The constructor fills the System, Modules, Commands and Information groups,
 * adds them together with an empty recent-projects group, and then lists recent files. instance()
 * creates the frame lazily and only then registers it with the Project as a listener for saves.
 * Each saved-project event rebuilds the recent list from the Project's RecentStore, so it stays
 * current without a restart.
 */
package garnenia.modules.desktop.components;

import garnenia.modules.main.Project;
import garnenia.modules.main.commands.DesktopCommand;
import garnenia.modules.main.commands.HelpCommand;
import garnenia.modules.main.commands.MemoryCommand;
import garnenia.modules.main.commands.NewCommand;
import garnenia.modules.main.commands.OpenCommand;
import garnenia.modules.main.commands.OpenGraphsCommand;
import garnenia.modules.main.commands.OpenMessagesCommand;
import garnenia.modules.main.commands.OpenRenderCommand;
import garnenia.modules.main.commands.PauseCommand;
import garnenia.modules.main.commands.PlayCommand;
import garnenia.modules.main.commands.ProgressCommand;
import garnenia.modules.main.commands.ResetCommand;
import garnenia.modules.main.commands.SaveAsCommand;
import garnenia.modules.main.commands.SaveCommand;
import garnenia.modules.main.events.ProjectSavedEvent;
import garnenia.modules.main.events.ProjectSavedListener;

import iras.laf.jtattoo.components.DesktopInternalFrame;
import iras.laf.jtattoo.components.Group;
import iras.laf.jtattoo.components.GroupButton;
import iras.laf.jtattoo.components.GroupItem;
import iras.misc.RecentStore;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;

public class GarneNiaDesktopFrame extends DesktopInternalFrame implements ProjectSavedListener {

	/**
	 * Holds the only instance; it is set before initialize runs, and initialize relies on that.
	 */
	private static GarneNiaDesktopFrame ref = null;

	/**
	 * Every button, including each recent-project entry, uses this colour as its background.
	 */
	public static Color itemBackgroundColor = new Color(120, 0, 0);
	public static Color backgroundColor = new Color(84, 0, 0);

	/**
	 * Private, so instances come only from instance(). updateRecent at the end can find the recent
	 * group only because addGroup has already been called for it.
	 */
	private GarneNiaDesktopFrame() {
		this.setBackgroundColor(backgroundColor);

		Group group = new Group("System", 2, 2);

		group.addItem(new GroupButton("New", "/iras/laf/images/new_64.png", "/iras/laf/images/new_32.png", new NewCommand(), itemBackgroundColor));

		group.addItem(new GroupButton("Open", "/iras/laf/images/open_64.png", "/iras/laf/images/open_32.png", new OpenCommand(), itemBackgroundColor));

		group.addItem(new GroupButton("Save", "/iras/laf/images/save_64.png", "/iras/laf/images/save_32.png", new SaveCommand(), itemBackgroundColor));

		group.addItem(new GroupButton("Save As", "/iras/laf/images/saveas_64.png", "/iras/laf/images/saveas_32.png", new SaveAsCommand(), itemBackgroundColor));

		Group groupM = new Group("Modules", 2, 2);

		groupM.addItem(new GroupButton("Desktop", "/iras/laf/images/desktop_64.png", "/iras/laf/images/desktop_32.png", new DesktopCommand(), itemBackgroundColor));

		groupM.addItem(new GroupButton("Graphs", "/garnenia/images/chart_64.png", "/garnenia/images/chart_32.png", new OpenGraphsCommand(), itemBackgroundColor));

		groupM.addItem(new GroupButton("Messages", "/garnenia/images/information_64.png", "/garnenia/images/information_32.png", new OpenMessagesCommand(), itemBackgroundColor));

		groupM.addItem(new GroupButton("Render", "/garnenia/images/render_64.png", "/garnenia/images/render_32.png", new OpenRenderCommand(), itemBackgroundColor));

		Group groupC = new Group("Commands", 2, 2);

		groupC.addItem(new GroupButton("Calculate", "/garnenia/images/play_64.png", "/garnenia/images/play_32.png", new PlayCommand(), itemBackgroundColor));

		groupC.addItem(new GroupButton("Pause", "/garnenia/images/pause_64.png", "/garnenia/images/pause_32.png", new PauseCommand(), itemBackgroundColor));

		groupC.addItem(new GroupButton("Reset", "/garnenia/images/reset_64.png", "/garnenia/images/reset_32.png", new ResetCommand(), itemBackgroundColor));

		Group groupI = new Group("Information", 2, 2);

		groupI.addItem(new GroupButton("Memory", "/iras/laf/images/memory_64.png", "/iras/laf/images/memory_32.png", new MemoryCommand(), itemBackgroundColor));

		groupI.addItem(new GroupButton("Progress", "/iras/laf/images/progress_64.png", "/iras/laf/images/progress_32.png", new ProgressCommand(), itemBackgroundColor));

		groupI.addItem(new GroupButton("Help", "/iras/laf/images/help_64.png", "/iras/laf/images/help_32.png", new HelpCommand(), itemBackgroundColor));

		// The title must match the lookup string in updateRecent, or the recent list is never
		// filled.
		Group groupR = new Group("Recent projects", 2, 0);

		// The groups are added in the order System, Modules, Recent projects, Commands,
		// Information, not in the order they were built.
		addGroup(group);
		addGroup(groupM);
		addGroup(groupR);
		addGroup(groupC);
		addGroup(groupI);

		updateRecent();
	}

	/**
	 * Creation and listener registration happen once, on the first call; later calls return the
	 * same frame.
	 */
	public static GarneNiaDesktopFrame instance() {
		if (ref == null) {
			ref = new GarneNiaDesktopFrame();
			ref.initialize();
		}
		return ref;
	}

	protected String getLogoImageName() {
		return "/garnenia/modules/desktop/images/logo.png";
	}

	protected String getTitleBackgroundImageName() {
		return "/garnenia/modules/desktop/images/background.png";
	}

	/**
	 * Must run after ref is assigned: calling it from the constructor would register null instead
	 * of the frame.
	 */
	private void initialize() {
		Project.instance().addSavedListener(ref);
	}

	/**
	 * Rebuilds the group from scratch on each call, so entries removed from the store disappear as
	 * well.
	 */
	public void updateRecent() {
		Group group = getGroup("Recent projects");
		if (group == null) {
			return;
		}

		group.clear();
		RecentStore recent = Project.instance().getRecent();
		ArrayList<String> list = recent.get();
		for (int i = 0; i < list.size(); i++) {
			String s = list.get(i);
			File file = new File(s);

			// The label is only the file name, while the command gets the full path, so two recent
			// files with the same name in different folders show identical labels.
			GroupItem item = new GroupButton(
					file.getName(), "/garnenia/images/recent_64.png", "/garnenia/images/recent_32.png",
					new OpenCommand(s), itemBackgroundColor);
			group.addItem(item);
		}
		// Called after the items change, so that they appear in the frame.
		build();
	}

	protected String getIconName_16() {
		return "/garnenia/images/icon_16.png";
	}

	protected String getIconName_32() {
		return "/garnenia/images/icon_32.png";
	}

	/**
	 * Called when the Project reports a save, so the newly saved file appears among the recent
	 * projects.
	 */
	@Override
	public void projectSaved(ProjectSavedEvent evt) {
		updateRecent();
	}
}
