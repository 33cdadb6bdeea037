/*
 * Shows redirected standard output and standard error in two side-by-side text areas of a single
 * internal frame. instance() builds the frame on first use and only then calls initialize, which
 * registers it with the shared Project and attaches a MessageConsole to each text area. The
 * constructor must run initComponents first, because initialize wraps the text areas that
 * initComponents creates. A new project, a closed project and the Refresh button all lead to
 * refresh(), which empties both areas.
 */
package garnenia.modules.messages.components;

import garnenia.modules.main.Project;
import garnenia.modules.main.components.GarneNiaInternalFrame;
import garnenia.modules.main.events.NewProjectEvent;
import garnenia.modules.main.events.ProjectClosedEvent;

import iras.misc.MessageConsole;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * This class represents the Message System Frame. 
 * This class was written as part of the GarneNia application.
 */
public class MessagesFrame extends GarneNiaInternalFrame {
	/**
	 * Holds the single frame once instance() has built it; it stays null until the first call.
	 */
	private static MessagesFrame ref = null;
	/**
	 * The consoles wrap messageTextArea and errorTextArea; they are created once, in initialize.
	 */
	private MessageConsole messages = null;
	private MessageConsole errors = null;

	// Variables declaration
	private JPanel container;
	private JPanel errorPanel;
	private JTextArea errorTextArea;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JPanel mainPanel;
	private JTextArea messageTextArea;
	private JPanel outputPanel;
	private JButton refreshButton;
	private JPanel toolbarPanel;
	private JPanel toolbarPanel1;
	// End of variables declaration

	private MessagesFrame() {
		// Close, maximize and iconify are all turned off, so the console stays in place for the
		// whole session.
		setClosable(false);
		setMaximizable(false);
		setIconifiable(false);
		initComponents();
		updateUI();
	}

	/**
	 * initialize runs here rather than in the constructor, so the frame is fully built before it
	 * is handed to Project as a listener.
	 */
	public static MessagesFrame instance() {
		if (ref == null) {
			ref = new MessagesFrame();
			ref.initialize();
		}
		return ref;
	}

	protected void initialize() {
		super.initialize();
		setTitle("Message Console");

		// Registering with the shared Project means project events reach projectClosed and
		// newProject below.
		Project project = Project.instance();
		project.addClosedListener(this);
		project.addNewProjectListener(this);

		// The leading slash makes getResource resolve the path from the classpath root, not from
		// this class's package.
		iconImage = new ImageIcon(getClass().getResource(getIconName_16())).getImage();

		// Route standard output and error streams into the text areas
		messages = new MessageConsole(messageTextArea);
		// Because instance() calls initialize only once, each stream is redirected only once.
		messages.redirectOut();
		errors = new MessageConsole(errorTextArea);
		errors.redirectErr();
	}

	/**
	 * Returns the root panel that initComponents builds, holding the toolbar row and the two
	 * output panels.
	 */
	protected JPanel getContainer() {
		return container;
	}

	/**
	 * Empties both areas, so each new or closed project, and each Refresh click, starts with a
	 * blank console.
	 */
	private void refresh() {
		errorTextArea.setText("");
		messageTextArea.setText("");
		repaint();
	}

	protected String getIconName_16() {
		return "/garnenia/images/information_16.png";
	}

	protected String getIconName_32() {
		return "/garnenia/images/information_32.png";
	}

	public void projectClosed(ProjectClosedEvent evt) {
		refresh();
	}

	public void newProject(NewProjectEvent evt) {
		refresh();
	}

