/*
 * Stand-in for the private iras library (not available): a Metal theme in dark red.
 */
package iras.laf.jtattoo.plaf.custom;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Metal theme with three fixed red primary colours; all other colours keep Metal's defaults.
 */
public class CustomRedTheme extends DefaultMetalTheme {

	private static final ColorUIResource primary1 = new ColorUIResource(110, 0, 0);
	private static final ColorUIResource primary2 = new ColorUIResource(170, 60, 60);
	private static final ColorUIResource primary3 = new ColorUIResource(220, 170, 170);

	@Override
	public String getName() {
		return "Red";
	}

	@Override
	protected ColorUIResource getPrimary1() {
		return primary1;
	}

	@Override
	protected ColorUIResource getPrimary2() {
		return primary2;
	}

	@Override
	protected ColorUIResource getPrimary3() {
		return primary3;
	}
}
