/*
 * Stand-in for the private iras library (not available): an entry of a desktop group or of the
 * toolbar. It is plain data, saved with the toolbar, and makes a new Swing component on request.
 */
package iras.laf.jtattoo.components;

import java.io.Serializable;

import javax.swing.JComponent;

public abstract class GroupItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the component: large for the desktop page, small for the toolbar.
	 */
	public abstract JComponent createComponent(boolean large);
}
