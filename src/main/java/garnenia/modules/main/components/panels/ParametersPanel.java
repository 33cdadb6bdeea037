package garnenia.modules.main.components.panels;

import garnenia.code.eos.EOS;
import garnenia.modules.main.parameters.ProjectParameters;

import iras.components.IrasJSpinner;
import iras.mathparser.functions.HybridFunction;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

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
 * goes into the parameters at once; a number or expression that does not parse is not taken.
 */
public class ParametersPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private ProjectParameters param;

	/**
	 * Each one fills its control from param.
	 */
	private final ArrayList<Runnable> refreshers = new ArrayList<Runnable>();

	/**
	 * Set while the controls are filled, so that filling them is not taken as an edit.
	 */
	private boolean updating = false;

	private final JPanel form = new JPanel(new GridBagLayout());
	private final JComboBox<EOS> eosComboBox = new JComboBox<EOS>();
	private final JPanel eosPanel = new JPanel(new BorderLayout());
	private int row = 0;

	public ParametersPanel() {
		initComponents();
	}

	/**
	 * Shows the given parameters; later edits go into them.
	 */
	public void setParameters(ProjectParameters parameters) {
		this.param = parameters;
		updating = true;
		try {
			for (Runnable r : refreshers) {
				r.run();
			}
		} finally {
			updating = false;
		}
		revalidate();
		repaint();
	}

	private void initComponents() {
		setLayout(new BorderLayout());
		add(new JScrollPane(form), BorderLayout.CENTER);

		number("Grid size", p -> p.getGridSize(), (p, v) -> p.setGridSize(v.intValue()));
		number("X min", ProjectParameters::getMinX, ProjectParameters::setMin);
		number("X max", ProjectParameters::getMaxX, ProjectParameters::setMax);
		number("Max time", ProjectParameters::getMaxTime, ProjectParameters::setMaxTime);
		number("dT out", ProjectParameters::getdTOut, ProjectParameters::setdTOut);
		number("dt", ProjectParameters::getDt, ProjectParameters::setDt);

		addRow("EOS", eosComboBox);
		eosComboBox.addActionListener(e -> {
			if (!updating && eosComboBox.getSelectedItem() != null) {
				param.setEos((EOS) eosComboBox.getSelectedItem());
				showEOSPanel();
			}
		});
		refreshers.add(() -> {
			// The current EOS stands in the list in place of the new one of its kind, so that its
			// own values are shown.
			eosComboBox.removeAllItems();
			for (EOS eos : EOS.getTypes()) {
				eosComboBox.addItem(eos.equals(param.getEos()) ? param.getEos() : eos);
			}
			eosComboBox.setSelectedItem(param.getEos());
			showEOSPanel();
		});
		addRow("", eosPanel);

		check("Advective", ProjectParameters::isUseAdvective, ProjectParameters::setUseAdvective);
		check("Diffusion", ProjectParameters::isUseDiffusion, ProjectParameters::setUseDiffusion);
		check("Neutrino", ProjectParameters::isUseNeutrino, ProjectParameters::setUseNeutrino);
		check("Reaction", ProjectParameters::isUseReaction, ProjectParameters::setUseReaction);
		number("m_s", ProjectParameters::getM_s, ProjectParameters::setM_s);
		number("T0", ProjectParameters::getT0, ProjectParameters::setT0);
		number("ne", ProjectParameters::getNe, ProjectParameters::setNe);
		function("n Total", ProjectParameters::getnTotal);
		function("n Strange", ProjectParameters::getnStrange);

		text("Animation dir", ProjectParameters::getAnimationDir, ProjectParameters::setAnimationDir);
		text("Animation name", ProjectParameters::getAnimationName, ProjectParameters::setAnimationName);
		check("Animate", ProjectParameters::isAnimate, ProjectParameters::setAnimate);
		final JComboBox<String> typeComboBox = new JComboBox<String>(
				ProjectParameters.getFileTypes().toArray(new String[0]));
		addRow("Image type", typeComboBox);
		typeComboBox.addActionListener(e -> {
			if (!updating) {
				param.setFileType((String) typeComboBox.getSelectedItem());
			}
		});
		refreshers.add(() -> typeComboBox.setSelectedItem(param.getFileType()));

		// Takes the spare height, so the rows stay at the top.
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.weighty = 1.0;
		form.add(new JPanel(), c);
	}

	private void showEOSPanel() {
		eosPanel.removeAll();
		eosPanel.add(param.getEos().getPanel(), BorderLayout.CENTER);
		eosPanel.revalidate();
		eosPanel.repaint();
	}

	private void number(String label, final ToDoubleFunction<ProjectParameters> get,
			final BiConsumer<ProjectParameters, Double> set) {
		final IrasJSpinner spinner = new IrasJSpinner();
		spinner.setPrecision(8);
		spinner.setShowSpinner(false);
		addRow(label, spinner);
		spinner.addActionListener(e -> {
			if (!updating) {
				set.accept(param, spinner.getValue());
			}
		});
		refreshers.add(() -> spinner.setValue(get.applyAsDouble(param)));
	}

	private void check(String label, final Predicate<ProjectParameters> get,
			final BiConsumer<ProjectParameters, Boolean> set) {
		final JCheckBox box = new JCheckBox();
		addRow(label, box);
		box.addActionListener(e -> set.accept(param, box.isSelected()));
		refreshers.add(() -> box.setSelected(get.test(param)));
	}

	private void text(String label, final Function<ProjectParameters, String> get,
			final BiConsumer<ProjectParameters, String> set) {
		final JTextField field = new JTextField(10);
		addRow(label, field);
		onEdit(field, () -> set.accept(param, field.getText()));
		refreshers.add(() -> field.setText(get.apply(param)));
	}

	/**
	 * An analytic expression in x.
	 */
	private void function(String label, final Function<ProjectParameters, HybridFunction> get) {
		final JTextField field = new JTextField(10);
		field.setToolTipText("Expression in x, e.g. exp(-x)");
		addRow(label, field);
		final Runnable refresh = () -> field.setText(get.apply(param).getAnalytic().getFunctionString());
		onEdit(field, () -> {
			try {
				get.apply(param).getAnalytic().setFunctionString(field.getText());
				get.apply(param).select(HybridFunction.ANALYTIC);
			} catch (Exception e) {
				refresh.run();
			}
		});
		refreshers.add(refresh);
	}

	/**
	 * Runs the edit on Enter and when the field loses the focus.
	 */
	private void onEdit(JTextField field, final Runnable edit) {
		field.addActionListener(e -> edit.run());
		field.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				edit.run();
			}
		});
	}

	private void addRow(String label, JComponent editor) {
		editor.setName(label);
		JLabel jLabel = new JLabel(label);
		jLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		GridBagConstraints c = new GridBagConstraints();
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
