/*
 * Keeps one camera's RenderParameters and a form of labelled fields in step in both directions.
 * updatePanel copies every value into the fields with the updating flag set, so the events that
 * copying fires are ignored. Any field's action runs updateParameters, which writes every field
 * back and then calls update(). The panel registers as a change listener in addNotify and removes
 * itself in removeNotify, so it follows the parameters only while displayable and refreshes each
 * time it is shown.
 */
package garnenia.modules.render.components.panels;

import garnenia.modules.graph.plots.VariablePlot;
import garnenia.modules.render.RenderParameters;

import iras.components.IrasJSpinner;
import iras.events.ParametersChangedEvent;
import iras.events.ParametersChangedListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Editor for one camera's RenderParameters. Every change writes all fields back and calls
 * update(), which re-renders the camera. While shown, the panel listens to the parameters, so a
 * camera moved with the mouse shows its new rotation and distance here.
 */
public class RenderParametersPanel extends JPanel implements ParametersChangedListener {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction; every edit goes into this one object.
     */
    private RenderParameters parameters;
    private JTextField nameField;
    private JComboBox<VariablePlot> variableComboBox;
    private IrasJSpinner imageSizeSpinner;
    private JCheckBox orthoCheckBox;
    private IrasJSpinner xRotSpinner;
    private IrasJSpinner yRotSpinner;
    private IrasJSpinner zRotSpinner;
    private IrasJSpinner zLocSpinner;
    private JCheckBox enableCheckBox;
    private JCheckBox animateCheckBox;

    /**
     * Set while the fields are filled from the parameters, so the events this fires in the
     * fields are not written back.
     */
    private boolean updating = false;

    public RenderParametersPanel(RenderParameters parameters) {
        this.parameters = parameters;
        // initComponents must run first, since updatePanel writes into the fields it creates.
        initComponents();
        updatePanel();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Paired with the removal in removeNotify, so each registration is matched by a removal.
        parameters.addChangedListener(this);
        // Changes made while the panel was not displayed were not heard, so the fields are
        // refreshed here.
        updatePanel();
    }

    @Override
    public void removeNotify() {
        parameters.removeChangedListener(this);
        super.removeNotify();
    }

    public void parametersChanged(ParametersChangedEvent evt) {
        // If update() reports the panel's own edit, this refills the fields with the values just
        // written; updating keeps that from writing back.
        updatePanel();
    }

    /**
     * The variable is chosen among VariablePlot.getTypes(); the entry of the current variable's
     * class is the current variable itself. The list is only rebuilt when the variable was
     * changed elsewhere.
     */
    private void updatePanel() {
        updating = true;
        // The finally clears updating even when filling throws; a flag left set would make every
        // later edit be ignored.
        try {
            nameField.setText(parameters.getName());
            VariablePlot variable = parameters.getVariable();
            // An identity test: after a pick in the list the parameters hold that same entry and
            // the list is kept, while a variable set elsewhere is another object and the list is
            // rebuilt.
            if (variableComboBox.getSelectedItem() != variable) {
                variableComboBox.removeAllItems();
                for (VariablePlot plot : VariablePlot.getTypes()) {
                    // Matched by exact class, so the one entry of the current variable's kind is
                    // replaced by the variable itself and the selection below shows that object.
                    boolean current = plot.getClass() == variable.getClass();
                    variableComboBox.addItem(current ? variable : plot);
                }
                variableComboBox.setSelectedItem(variable);
            }
            imageSizeSpinner.setValue(parameters.getImageSize());
            orthoCheckBox.setSelected(parameters.isOrtho());
            xRotSpinner.setValue(parameters.getxRot());
            yRotSpinner.setValue(parameters.getyRot());
            zRotSpinner.setValue(parameters.getzRot());
            zLocSpinner.setValue(parameters.getzLoc());
            enableCheckBox.setSelected(parameters.isEnable());
            animateCheckBox.setSelected(parameters.isAnimate());
        } finally {
            updating = false;
        }
    }

