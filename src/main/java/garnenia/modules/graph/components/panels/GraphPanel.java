package garnenia.modules.graph.components.panels;

import garnenia.code.Output;
import garnenia.modules.graph.GarneNiaGraph;
import garnenia.modules.graph.TimeGraph;
import garnenia.modules.graph.plots.GraphPlot;
import garnenia.modules.main.Project;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Editor of a graph: its name, the x plot and the y plots chosen from the plot types, auto range
 * and the image and ascii export switches. A change of plots or range re-plots the graph from the
 * project's output.
 */
abstract class GraphPanel<P extends GraphPlot> extends JPanel {

    private static final long serialVersionUID = 1L;
    private GarneNiaGraph graph;
    private ArrayList<P> yPlots;
    private JTextField nameField;
    private JComboBox<P> xCombo;
    private DefaultListModel<P> yModel;
    private JList<P> yList;
    private JComboBox<P> addCombo;
    private JButton addButton;
    private JButton removeButton;
    private JCheckBox autoRangeBox;
    private JCheckBox imageBox;
    private JCheckBox asciiBox;

    /**
     * @param types the plot types to choose from
     */
    GraphPanel(GarneNiaGraph graph, ArrayList<P> types, P xPlot, ArrayList<P> yPlots, boolean autoRange) {
        this.graph = graph;
        this.yPlots = yPlots;
        initComponents(types);
        // Set before the listeners are added, since a combo box tells its listeners of any
        // selection.
        nameField.setText(graph.getChart().getParameters().getName());
        // Selects the type of the same class as the graph's x plot.
        xCombo.setSelectedItem(xPlot);
        for (P p : yPlots) yModel.addElement(p);
        autoRangeBox.setSelected(autoRange);
        imageBox.setSelected(graph.isImageGraph());
        asciiBox.setSelected(graph.isAsciiGraph());
        addListeners();
    }

    protected abstract void setxPlot(P p);

    protected abstract void setAutoRange(boolean autoRange);

    /**
     * Re-plots from the project's output, once it holds a grid. With keep, a time graph keeps the
     * points gathered over the run and only fits its range; new plots start at the next output.
     */
    private void replot(boolean keep) {
        if (keep && graph instanceof TimeGraph) {
            if (autoRangeBox.isSelected()) graph.getChart().autoRange();
            return;
        }
        graph.clear();
        Output output = Project.instance().getOutput();
        if (output.getGrid() != null) graph.plot(output);
    }

    private void updateName() {
        graph.getChart().getParameters().setName(nameField.getText());
        graph.getChart().getParameters().update();
    }

    private void initComponents(ArrayList<P> types) {
        nameField = new JTextField();
        xCombo = new JComboBox<P>(new Vector<P>(types));
        yModel = new DefaultListModel<P>();
        yList = new JList<P>(yModel);
        addCombo = new JComboBox<P>(new Vector<P>(types));
        addButton = new JButton("Add");
        removeButton = new JButton("Remove");
        autoRangeBox = new JCheckBox("Auto range");
        imageBox = new JCheckBox("Image export");
        asciiBox = new JCheckBox("Ascii export");

        setLayout(new GridBagLayout());
        addRow(0, new JLabel("Name:"), nameField);
        addRow(1, new JLabel("X plot:"), xCombo);
        JScrollPane yScroll = new JScrollPane(yList);
        yScroll.setPreferredSize(new Dimension(150, 80));
        addRow(2, new JLabel("Y plots:"), yScroll);
        addRow(3, addButton, addCombo);
        addRow(4, removeButton, null);
        addRow(5, autoRangeBox, null);
        addRow(6, imageBox, null);
        addRow(7, asciiBox, null);
        // Takes the spare height, so the rows stay at the top.
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 8;
        c.weighty = 1.0;
        add(Box.createVerticalGlue(), c);
    }

    private void addListeners() {
        nameField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateName();
            }
        });
        nameField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                updateName();
            }
        });
        xCombo.addActionListener(new ActionListener() {
            @SuppressWarnings("unchecked")
            public void actionPerformed(ActionEvent evt) {
                setxPlot((P) xCombo.getSelectedItem());
                replot(false);
            }
        });
        addButton.addActionListener(new ActionListener() {
            @SuppressWarnings("unchecked")
            public void actionPerformed(ActionEvent evt) {
                P p = (P) addCombo.getSelectedItem();
                // Plots are equal by type, so each type is listed once.
                if (yPlots.contains(p)) return;
                yPlots.add(p);
                yModel.addElement(p);
                replot(true);
            }
        });
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                for (P p : yList.getSelectedValuesList()) {
                    yPlots.remove(p);
                    yModel.removeElement(p);
                }
                replot(false);
            }
        });
        autoRangeBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setAutoRange(autoRangeBox.isSelected());
                replot(true);
            }
        });
        imageBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                graph.setImageGraph(imageBox.isSelected());
            }
        });
        asciiBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                graph.setAsciiGraph(asciiBox.isSelected());
            }
        });
    }

    /**
     * Puts a on the left of row y and b, if any, on its right, taking the spare width.
     */
    private void addRow(int y, JComponent a, JComponent b) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 2, 2, 2);
        c.gridwidth = b == null ? 2 : 1;
        add(a, c);
        if (b == null) return;
        c.gridx = 1;
        c.weightx = 1.0;
        add(b, c);
    }
}
