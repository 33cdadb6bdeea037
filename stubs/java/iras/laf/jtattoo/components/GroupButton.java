/*
 * Stand-in for the private iras library (not available): a button with an icon (64 px on the
 * desktop page, 32 px in the toolbar) and a label that runs its command when clicked.
 */
package iras.laf.jtattoo.components;

import iras.commands.Command;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

public class GroupButton extends GroupItem {

	private static final long serialVersionUID = 1L;

	private final String label;
	private final String icon64;
	private final String icon32;
	private final Command command;
	private final Color background;

	public GroupButton(String label, String icon64, String icon32, Command command, Color background) {
		this.label = label;
		this.icon64 = icon64;
		this.icon32 = icon32;
		this.command = command;
		this.background = background;
	}

	@Override
	public JComponent createComponent(boolean large) {
		JButton button = new JButton(label, new ImageIcon(getClass().getResource(large ? icon64 : icon32)));
		button.setVerticalTextPosition(SwingConstants.BOTTOM);
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		button.setBackground(background);
		button.setForeground(Color.WHITE);
		button.setFocusPainted(false);
		button.setToolTipText(label);
		if (!large) {
			button.setFont(button.getFont().deriveFont(10f));
		}
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				command.execute();
			}
		});
		return button;
	}
}
