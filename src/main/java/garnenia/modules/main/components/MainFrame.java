/*
 * Builds the application's top-level window: a toolbar across the top, a desktop pane with the
 * parameters panel to its right in the middle row, and a status panel underneath. Only one frame
 * is made, lazily, and it registers with the project singleton for new, saved and closed project
 * events. New and saved events enable the parameters panel, load the project's parameters into it
 * and put the version and filename in the title, while a close disables the panel and drops the
 * filename. initComponents must run before initialize, because the listeners and the first
 * newProject call use the child panels.
 */
package garnenia.modules.main.components;

import garnenia.modules.desktop.components.GarneNiaDesktopFrame;
import garnenia.modules.main.Project;
import garnenia.modules.main.commands.ExitCommand;
import garnenia.modules.main.components.panels.ParametersPanel;
import garnenia.modules.main.events.NewProjectEvent;
import garnenia.modules.main.events.NewProjectListener;
import garnenia.modules.main.events.ProjectClosedEvent;
import garnenia.modules.main.events.ProjectClosedListener;
import garnenia.modules.main.events.ProjectSavedEvent;
import garnenia.modules.main.events.ProjectSavedListener;

import iras.components.ContainerFactory;
import iras.laf.jtattoo.components.CustomInternalFrame;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The main frame of the application.
 * 
 */
public class MainFrame
    extends JFrame implements ProjectClosedListener, NewProjectListener {

    /**
     * Set on the first call to instance() and returned unchanged by every later call.
     */
    private static MainFrame ref;

    private GarneNiaDesktopToolbar garneNiaDesktopToolbar1;
    private GarneNiaDesktop desktop;
    private JPanel mainPanel;
    private ParametersPanel parametersPanel;
    private JPanel propertiesPanel;
    private GarneNiaStatusPanel statusPanel;

    /**
     * Constructor.
     */
    private MainFrame() {
        initComponents();
        initialize();
    }

    /**
     * Gets the unique instance of the class.
     * 
     * @return The main frame.
     */
    public static MainFrame instance() {
        if (ref == null) {
            // Building the frame also registers it as a project listener and fills the title and
            // parameters, so the first caller gets a fully wired window.
            ref = new MainFrame();
        }
        return ref;
    }

    /**
     * Initializes the frame.
     */
    private void initialize() {
        Project.instance().addClosedListener(this);
        Project.instance().addNewProjectListener(this);
        // After a save the title names the file.
        Project.instance().addSavedListener(new ProjectSavedListener() {
            public void projectSaved(ProjectSavedEvent evt) {
                newProject();
            }
        });

        // The desktop's shared internal frame gets this frame's toolbar before it is added to the
        // desktop pane.
        GarneNiaDesktopFrame.instance().setToolbar(garneNiaDesktopToolbar1);
        setFrame(GarneNiaDesktopFrame.instance());

        statusPanel.initialize();

        // Loads whatever project already exists, since the listeners above only fire on later
        // events.
        newProject();
    }

    /**
     * Sets the frame for the desktop.
     * 
     * @param frame The frame to show in the desktop.
     */
    public void setFrame(CustomInternalFrame frame) {
        desktop.addInternalFrame(frame);
    }

    /**
     * Reacts to the creation of a new project.
     */
    private void newProject() {
        // Undoes the disabling done by closeProject, so a project opened after a close is editable
        // again.
        ContainerFactory.enableContainer(propertiesPanel, true);
        parametersPanel.setParameters(Project.instance().getParameters());
        String filename = Project.instance().getFilename();
        // A null or empty filename gives a title like "GarneNia v<version> : New project".
        if ((filename == null) || filename.isEmpty()) {
            filename = "New project";
        }
        setTitle("GarneNia v" + Project.getVersion() + " : " + filename);
    }

    /**
     * Reacts to the closure of a project.
     */
    private void closeProject() {
        ContainerFactory.enableContainer(propertiesPanel, false);
        // Leaves just the version, e.g. "GarneNia v" followed by the version string, since no file
        // is open.
        setTitle("GarneNia v" + Project.getVersion());
    }

    /**
     * Sets the default size of the frame.
     */
    public void setDefaultSize() {
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Rectangle bounds = env.getMaximumWindowBounds();

        // Determine frame size.
        int width = (int) (bounds.width / 1.5);
        int height = (int) (bounds.getHeight() / 1.2);
        // For maximum window bounds of 1920 by 1040 this gives 1280 by 866, and the centring below
        // places the frame at (320, 87).
        setSize(width, height);
        setPreferredSize(new Dimension(width, height));

        // Set location.
        setLocation((bounds.width / 2) - (getWidth() / 2), (bounds.height / 2)
            - (getHeight() / 2));
    }

    /**
     * Overrides <code>dispose</code> to allow the exit command to execute.
     */
    @Override
    public void dispose() {
        // The toolbar's state is saved while its components still exist, then the window is
        // released and the exit command runs last.
        garneNiaDesktopToolbar1.save();
        super.dispose();
        ExitCommand command = new ExitCommand();
        command.execute();
    }

    /**
     * Reacts to the closure of the current project.
     * 
     * @param evt Information about the event.
     */
    @Override
    public void projectClosed(ProjectClosedEvent evt) {
        closeProject();
    }

    /**
     * Reacts to the creation of a new project.
     * 
     * @param evt Information about the event.
     */
    @Override
    public void newProject(NewProjectEvent evt) {
        newProject();
    }

    /**
     * Called by the constructor. Creates all the UI controls.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        mainPanel = new JPanel();
        propertiesPanel = new JPanel();
        parametersPanel = new ParametersPanel();
        desktop = new GarneNiaDesktop();
        garneNiaDesktopToolbar1 = new GarneNiaDesktopToolbar();
        statusPanel = new GarneNiaStatusPanel();

        // With DISPOSE_ON_CLOSE, closing the window calls the overridden dispose, so the toolbar
        // save and exit command also run.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("GarneNia");
        getContentPane().setLayout(new GridBagLayout());

        mainPanel.setLayout(new GridBagLayout());

        propertiesPanel.setBorder(BorderFactory.createTitledBorder(
            "Parameters"));
        // GridBagLayout falls back to minimum sizes when space is short, so this keeps the
        // parameters column 350 pixels wide.
        propertiesPanel.setMinimumSize(new Dimension(350, 20));
        propertiesPanel.setPreferredSize(new Dimension(350, 500));
        propertiesPanel.setLayout(new BoxLayout(propertiesPanel,
            BoxLayout.LINE_AXIS));
        propertiesPanel.add(parametersPanel);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // VERTICAL fill with no weight keeps the column at its preferred width while it stretches
        // to the row height.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        mainPanel.add(propertiesPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The full weights give the desktop all extra width and height when the window is resized.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mainPanel.add(desktop, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // REMAINDER makes the toolbar span both the desktop column and the parameters column.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        mainPanel.add(garneNiaDesktopToolbar1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Adds 5 pixels above and below the status panel.
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        mainPanel.add(statusPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(mainPanel, gridBagConstraints);

        // Sizes the window from the preferred sizes set above; setDefaultSize replaces this size
        // when it is called.
        pack();
    }//GEN-END:initComponents
}
