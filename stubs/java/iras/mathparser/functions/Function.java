/*
 * Stand-in for the private iras library (not available): a function y(x).
 */
package iras.mathparser.functions;

import java.io.Serializable;

public abstract class Function implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract double getY(double x);

	public abstract void copy(Function f);

	public void dispose() {
	}
}
