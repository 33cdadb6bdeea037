/*
 * Singleton internal frame that shows one render sub-window per camera stored in the project
 * parameters. A toolbar adds cameras, redraws, tiles and cascades them, and a side panel edits the
 * selected camera. instance creates the frame and then runs initialize, which registers it for
 * project close, new project and output change before build creates sub-frames from the project's
 * list. Adding a camera appends its RenderParameters to that list and closing one removes it, so
 * the list and the open sub-frames stay paired; output changes and the Refresh button both send
 * the output to every sub-frame to render.
 */
package garnenia.modules.render.components;

import garnenia.code.Output;
import garnenia.modules.graph.components.GraphSubFrame;
import garnenia.modules.main.Project;
import garnenia.modules.main.components.GarneNiaDesktop;
import garnenia.modules.main.components.GarneNiaInternalFrame;
import garnenia.modules.main.components.GarneNiaSubFrame;
import garnenia.modules.main.events.NewProjectEvent;
import garnenia.modules.main.events.OutputChangedEvent;
import garnenia.modules.main.events.OutputChangedListener;
import garnenia.modules.main.events.ProjectClosedEvent;
import garnenia.modules.render.RenderParameters;
import garnenia.modules.render.components.panels.RenderParametersPanel;

import iras.components.IrasDragPanel;
import iras.events.ParametersChangedEvent;
import iras.events.ParametersChangedListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class RenderFrame extends GarneNiaInternalFrame implements ParametersChangedListener, OutputChangedListener {

    /**
     * The shared frame, created lazily by instance without any locking.
     */
    private static RenderFrame ref = null;
    private IrasDragPanel buttonDragPanel;
    public JButton cascadeButton;
    private JPanel container;
    /**
     * Holds the RenderSubFrame windows; build selects its first frame after filling it.
     */
    private GarneNiaDesktop desktop;
    private IrasDragPanel dragPanel;
    /**
     * Receives the per-sub-frame buttons through getSubFrameButtonPanel; the buttons are laid out
     * horizontally inside buttonDragPanel.
     */
    private JPanel groupPanel;
    private JPanel jPanel2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator8;
    private JButton newButton;
    /**
     * Shows the parameter editor of the selected sub-frame only; subFrameSelected swaps its
     * content on each selection change.
     */
    private JPanel parametersPanel;
    private JButton plotButton;
    public JButton tileButton;
    private JPanel toolbarPanel;
    private JPanel toolbarPanel1;

    /**
     * Builds only the Swing components. Listener wiring and sub-frames come from initialize, which
     * instance calls once the object exists.
     */
    private RenderFrame() {
        setClosable(false);
        setMaximizable(false);
        setIconifiable(false);
        initComponents();
        updateUI();
    }

    /**
     * Returns the shared frame and creates it on the first call. initialize runs only on that
     * call, so the project listeners are registered once.
     */
    public static RenderFrame instance() {

        if (ref == null) {
            ref = new RenderFrame();
            ref.initialize();
        }
        return ref;
    }

    @Override
    protected void initialize() {
        super.initialize();
        this.setTitle("Render");
        // The three registrations drive the responses to project events: projectClosed clears the
        // sub-frames, newProject rebuilds them, and outputChanged re-renders them.
        Project project = Project.instance();
        project.addClosedListener(this);
        project.addNewProjectListener(this);
        project.getOutput().addChangedListener(this);

        iconImage = new ImageIcon(this.getClass().getResource("/garnenia/images/render_16.png")).getImage();
        // build runs last, after the listeners are in place, so the sub-frames match the project's
        // camera list at this moment.
        build();
    }

    @Override
    protected JPanel getContainer() {
        return container;
    }

    /**
     * Wraps one camera's parameters in a RenderSubFrame. If construction throws, only the message
     * is printed and no window is added, but the parameters remain in the project list.
     */
    protected void addWindow(RenderParameters rParam) {
        try {
            RenderSubFrame f = new RenderSubFrame(rParam);
            addSubFrame(f);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    protected void build() {
        // Clears first so that rebuilding after a new project does not stack windows. Each stored
        // camera then gets one sub-frame in list order, and the desktop's first frame is selected
        // if there is one.
        clearSubFrames();
        ArrayList<RenderParameters> list = Project.instance().getParameters().getRenderParameters();
        for (int i = 0; i < list.size(); i++) {
            addWindow(list.get(i));
        }
        if (desktop.getAllFrames() != null && desktop.getAllFrames().length > 0) {
            desktop.setSelectedFrame(desktop.getAllFrames()[0]);
        }
        // Revalidates and repaints so the layout picks up the sub-frames just added.
        this.revalidate();
        this.repaint();

    }

    /**
     * Removes the camera from the project list before the base class closes the frame, so a later
     * build does not recreate it. The sub-frame's clear runs in between.
     */
    @Override
    protected void subFrameClosed(GarneNiaSubFrame frame) {
        RenderSubFrame f = (RenderSubFrame) frame;
        Project.instance().getParameters().getRenderParameters().remove(f.getParam());
        f.clear();
        super.subFrameClosed(frame);

    }

    protected void newWindow(RenderParameters param) {
        // The number is the list size plus one, taken before the add: with two cameras listed, the
        // new one becomes Camera 3. It follows the current count, not a running counter, so after
        // a camera is closed the next number goes down with the count.
        param.setName("Camera " + (Project.instance().getParameters().getRenderParameters().size() + 1));
        // Stored in the project before its window exists; subFrameClosed later removes this same
        // object.
        Project.instance().getParameters().getRenderParameters().add(param);
        addWindow(param);
    }

    @Override
    protected String getIconName_16() {
        return "/garnenia/images/render_16.png";
    }

    @Override
    protected String getIconName_32() {
        return "/garnenia/images/render_32.png";
    }

    @Override
    protected GarneNiaDesktop getDesktop() {
        return desktop;
    }

    @Override
    protected JPanel getSubFrameButtonPanel() {
        return groupPanel;
    }

    /**
     * Every selection change empties the side panel. Only a selection (value true) puts back a
     * fresh RenderParametersPanel for that camera, so deselecting leaves the panel blank. The cast
     * relies on the sub-frames being the RenderSubFrame windows made in addWindow.
     */
    @Override
    protected void subFrameSelected(GarneNiaSubFrame subFrame, boolean value) {
        parametersPanel.removeAll();
        if (value == true) {
            RenderSubFrame f = (RenderSubFrame) subFrame;
            parametersPanel.add(new RenderParametersPanel(f.getParam()));
        }
        parametersPanel.revalidate();
        parametersPanel.repaint();
    }

    /**
     * Drops the windows but leaves the project's parameter list alone; newProject then rebuilds
     * from the new list.
     */
    @Override
    public void projectClosed(ProjectClosedEvent evt) {
        clearSubFrames();
    }

    @Override
    public void newProject(NewProjectEvent evt) {
        build();
    }

    /**
     * Only repaints the frame; no image is cast again here.
     */
    public void parametersChanged(ParametersChangedEvent evt) {
        this.repaint();
    }

    @Override
    public void outputChanged(OutputChangedEvent evt) {
        refresh(evt.getOutput());
    }

    private void refresh(Output output) {
        // Without a computed grid there is nothing to cast, so no sub-frame is asked to render.
        if (output.getGrid() == null) {
            return;
        }
        ArrayList<GarneNiaSubFrame> frames = getFrames();
        // Every sub-frame renders the same output in turn, one after another in this loop.
        for (int i = 0; i < frames.size(); i++) {
            RenderSubFrame frame = (RenderSubFrame) frames.get(i);
            frame.render(output);
        }
    }

    private void clearAll() {
    }

    private GraphSubFrame getSelectedFrame() {
        Object o = desktop.getSelectedFrame();
        if (o == null) {
            return null;
        }
        return (GraphSubFrame) o;
    }

    /**
     * Uses a GridBagLayout with the toolbar spanning row 0. Row 1 puts the desktop in column 0,
     * weighted to take all spare space, and a fixed 300 by 100 parameters box in column 1 with no
     * weight, so resizing only grows the desktop.
     */
    private void initComponents() {

        container = new javax.swing.JPanel();
        toolbarPanel1 = new javax.swing.JPanel();
        toolbarPanel = new javax.swing.JPanel();
        plotButton = new javax.swing.JButton();
        jSeparator4 = new javax.swing.JSeparator();
        newButton = new javax.swing.JButton();
        jSeparator8 = new javax.swing.JSeparator();
        tileButton = new javax.swing.JButton();
        cascadeButton = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JSeparator();
        buttonDragPanel = new iras.components.IrasDragPanel();
        groupPanel = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        dragPanel = new iras.components.IrasDragPanel();
        parametersPanel = new javax.swing.JPanel();
        desktop = new garnenia.modules.main.components.GarneNiaDesktop();

        setTitle("GarneNia Render");
        setFocusCycleRoot(false);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/garnenia/images/chart_16.png")));
        setInheritsPopupMenu(true);

        container.setLayout(new java.awt.GridBagLayout());

        toolbarPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        toolbarPanel1.setLayout(new java.awt.GridBagLayout());

        toolbarPanel.setMinimumSize(new java.awt.Dimension(695, 64));
        toolbarPanel.setPreferredSize(new java.awt.Dimension(703, 64));
        // A left-aligned flow with 2 pixel gaps keeps the buttons, separators and sub-frame button
        // strip in a single row.
        toolbarPanel.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 2, 0));

        plotButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10)); // NOI18N
        plotButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garnenia/images/refresh.png"))); // NOI18N
        plotButton.setText("Refresh");
        plotButton.setToolTipText("Redraw all images");
        plotButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        plotButton.setContentAreaFilled(false);
        plotButton.setFocusPainted(false);
        plotButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        plotButton.setMaximumSize(new java.awt.Dimension(60, 60));
        plotButton.setMinimumSize(new java.awt.Dimension(60, 60));
        plotButton.setPreferredSize(new java.awt.Dimension(60, 60));
        plotButton.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        plotButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        plotButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                plotButtonActionPerformed(evt);
            }
        });
        toolbarPanel.add(plotButton);

        jSeparator4.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator4.setMinimumSize(new java.awt.Dimension(2, 30));
        jSeparator4.setPreferredSize(new java.awt.Dimension(2, 30));
        toolbarPanel.add(jSeparator4);

        newButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10)); // NOI18N
        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garnenia/images/render_32.png"))); // NOI18N
        newButton.setText("New");
        newButton.setToolTipText("Add a new camera");
        newButton.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        newButton.setBorderPainted(false);
        newButton.setContentAreaFilled(false);
        newButton.setFocusPainted(false);
        newButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        newButton.setMaximumSize(new java.awt.Dimension(60, 60));
        newButton.setMinimumSize(new java.awt.Dimension(60, 60));
        newButton.setPreferredSize(new java.awt.Dimension(60, 60));
        newButton.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        newButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        newButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });
        toolbarPanel.add(newButton);

        jSeparator8.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator8.setMinimumSize(new java.awt.Dimension(2, 30));
        jSeparator8.setPreferredSize(new java.awt.Dimension(2, 30));
        toolbarPanel.add(jSeparator8);

        tileButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10)); // NOI18N
        tileButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garnenia/images/tile_32.png"))); // NOI18N
        tileButton.setText("Tile");
        tileButton.setToolTipText("Tiles the group frames");
        tileButton.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        tileButton.setBorderPainted(false);
        tileButton.setContentAreaFilled(false);
        tileButton.setFocusPainted(false);
        tileButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        tileButton.setMaximumSize(new java.awt.Dimension(60, 60));
        tileButton.setMinimumSize(new java.awt.Dimension(60, 60));
        tileButton.setPreferredSize(new java.awt.Dimension(60, 60));
        tileButton.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        tileButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        tileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tileButtonActionPerformed(evt);
            }
        });
        toolbarPanel.add(tileButton);

        cascadeButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10)); // NOI18N
        cascadeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garnenia/images/cascade_32.png"))); // NOI18N
        cascadeButton.setText("Cascade");
        cascadeButton.setToolTipText("Cascades the group frames");
        cascadeButton.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        cascadeButton.setBorderPainted(false);
        cascadeButton.setContentAreaFilled(false);
        cascadeButton.setFocusPainted(false);
        cascadeButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        cascadeButton.setMaximumSize(new java.awt.Dimension(60, 60));
        cascadeButton.setMinimumSize(new java.awt.Dimension(60, 60));
        cascadeButton.setPreferredSize(new java.awt.Dimension(60, 60));
        cascadeButton.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        cascadeButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        cascadeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cascadeButtonActionPerformed(evt);
            }
        });
        toolbarPanel.add(cascadeButton);

        jSeparator3.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator3.setMinimumSize(new java.awt.Dimension(2, 30));
        jSeparator3.setPreferredSize(new java.awt.Dimension(2, 30));
        toolbarPanel.add(jSeparator3);

        groupPanel.setLayout(new javax.swing.BoxLayout(groupPanel, javax.swing.BoxLayout.X_AXIS));
        // The sub-frame buttons sit in a horizontal BoxLayout inside a drag panel, so a long row
        // of cameras is viewed through that panel instead of widening the toolbar.
        buttonDragPanel.setViewportView(groupPanel);

        toolbarPanel.add(buttonDragPanel);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // REMAINDER with weight 1 on both axes lets the inner toolbar fill its etched wrapper.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        toolbarPanel1.add(toolbarPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A 10 pixel bottom inset separates the toolbar from the desktop row below it.
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        container.add(toolbarPanel1, gridBagConstraints);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Parameters"));
        jPanel2.setMaximumSize(new java.awt.Dimension(300, 100));
        jPanel2.setMinimumSize(new java.awt.Dimension(300, 100));
        jPanel2.setPreferredSize(new java.awt.Dimension(300, 100));
        jPanel2.setLayout(new BorderLayout());

        // The vertical scroll bar is always shown, so the editor inside can be scrolled within the
        // fixed 100 pixel height.
        dragPanel.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        parametersPanel.setOpaque(false);
        parametersPanel.setLayout(new BorderLayout());
        dragPanel.setViewportView(parametersPanel);

        jPanel2.add(dragPanel, BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        container.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        container.add(desktop, gridBagConstraints);

        getContentPane().add(container, java.awt.BorderLayout.CENTER);

        // Sizes the frame to the preferred and minimum sizes set above.
        pack();
    }

    private void newButtonActionPerformed(ActionEvent evt) {
        // Each press creates a camera with default settings, which newWindow names, stores and
        // opens.
        newWindow(new RenderParameters());


    }

    private void plotButtonActionPerformed(ActionEvent evt) {
        // Redraws every camera from the project's current output, taking the same path as an
        // output change.
        refresh(Project.instance().getOutput());
    }

    private void tileButtonActionPerformed(ActionEvent evt) {
        // Arranges the camera sub-frames side by side across the desktop.
        desktop.tile();
    }

    private void cascadeButtonActionPerformed(ActionEvent evt) {
        desktop.cascade();

    }

}
