/*
 * Shows each graph in the project's graph settings as its own sub-frame on a desktop, with a
 * toolbar above and a parameters box beside it. One shared frame is built lazily by instance().
 * The constructor builds the widgets first, then initialize reads the project's graph settings,
 * registers listeners and calls build. The graphs list in gParam is shared state: build turns it
 * into sub-frames, newGraph appends to it, subFrameClosed removes from it, and refresh and
 * clearAll walk it. Each change to the project output reaches outputChanged, which plots that
 * output into every listed graph.
 */
package garnenia.modules.graph.components;

import garnenia.code.Output;
import garnenia.modules.graph.GarneNiaGraph;
import garnenia.modules.graph.GraphParameters;
import garnenia.modules.graph.TimeGraph;
import garnenia.modules.graph.VariableGraph;
import garnenia.modules.main.Project;
import garnenia.modules.main.components.GarneNiaDesktop;
import garnenia.modules.main.components.GarneNiaInternalFrame;
import garnenia.modules.main.components.GarneNiaSubFrame;
import garnenia.modules.main.events.NewProjectEvent;
import garnenia.modules.main.events.OutputChangedEvent;
import garnenia.modules.main.events.OutputChangedListener;
import garnenia.modules.main.events.ProjectClosedEvent;

import iras.chart.dialogs.StatisticsDialog;
import iras.components.IrasDragPanel;
import iras.events.ParametersChangedEvent;
import iras.events.ParametersChangedListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class GraphFrame extends GarneNiaInternalFrame implements ParametersChangedListener, OutputChangedListener {

    /**
     * Single shared instance, created on the first instance() call; nothing in this class sets it
     * back to null.
     */
    private static GraphFrame ref = null;
    /**
     * Graph settings taken from the project in initialize; its graphs list is the one list that
     * build, newGraph, subFrameClosed, refresh and clearAll all work on.
     */
    private GraphParameters gParam;
    private StatisticsDialog statsDialog;
    private IrasDragPanel buttonDragPanel;
    public JButton cascadeButton;
    private JButton clearIcon;
    private JPanel container;
    private GarneNiaDesktop desktop;
    private IrasDragPanel dragPanel;
    private JPanel groupPanel;
    private JPanel jPanel2;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator8;
    private JPanel parametersPanel;
    private JButton plotButton;
    public JButton tileButton;
    private JButton timeGraphButton;
    private JPanel toolbarPanel;
    private JPanel toolbarPanel1;
    private JButton variableGraphButton;

    /**
     * Private, so instance() is the only way to get the frame. The constructor builds every
     * widget, including the desktop, before initialize and build use them. Closing, maximizing and
     * iconifying are turned off here, while each GraphSubFrame turns closing and maximizing on for
     * itself.
     */
    private GraphFrame() {
        setClosable(false);
        setMaximizable(false);
        setIconifiable(false);

        initComponents();
        updateUI();
    }

    /**
     * Not synchronized. The first call creates the frame and runs initialize, which registers
     * listeners and builds the sub-frames. Later calls return that same frame.
     */
    public static GraphFrame instance() {
        if (ref == null) {
            ref = new GraphFrame();
            ref.initialize();
        }
        return ref;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Replaces the "GarneNia Graphs" title set earlier in initComponents.
        setTitle("Graphs");
        Project project = Project.instance();
        project.addClosedListener(this);
        project.addNewProjectListener(this);
        // With this listener, each new output goes to outputChanged and is plotted into every
        // listed graph.
        project.getOutput().addChangedListener(this);
        this.iconImage = new ImageIcon(getClass().getResource("/garnenia/images/chart_16.png")).getImage();
        // Must be set before build, which reads its graphs list.
        gParam = project.getParameters().getGraphParameters();
        build();
    }

    @Override
    protected JPanel getContainer() {
        return container;
    }

    /**
     * Wraps a graph that is already in gParam's list in a sub-frame and names it if it has no
     * name. It also subscribes this frame to the chart parameters, so parametersChanged repaints
     * on every edit. If any step throws, only the exception message is printed and no frame is
     * added, while the graph stays in the list.
     */
    protected void addGraph(GarneNiaGraph graph) {
        try {
            GraphSubFrame c = new GraphSubFrame(graph);
            String name = graph.getChart().getParameters().getName();
            // A null or empty name becomes "Graph N", where N is the current list size. For
            // example, an unnamed graph loaded among 3 is named "Graph 3".
            if (name == null || name.isEmpty()) {
                name = "Graph " + gParam.graphs.size();
                graph.getChart().getParameters().setName(name);
                graph.getChart().getParameters().update();
            }
            // Matches the removeChangedListener call in subFrameClosed.
            graph.getChart().getParameters().addChangedListener(this);
            addSubFrame(c);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Drops the existing sub-frames first, so repeated calls (from initialize and newProject)
     * don't duplicate frames. Then it adds one frame per listed graph, in list order. The first
     * desktop frame is then selected, which shows its parameters through subFrameSelected. An
     * empty list leaves nothing selected.
     */
    protected void build() {
        clearSubFrames();
        for (int i = 0; i < gParam.graphs.size(); i++) {
            GarneNiaGraph graph = gParam.graphs.get(i);
            addGraph(graph);
        }
        if (desktop.getAllFrames() != null && desktop.getAllFrames().length > 0) {
            desktop.setSelectedFrame(desktop.getAllFrames()[0]);
        }
        revalidate();
        repaint();
    }

    @Override
    protected void subFrameClosed(GarneNiaSubFrame frame) {

        GraphSubFrame f = (GraphSubFrame) frame;
        GarneNiaGraph graph = f.getGraph();
        graph.getChart().getParameters().removeChangedListener(this);
        gParam.graphs.remove(graph);
        graph.dispose();
        super.subFrameClosed(frame);
    }

    /**
     * The name is taken from the list size before the add: with 2 graphs listed, the new one is
     * "Graph 3". Because the name is already set, addGraph skips its own naming branch. Adding to
     * the list first means the next refresh plots this graph too.
     */
    protected void newGraph(GarneNiaGraph graph) {
        int num = gParam.graphs.size();
        graph.getChart().getParameters().setName("Graph " + (num + 1));
        gParam.graphs.add(graph);
        addGraph(graph);
    }

    @Override
    protected String getIconName_16() {
        return "/garnenia/images/chart_16.png";
    }

    @Override
    protected String getIconName_32() {
        return "/garnenia/images/chart_32.png";
    }

    @Override
    protected GarneNiaDesktop getDesktop() {
        return desktop;
    }

    @Override
    protected JPanel getSubFrameButtonPanel() {
        return groupPanel;
    }

    @Override
    protected void subFrameSelected(GarneNiaSubFrame subFrame, boolean value) {
        parametersPanel.removeAll();
        if (value == true) {
            GraphSubFrame f = (GraphSubFrame) subFrame;
            parametersPanel.add(f.getGraph().getPanel());
        }
        parametersPanel.revalidate();
        parametersPanel.repaint();

    }

    @Override
    public void projectClosed(ProjectClosedEvent evt) {
        clearSubFrames();
    }

    @Override
    public void newProject(NewProjectEvent evt) {
        build();
    }

    @Override
    public void parametersChanged(ParametersChangedEvent evt) {
        repaint();
    }

    @Override
    public void outputChanged(OutputChangedEvent evt) {
        refresh(evt.getOutput());
    }

    /**
     * Plots each listed graph in list order with the given output. An empty list does nothing.
     * One output is plotted at a time, since outputs arrive on their own task threads.
     */
    private synchronized void refresh(Output output) {
        for (int i = 0; i < gParam.graphs.size(); i++) {
            GarneNiaGraph graph = gParam.graphs.get(i);
            graph.plot(output);
        }
    }

    /**
     * Calls clear on each graph but keeps the list and the sub-frames, so a later refresh can plot
     * into them again.
     */
    private void clearAll() {
        for (int i = 0; i < gParam.graphs.size(); i++) {
            GarneNiaGraph graph = gParam.graphs.get(i);
            graph.clear();
        }
    }

    /**
     * Returns null when nothing is selected. The cast assumes that only GraphSubFrame frames sit
     * on the desktop.
     */
    private GraphSubFrame getSelectedFrame() {
        Object o = desktop.getSelectedFrame();
        if (o == null) {
            return null;
        }
        return (GraphSubFrame) o;
    }

    /**
     * Builds the layout on a GridBagLayout: the toolbar takes row 0 across all columns. In row 1,
     * the graph desktop sits at column 0 and takes all spare space, and a fixed 300 by 100
     * parameters box sits at column 1.
     */
    private void initComponents() {

        container = new JPanel();
        toolbarPanel1 = new JPanel();
        toolbarPanel = new JPanel();
        plotButton = new JButton();
        jSeparator4 = new JSeparator();
        variableGraphButton = new JButton();
        timeGraphButton = new JButton();
        jSeparator8 = new JSeparator();
        clearIcon = new JButton();
        jSeparator2 = new JSeparator();
        tileButton = new JButton();
        cascadeButton = new JButton();
        jSeparator3 = new JSeparator();
        buttonDragPanel = new IrasDragPanel();
        groupPanel = new JPanel();
        jPanel2 = new JPanel();
        dragPanel = new IrasDragPanel();
        parametersPanel = new JPanel();
        desktop = new GarneNiaDesktop();

        setTitle("GarneNia Graphs");
        setFocusCycleRoot(false);
        setFrameIcon(new ImageIcon(getClass().getResource("/garnenia/images/chart_16.png")));
        setInheritsPopupMenu(true);

        container.setLayout(new GridBagLayout());

        toolbarPanel1.setBorder(BorderFactory.createEtchedBorder());
        toolbarPanel1.setLayout(new GridBagLayout());

        toolbarPanel.setMinimumSize(new Dimension(695, 64));
        toolbarPanel.setPreferredSize(new Dimension(703, 64));
        // Left-aligned flow with a 2-pixel gap between buttons and no vertical gap. The minimum
        // and preferred widths leave room for the six buttons, the separators and the sub-frame
        // button row.
        toolbarPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));

        plotButton.setFont(new Font("Tahoma", Font.PLAIN, 10)); // NOI18N
        plotButton.setIcon(new ImageIcon(getClass().getResource("/garnenia/images/refresh.png"))); // NOI18N
        plotButton.setText("Re-plot");
        plotButton.setToolTipText("Re-plot all graphs");
        plotButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        plotButton.setContentAreaFilled(false);
        plotButton.setFocusPainted(false);
        plotButton.setHorizontalTextPosition(SwingConstants.CENTER);
        plotButton.setMaximumSize(new Dimension(60, 60));
        plotButton.setMinimumSize(new Dimension(60, 60));
        plotButton.setPreferredSize(new Dimension(60, 60));
        plotButton.setVerticalAlignment(SwingConstants.BOTTOM);
        plotButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        plotButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                plotButtonActionPerformed(evt);
            }
        });
        toolbarPanel.add(plotButton);

        jSeparator4.setOrientation(SwingConstants.VERTICAL);
        jSeparator4.setMinimumSize(new Dimension(2, 30));
        jSeparator4.setPreferredSize(new Dimension(2, 30));
        toolbarPanel.add(jSeparator4);

        variableGraphButton.setFont(new Font("Tahoma", Font.PLAIN, 10)); // NOI18N
        variableGraphButton.setIcon(new ImageIcon(getClass().getResource("/garnenia/images/variable_32.png"))); // NOI18N
        variableGraphButton.setText("Variable");
        variableGraphButton.setToolTipText("Add a new variable graph");
        variableGraphButton.setBorder(BorderFactory.createEtchedBorder());
        variableGraphButton.setBorderPainted(false);
        variableGraphButton.setContentAreaFilled(false);
        variableGraphButton.setFocusPainted(false);
        variableGraphButton.setHorizontalTextPosition(SwingConstants.CENTER);
        variableGraphButton.setMaximumSize(new Dimension(60, 60));
        variableGraphButton.setMinimumSize(new Dimension(60, 60));
        variableGraphButton.setPreferredSize(new Dimension(60, 60));
        variableGraphButton.setVerticalAlignment(SwingConstants.BOTTOM);
        variableGraphButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        variableGraphButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                variableGraphButtonActionPerformed(evt);
            }
        });
        toolbarPanel.add(variableGraphButton);

        timeGraphButton.setFont(new Font("Tahoma", Font.PLAIN, 10)); // NOI18N
        timeGraphButton.setIcon(new ImageIcon(getClass().getResource("/garnenia/images/time_32.png"))); // NOI18N
        timeGraphButton.setText("Time");
        timeGraphButton.setToolTipText("Add a new time graph");
        timeGraphButton.setBorder(BorderFactory.createEtchedBorder());
        timeGraphButton.setBorderPainted(false);
        timeGraphButton.setContentAreaFilled(false);
        timeGraphButton.setFocusPainted(false);
        timeGraphButton.setHorizontalTextPosition(SwingConstants.CENTER);
        timeGraphButton.setMaximumSize(new Dimension(60, 60));
        timeGraphButton.setMinimumSize(new Dimension(60, 60));
        timeGraphButton.setPreferredSize(new Dimension(60, 60));
        timeGraphButton.setVerticalAlignment(SwingConstants.BOTTOM);
        timeGraphButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        timeGraphButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                timeGraphButtonActionPerformed(evt);
            }
        });
        toolbarPanel.add(timeGraphButton);

        jSeparator8.setOrientation(SwingConstants.VERTICAL);
        jSeparator8.setMinimumSize(new Dimension(2, 30));
        jSeparator8.setPreferredSize(new Dimension(2, 30));
        toolbarPanel.add(jSeparator8);

        clearIcon.setFont(new Font("Tahoma", Font.PLAIN, 10)); // NOI18N
        clearIcon.setIcon(new ImageIcon(getClass().getResource("/garnenia/images/trash_32.png"))); // NOI18N
        clearIcon.setText("Clear");
        clearIcon.setToolTipText("Clear all model data");
        clearIcon.setBorder(BorderFactory.createEtchedBorder());
        clearIcon.setBorderPainted(false);
        clearIcon.setContentAreaFilled(false);
        clearIcon.setFocusPainted(false);
        clearIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        clearIcon.setMaximumSize(new Dimension(60, 60));
        clearIcon.setMinimumSize(new Dimension(60, 60));
        clearIcon.setPreferredSize(new Dimension(60, 60));
        clearIcon.setVerticalAlignment(SwingConstants.BOTTOM);
        clearIcon.setVerticalTextPosition(SwingConstants.BOTTOM);
        clearIcon.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                clearIconActionPerformed(evt);
            }
        });
        toolbarPanel.add(clearIcon);

        jSeparator2.setOrientation(SwingConstants.VERTICAL);
        jSeparator2.setMinimumSize(new Dimension(2, 30));
        jSeparator2.setPreferredSize(new Dimension(2, 30));
        toolbarPanel.add(jSeparator2);

        tileButton.setFont(new Font("Tahoma", Font.PLAIN, 10)); // NOI18N
        tileButton.setIcon(new ImageIcon(getClass().getResource("/garnenia/images/tile_32.png"))); // NOI18N
        tileButton.setText("Tile");
        tileButton.setToolTipText("Tiles the group frames");
        tileButton.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        tileButton.setBorderPainted(false);
        tileButton.setContentAreaFilled(false);
        tileButton.setFocusPainted(false);
        tileButton.setHorizontalTextPosition(SwingConstants.CENTER);
        tileButton.setMaximumSize(new Dimension(60, 60));
        tileButton.setMinimumSize(new Dimension(60, 60));
        tileButton.setPreferredSize(new Dimension(60, 60));
        tileButton.setVerticalAlignment(SwingConstants.BOTTOM);
        tileButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        tileButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                tileButtonActionPerformed(evt);
            }
        });
        toolbarPanel.add(tileButton);

        cascadeButton.setFont(new Font("Tahoma", Font.PLAIN, 10)); // NOI18N
        cascadeButton.setIcon(new ImageIcon(getClass().getResource("/garnenia/images/cascade_32.png"))); // NOI18N
        cascadeButton.setText("Cascade");
        cascadeButton.setToolTipText("Cascades the group frames");
        cascadeButton.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        cascadeButton.setBorderPainted(false);
        cascadeButton.setContentAreaFilled(false);
        cascadeButton.setFocusPainted(false);
        cascadeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        cascadeButton.setMaximumSize(new Dimension(60, 60));
        cascadeButton.setMinimumSize(new Dimension(60, 60));
        cascadeButton.setPreferredSize(new Dimension(60, 60));
        cascadeButton.setVerticalAlignment(SwingConstants.BOTTOM);
        cascadeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        cascadeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cascadeButtonActionPerformed(evt);
            }
        });
        toolbarPanel.add(cascadeButton);

        jSeparator3.setOrientation(SwingConstants.VERTICAL);
        jSeparator3.setMinimumSize(new Dimension(2, 30));
        jSeparator3.setPreferredSize(new Dimension(2, 30));
        toolbarPanel.add(jSeparator3);

        // groupPanel is what getSubFrameButtonPanel returns. It holds one button per sub-frame in
        // a horizontal row, inside a drag panel so a long row can scroll.
        groupPanel.setLayout(new BoxLayout(groupPanel, BoxLayout.X_AXIS));
        buttonDragPanel.setViewportView(groupPanel);

        toolbarPanel.add(buttonDragPanel);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        // Inside the etched border, the toolbar fills both directions with a 5-pixel inset on
        // every side.
        toolbarPanel1.add(toolbarPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        // No weighty, so the toolbar row keeps its 64-pixel height and the extra height goes to
        // row 1.
        container.add(toolbarPanel1, gridBagConstraints);

        jPanel2.setBorder(BorderFactory.createTitledBorder("Parameters"));
        jPanel2.setMaximumSize(new Dimension(300, 100));
        jPanel2.setMinimumSize(new Dimension(300, 100));
        jPanel2.setPreferredSize(new Dimension(300, 100));
        jPanel2.setLayout(new BorderLayout());

        // The vertical scrollbar always shows, so a tall graph panel can be scrolled within the
        // 100-pixel box.
        dragPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        parametersPanel.setOpaque(false);
        parametersPanel.setLayout(new BorderLayout());
        // parametersPanel is the panel that subFrameSelected empties and refills.
        dragPanel.setViewportView(parametersPanel);

        jPanel2.add(dragPanel, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Has no weights, so the box keeps its 300 by 100 size while the desktop at column 0 takes
        // the remaining width and height.
        container.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        container.add(desktop, gridBagConstraints);

        getContentPane().add(container, BorderLayout.CENTER);

        // Sizes the frame from the preferred sizes set above.
        pack();
    }

    /**
     * Creates an empty variable graph and hands it to newGraph, which names it, lists it and shows
     * it.
     */
    private void variableGraphButtonActionPerformed(ActionEvent evt) {
        newGraph(new VariableGraph());
    }

    /**
     * Plots the project's current output through the same synchronized refresh that outputChanged
     * uses.
     */
    private void plotButtonActionPerformed(ActionEvent evt) {
        refresh(Project.instance().getOutput());
    }

    /**
     * Clears every graph's plotted data; no graph or sub-frame is removed.
     */
    private void clearIconActionPerformed(ActionEvent evt) {
        clearAll();
    }

    private void tileButtonActionPerformed(ActionEvent evt) {
        desktop.tile();
    }

    private void cascadeButtonActionPerformed(ActionEvent evt) {
        desktop.cascade();
    }

    /**
     * Same path as variableGraphButtonActionPerformed, but with a time graph.
     */
    private void timeGraphButtonActionPerformed(ActionEvent evt) {
        newGraph(new TimeGraph());
    }
}
