/*
 * Stand-in for the private iras library (not available): a vertical line between toolbar buttons.
 */
package iras.laf.jtattoo.components;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class GroupSeparator extends GroupItem {

	private static final long serialVersionUID = 1L;

	@Override
	public JComponent createComponent(boolean large) {
		JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
		separator.setPreferredSize(new Dimension(6, large ? 64 : 40));
		return separator;
	}
}
