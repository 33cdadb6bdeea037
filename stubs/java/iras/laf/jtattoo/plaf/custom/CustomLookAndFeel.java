/*
 * Stand-in for the private iras library (not available): a plain Metal look-and-feel whose theme
 * can be set.
 */
package iras.laf.jtattoo.plaf.custom;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

public class CustomLookAndFeel extends MetalLookAndFeel {

	private static final long serialVersionUID = 1L;

	/**
	 * Sets the theme and installs the look-and-feel again so that it takes effect.
	 */
	public static void setTheme(MetalTheme theme) throws UnsupportedLookAndFeelException {
		setCurrentTheme(theme);
		UIManager.setLookAndFeel(new CustomLookAndFeel());
	}
}
