/*
 * Stand-in for the private iras library (not available): formats numbers with a decimal pattern.
 */
package iras.misc;

import java.text.DecimalFormat;

public class ScientificFormat {

	private final DecimalFormat format;

	public ScientificFormat(String pattern) {
		format = new DecimalFormat(pattern);
	}

	public String format(double value) {
		return format.format(value);
	}
}