    /**
     * An image size below one pixel is taken as one.
     */
    private void updateParameters() {
        // Drops the action events that updatePanel fires while filling the fields.
        if (updating) {
            return;
        }
        // All fields are written, not only the one that fired, so after each call the parameters
        // match the form.
        parameters.setName(nameField.getText());
        parameters.setVariable((VariablePlot) variableComboBox.getSelectedItem());
        // For example 0 or -3 is stored as 1; a larger size is stored as it is.
        parameters.setImageSize(Math.max(1, (int) imageSizeSpinner.getValue()));
        parameters.setOrtho(orthoCheckBox.isSelected());
        parameters.setxRot(xRotSpinner.getValue());
        parameters.setyRot(yRotSpinner.getValue());
        parameters.setzRot(zRotSpinner.getValue());
        parameters.setzLoc(zLocSpinner.getValue());
        parameters.setEnable(enableCheckBox.isSelected());
        parameters.setAnimate(animateCheckBox.isSelected());
        // Called once, after every setter, so the render sees the complete new state.
        parameters.update();
    }

    private void initComponents() {
        nameField = new JTextField();
        variableComboBox = new JComboBox<VariablePlot>();
        imageSizeSpinner = new IrasJSpinner();
        orthoCheckBox = new JCheckBox();
        xRotSpinner = new IrasJSpinner();
        yRotSpinner = new IrasJSpinner();
        zRotSpinner = new IrasJSpinner();
        zLocSpinner = new IrasJSpinner();
        enableCheckBox = new JCheckBox();
        animateCheckBox = new JCheckBox();

        setLayout(new GridBagLayout());

        // One listener serves every control, so any action writes the whole form back.
        ActionListener changed = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateParameters();
            }
        };
        // The name is taken on Enter and when the field loses the focus.
        nameField.addActionListener(changed);
        nameField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                // Only a changed name is written on focus loss, so leaving the field after Enter,
                // or without typing, does not render again.
                if (!nameField.getText().equals(parameters.getName())) {
                    updateParameters();
                }
            }
        });
        // The list shows each plot's type, such as "n Strange".
        variableComboBox.setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                // An empty list passes null, shown as a blank cell; otherwise the plot's type
                // string is shown rather than its toString.
                Object text = value == null ? "" : ((VariablePlot) value).getType();
                return super.getListCellRendererComponent(list, text, index, isSelected,
                        cellHasFocus);
            }
        });
        variableComboBox.addActionListener(changed);
        // Only the image size gets a precision here; the other spinners keep their default.
        imageSizeSpinner.setPrecision(5);
        IrasJSpinner[] spinners = {imageSizeSpinner, xRotSpinner, yRotSpinner, zRotSpinner,
            zLocSpinner};
        for (IrasJSpinner spinner : spinners) {
            spinner.addActionListener(changed);
        }
        for (JCheckBox box : new JCheckBox[] {orthoCheckBox, enableCheckBox, animateCheckBox}) {
            box.addActionListener(changed);
        }

        // Rows appear in the order of these calls, each label in column 0 and its editor in column
        // 1.
        addRow("Name:", "Camera name", nameField);
        addRow("Variable:", "Variable shown", variableComboBox);
        addRow("Image size:", "Width and height of the image in pixels", imageSizeSpinner);
        addRow("Ortho:", "Orthographic view (else perspective)", orthoCheckBox);
        addRow("X rotation:", "Rotation about x in degrees", xRotSpinner);
        addRow("Y rotation:", "Rotation about y in degrees", yRotSpinner);
        addRow("Z rotation:", "Rotation about z in degrees", zRotSpinner);
        addRow("Z location:", "Camera distance (4 shows the whole grid)", zLocSpinner);
        addRow("Enable:", "Render this camera", enableCheckBox);
        addRow("Animate:", "Save each image into the animation directory", animateCheckBox);

        // An empty last row takes the spare height, so the rows stay at the top.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weighty = 1.0;
        add(new JLabel(), gridBagConstraints);
    }

    /**
     * Adds a row of a fixed 100x25 label and an editor that takes the spare width.
     */
    private void addRow(String text, String toolTip, JComponent editor) {
        JLabel label = new JLabel(text);
        // setLabelFor ties the label to its editor, and the tooltip is set on both so either shows
        // it.
        label.setLabelFor(editor);
        label.setToolTipText(toolTip);
        label.setMinimumSize(new Dimension(100, 25));
        label.setPreferredSize(new Dimension(100, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(label, gridBagConstraints);

        editor.setToolTipText(toolTip);
        editor.setMinimumSize(new Dimension(100, 25));
        editor.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // fill and weightx let the editor widen past its 100 px preferred width; the label stays
        // at 100x25.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(editor, gridBagConstraints);
    }
}
