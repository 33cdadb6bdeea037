/*
 * Shows a ProjectParameters object as a form of labelled rows and writes user edits back into it.
 * Every control reports to one listener. edit finds the control by identity, calls only that
 * control's setter, then runs updatePanel to refill every control from the parameters. The
 * updating flag silences the events that this refilling fires, so it neither writes back nor
 * recurses. setParameters must run before any edit, and it also rebuilds the EOS list and shows
 * the chosen EOS's own panel.
 */
package garnenia.modules.main.components.panels;

import garnenia.code.eos.EOS;
import garnenia.modules.main.parameters.ProjectParameters;

import iras.components.IrasJSpinner;
import iras.mathparser.functions.HybridFunction;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Editor for the project parameters that the calculation and the animation export read. Each edit
 * goes into the parameters at once, and the controls then show what the parameters hold; a number
 * or expression that does not parse is not taken.
 */
public class ParametersPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by setParameters; edit, updatePanel and showEOSPanel all read it without a null
	 * test, so it must be set before the form is shown.
	 */
	private ProjectParameters param;

	/**
	 * Set while the controls are filled, so that filling them is not taken as an edit.
	 */
	private boolean updating = false;

	/**
	 * form holds the rows; eosPanel sits in one of them and holds the panel of the current EOS,
	 * swapped by showEOSPanel.
	 */
	private final JPanel form = new JPanel(new GridBagLayout());
	private final JPanel eosPanel = new JPanel(new BorderLayout());
	/**
	 * Next free row of form; addRow uses it and moves it on by one, and the filler at the end of
	 * initComponents takes the row after the last.
	 */
	private int row = 0;

	/**
	 * Takes the edit of the control that fires it.
	 */
	private final ActionListener editListener = new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			edit(evt.getSource());
		}
	};

	private IrasJSpinner gridSizeSpinner;
	private IrasJSpinner minSpinner;
	private IrasJSpinner maxSpinner;
	private IrasJSpinner maxTimeSpinner;
	private IrasJSpinner dTOutSpinner;
	private IrasJSpinner dtSpinner;
	private JComboBox<EOS> eosComboBox;
	private JCheckBox advectiveBox;
	private JCheckBox diffusionBox;
	private JCheckBox neutrinoBox;
	private JCheckBox reactionBox;
	private IrasJSpinner m_sSpinner;
	private IrasJSpinner T0Spinner;
	private IrasJSpinner neSpinner;
	private JTextField nTotalField;
	private JTextField nStrangeField;
	private JTextField animationDirField;
	private JTextField animationNameField;
	private JCheckBox animateBox;
	private JComboBox<String> typeComboBox;

	public ParametersPanel() {
		initComponents();
	}

	/**
	 * Shows the given parameters; later edits go into them.
	 */
	public void setParameters(ProjectParameters parameters) {
		this.param = parameters;
		// Emptying and refilling the combo box fires its action events; with updating set, edit
		// drops them instead of storing a half-built selection.
		updating = true;
		// The current EOS stands in the list in place of the new one of its kind, so that its own
		// values are shown.
		eosComboBox.removeAllItems();
		for (EOS eos : EOS.getTypes()) {
			eosComboBox.addItem(eos.equals(param.getEos()) ? param.getEos() : eos);
		}
		updating = false;
		showEOSPanel();
		updatePanel();
		revalidate();
		repaint();
	}

	/**
	 * Fills the controls from param.
	 */
	private void updatePanel() {
		// Each setter below may fire an action event; updating makes edit return at once, so
		// refilling after an edit does not call edit again.
		updating = true;
		gridSizeSpinner.setValue(param.getGridSize());
		minSpinner.setValue(param.getMinX());
		maxSpinner.setValue(param.getMaxX());
		maxTimeSpinner.setValue(param.getMaxTime());
		dTOutSpinner.setValue(param.getdTOut());
		dtSpinner.setValue(param.getDt());
		eosComboBox.setSelectedItem(param.getEos());
		advectiveBox.setSelected(param.isUseAdvective());
		diffusionBox.setSelected(param.isUseDiffusion());
		neutrinoBox.setSelected(param.isUseNeutrino());
		reactionBox.setSelected(param.isUseReaction());
		m_sSpinner.setValue(param.getM_s());
		T0Spinner.setValue(param.getT0());
		neSpinner.setValue(param.getNe());
		// Only the analytic expression of each function is shown, whatever mode the function is
		// in.
		nTotalField.setText(param.getnTotal().getAnalytic().getFunctionString());
		nStrangeField.setText(param.getnStrange().getAnalytic().getFunctionString());
		animationDirField.setText(param.getAnimationDir());
		animationNameField.setText(param.getAnimationName());
		animateBox.setSelected(param.isAnimate());
		typeComboBox.setSelectedItem(param.getFileType());
		updating = false;
	}

	/**
	 * Writes the value of the edited control into param, then shows what param holds.
	 */
	private void edit(Object source) {
		// Drops the events fired while updatePanel or setParameters fill the controls.
		if (updating) return;
		// Each test compares the source by identity, so only the setter of the control that fired
		// runs; the grid size is cast to an int before it is stored.
		if (source == gridSizeSpinner) param.setGridSize((int) gridSizeSpinner.getValue());
		if (source == minSpinner) param.setMin(minSpinner.getValue());
		if (source == maxSpinner) param.setMax(maxSpinner.getValue());
		if (source == maxTimeSpinner) param.setMaxTime(maxTimeSpinner.getValue());
		if (source == dTOutSpinner) param.setdTOut(dTOutSpinner.getValue());
		if (source == dtSpinner) param.setDt(dtSpinner.getValue());
		// A null selection is skipped; a new EOS also replaces the panel shown under the list.
		if (source == eosComboBox && eosComboBox.getSelectedItem() != null) {
			param.setEos((EOS) eosComboBox.getSelectedItem());
			showEOSPanel();
		}
		if (source == advectiveBox) param.setUseAdvective(advectiveBox.isSelected());
		if (source == diffusionBox) param.setUseDiffusion(diffusionBox.isSelected());
		if (source == neutrinoBox) param.setUseNeutrino(neutrinoBox.isSelected());
		if (source == reactionBox) param.setUseReaction(reactionBox.isSelected());
		if (source == m_sSpinner) param.setM_s(m_sSpinner.getValue());
		if (source == T0Spinner) param.setT0(T0Spinner.getValue());
		if (source == neSpinner) param.setNe(neSpinner.getValue());
		// A text that does not parse leaves the function unchanged, so updatePanel below puts its
		// previous expression back in the field.
		if (source == nTotalField) setFunction(param.getnTotal(), nTotalField.getText());
		if (source == nStrangeField) setFunction(param.getnStrange(), nStrangeField.getText());
		if (source == animationDirField) param.setAnimationDir(animationDirField.getText());
		if (source == animationNameField) param.setAnimationName(animationNameField.getText());
		if (source == animateBox) param.setAnimate(animateBox.isSelected());
		if (source == typeComboBox) param.setFileType((String) typeComboBox.getSelectedItem());
		// Refilling every control shows what the setters actually stored, which can differ from
		// what was typed, as with a rejected expression.
		updatePanel();
	}

	/**
	 * An expression in x that does not parse leaves the function as it was.
	 */
	private void setFunction(HybridFunction function, String text) {
		// select runs only when setFunctionString does not throw, so after a bad text the
		// function's mode is not switched.
		try {
			function.getAnalytic().setFunctionString(text);
			function.select(HybridFunction.ANALYTIC);
		} catch (Exception e) {
		}
	}

	/**
	 * Rows are placed in the order of these calls, since each helper takes the next value of row.
	 */
	private void initComponents() {
		setLayout(new BorderLayout());
		add(new JScrollPane(form), BorderLayout.CENTER);

		gridSizeSpinner = number("Grid size");
		minSpinner = number("X min");
		maxSpinner = number("X max");
		maxTimeSpinner = number("Max time");
		dTOutSpinner = number("dT out");
		dtSpinner = number("dt");
		eosComboBox = new JComboBox<EOS>();
		eosComboBox.addActionListener(editListener);
		addRow("EOS", eosComboBox);
		// An unlabelled row under the EOS choice holds eosPanel, filled later by showEOSPanel once
		// param is set.
		addRow("", eosPanel);
		advectiveBox = check("Advective");
		diffusionBox = check("Diffusion");
		neutrinoBox = check("Neutrino");
		reactionBox = check("Reaction");
		m_sSpinner = number("m_s");
		T0Spinner = number("T0");
		neSpinner = number("ne");
		nTotalField = text("n Total");
		nStrangeField = text("n Strange");
		nTotalField.setToolTipText("Expression in x, e.g. exp(-x)");
		nStrangeField.setToolTipText("Expression in x, e.g. exp(-x)");
		animationDirField = text("Animation dir");
		animationNameField = text("Animation name");
		animateBox = check("Animate");
		typeComboBox = new JComboBox<String>(ProjectParameters.getFileTypes().toArray(new String[0]));
		typeComboBox.addActionListener(editListener);
		addRow("Image type", typeComboBox);

		// Takes the spare height, so the rows stay at the top.
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.weighty = 1.0;
		form.add(new JPanel(), c);
	}

	private void showEOSPanel() {
		eosPanel.removeAll();
		// The EOS object supplies its own editor panel, which fills eosPanel.
		eosPanel.add(param.getEos().getPanel(), BorderLayout.CENTER);
		// Swapping a child after layout needs revalidate for the new size and repaint to clear the
		// old panel.
		eosPanel.revalidate();
		eosPanel.repaint();
	}

	private IrasJSpinner number(String label) {
		IrasJSpinner spinner = new IrasJSpinner();
		spinner.setPrecision(8);
		spinner.setShowSpinner(false);
		spinner.addActionListener(editListener);
		addRow(label, spinner);
		return spinner;
	}

	private JCheckBox check(String label) {
		JCheckBox box = new JCheckBox();
		box.addActionListener(editListener);
		addRow(label, box);
		return box;
	}

	/**
	 * Takes the edit on Enter and when the field loses the focus.
	 */
	private JTextField text(String label) {
		JTextField field = new JTextField(10);
		field.addActionListener(editListener);
		field.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				// The field is the event's source, so edit takes it the same way as an Enter
				// press.
				edit(evt.getSource());
			}
		});
		addRow(label, field);
		return field;
	}

	private void addRow(String label, JComponent editor) {
		editor.setName(label);
		JLabel jLabel = new JLabel(label);
		jLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		GridBagConstraints c = new GridBagConstraints();
		// The label goes in column 0 of the current row; the editor below goes in column 1 of the
		// same row, and row++ there moves the next call down one.
		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 2, 2, 2);
		form.add(jLabel, c);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = row++;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.insets = new Insets(2, 2, 2, 2);
		form.add(editor, c);
	}
}
