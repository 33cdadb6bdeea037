/*
 * Stand-in for the private iras library (not available): a function given as an expression in x,
 * parsed and evaluated by exp4j. Only the text is saved; the parsed form is rebuilt from it.
 */
package iras.mathparser.functions;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

public class AnalyticFunction extends Function {

	private static final long serialVersionUID = 1L;

	private String functionString = "0";
	private transient Expression expression;

	/**
	 * Throws when the text does not parse, and then keeps the previous expression.
	 */
	public void setFunctionString(String s) throws Exception {
		Expression e = new ExpressionBuilder(s).variables("x").build();
		e.setVariable("x", 0);
		e.validate(true);
		functionString = s;
		expression = e;
	}

	public String getFunctionString() {
		return functionString;
	}

	@Override
	public synchronized double getY(double x) {
		if (expression == null) {
			expression = new ExpressionBuilder(functionString).variables("x").build();
		}
		return expression.setVariable("x", x).evaluate();
	}

	@Override
	public void copy(Function f) {
		if (f instanceof AnalyticFunction) {
			functionString = ((AnalyticFunction) f).functionString;
			expression = null;
		}
	}
}
