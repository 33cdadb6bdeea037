/*
 * Stand-in for the private iras library (not available): a number field with an optional pair of
 * arrows. Enter, leaving the field or an arrow takes the typed value and fires an ActionEvent; a
 * text that is not a number is not taken and the field shows the last value again. A text left as
 * it was shown keeps the exact value, which the shown digits may round.
 */
package iras.components;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.BasicArrowButton;

public class IrasJSpinner extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JTextField field = new JTextField();
	private final JPanel arrows = new JPanel(new GridLayout(2, 1));
	private final EventListenerList actionListeners = new EventListenerList();
	private double value = 0;
	private int precision = 4;
	private double step = 1;

	/**
	 * The text last shown for value.
	 */
	private String shown = "";

	public IrasJSpinner() {
		super(new BorderLayout());
		add(field, BorderLayout.CENTER);
		BasicArrowButton up = new BasicArrowButton(SwingConstants.NORTH);
		BasicArrowButton down = new BasicArrowButton(SwingConstants.SOUTH);
		up.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				take(value + step);
			}
		});
		down.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				take(value - step);
			}
		});
		arrows.add(up);
		arrows.add(down);
		add(arrows, BorderLayout.EAST);
		field.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				commit();
			}
		});
		field.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				commit();
			}
		});
		show(value);
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
		show(value);
	}

	/**
	 * Number of significant digits shown.
	 */
	public void setPrecision(int digits) {
		this.precision = digits;
		show(value);
	}

	public void setShowSpinner(boolean show) {
		arrows.setVisible(show);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		field.setEnabled(enabled);
	}

	public void addActionListener(ActionListener l) {
		actionListeners.add(ActionListener.class, l);
	}

	private void commit() {
		if (field.getText().equals(shown)) {
			return;
		}
		try {
			double v = Double.parseDouble(field.getText().trim());
			if (v != value) {
				take(v);
			}
		} catch (NumberFormatException e) {
			show(value);
		}
	}

	private void take(double v) {
		setValue(v);
		ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "value");
		for (ActionListener l : actionListeners.getListeners(ActionListener.class)) {
			l.actionPerformed(evt);
		}
	}

	private void show(double v) {
		String s = String.format(Locale.ROOT, "%." + precision + "g", v);
		if (s.contains(".") && !s.contains("e")) {
			s = s.replaceAll("0+$", "").replaceAll("\\.$", ".0");
		}
		shown = s;
		field.setText(s);
	}
}
