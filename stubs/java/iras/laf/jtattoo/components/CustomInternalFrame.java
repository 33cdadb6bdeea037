/*
 * Stand-in for the private iras library (not available): base of the program's internal frames,
 * with the names of their icons and a clear() that empties the frame.
 */
package iras.laf.jtattoo.components;

import javax.swing.JInternalFrame;

public class CustomInternalFrame extends JInternalFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Removes the content of the frame; subclasses also release their own data.
	 */
	public void clear() {
		getContentPane().removeAll();
	}

	/**
	 * The 16x16 icon of the frame.
	 */
	protected String getIconName_16() {
		return "/iras/laf/images/desktop_16.png";
	}

	/**
	 * The 32x32 icon of the frame.
	 */
	protected String getIconName_32() {
		return "/iras/laf/images/desktop_32.png";
	}
}