	/**
	 * Builds the widgets and layout only; the consoles and listeners are attached later by
	 * initialize.
	 */
	private void initComponents() {

		// Panels
		container = new JPanel();
		toolbarPanel1 = new JPanel();
		toolbarPanel = new JPanel();
		mainPanel = new JPanel();
		outputPanel = new JPanel();
		jScrollPane1 = new JScrollPane();
		messageTextArea = new JTextArea();
		errorPanel = new JPanel();
		jScrollPane2 = new JScrollPane();
		errorTextArea = new JTextArea();

		// Buttons
		refreshButton = new JButton();

		setTitle("Message Console");
		setFocusCycleRoot(false);
		setFrameIcon(null);
		setInheritsPopupMenu(true);

		container.setLayout(new GridBagLayout());

		toolbarPanel1.setBorder(BorderFactory.createEtchedBorder());
		toolbarPanel1.setLayout(new GridBagLayout());

		// The equal minimum and preferred heights pin the toolbar at 64 pixels tall.
		toolbarPanel.setMinimumSize(new java.awt.Dimension(695, 64));
		toolbarPanel.setPreferredSize(new java.awt.Dimension(703, 64));
		toolbarPanel.setLayout(new GridBagLayout());

		refreshButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		refreshButton.setIcon(new ImageIcon(getClass().getResource("/garnenia/images/refresh.png")));

		refreshButton.setText("Refresh");
		refreshButton.setToolTipText("Resfresh message windows");
		refreshButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		refreshButton.setContentAreaFilled(false);
		refreshButton.setFocusPainted(false);
		refreshButton.setHorizontalTextPosition(SwingConstants.CENTER);
		refreshButton.setMaximumSize(new java.awt.Dimension(60, 60));
		refreshButton.setMinimumSize(new java.awt.Dimension(60, 60));
		refreshButton.setPreferredSize(new java.awt.Dimension(60, 60));
		refreshButton.setVerticalAlignment(SwingConstants.BOTTOM);
		refreshButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		// Clicking the button goes through refreshButtonActionPerformed to refresh().
		refreshButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				refreshButtonActionPerformed(evt);
			}
		});
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// With weightx 1.0 the cell takes all the spare width, and the WEST anchor keeps the
		// button at its left edge.
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(0, 0, 0, 5);
		toolbarPanel.add(refreshButton, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// REMAINDER ends the row, so the next component added to container is placed on a new row
		// below the toolbar.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		toolbarPanel1.add(toolbarPanel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		// Horizontal fill with no weighty keeps the toolbar at its own height while it stretches
		// across the width.
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		container.add(toolbarPanel1, gridBagConstraints);

		mainPanel.setLayout(new GridBagLayout());

		outputPanel.setBorder(BorderFactory.createTitledBorder("Messages"));
		outputPanel.setLayout(new java.awt.BorderLayout());

		messageTextArea.setColumns(20);
		messageTextArea.setRows(5);
		jScrollPane1.setViewportView(messageTextArea);

		outputPanel.add(jScrollPane1, java.awt.BorderLayout.CENTER);

		gridBagConstraints = new GridBagConstraints();
		// Messages and Errors both use relative placement and the same weights, so they sit side
		// by side and split the width evenly.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		mainPanel.add(outputPanel, gridBagConstraints);

		errorPanel.setBorder(BorderFactory.createTitledBorder("Errors"));
		errorPanel.setLayout(new java.awt.BorderLayout());

		errorTextArea.setColumns(20);
		errorTextArea.setRows(5);
		jScrollPane2.setViewportView(errorTextArea);

		errorPanel.add(jScrollPane2, java.awt.BorderLayout.CENTER);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		mainPanel.add(errorPanel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		container.add(mainPanel, gridBagConstraints);

		// The content pane's BorderLayout gives container the whole frame.
		getContentPane().add(container, java.awt.BorderLayout.CENTER);

		// pack sizes the frame from the preferred sizes, so the 703-pixel toolbar sets the
		// starting width.
		pack();
	}

	private void refreshButtonActionPerformed(java.awt.event.ActionEvent evt) {
		refresh();
	}

	private void clearIconActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void abundanceButtonActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void tileButtonActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void cascadeButtonActionPerformed(java.awt.event.ActionEvent evt) {
	}
}
