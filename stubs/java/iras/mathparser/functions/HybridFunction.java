/*
 * Stand-in for the private iras library (not available): a function with named representations,
 * of which the selected one gives the values. The analytic one is the only representation.
 */
package iras.mathparser.functions;

public class HybridFunction extends Function {

	private static final long serialVersionUID = 1L;

	public static final String ANALYTIC = "Analytic";

	private final AnalyticFunction analytic = new AnalyticFunction();
	private Function selected = analytic;

	public AnalyticFunction getAnalytic() {
		return analytic;
	}

	public void select(String name) throws Exception {
		if (!ANALYTIC.equals(name)) {
			throw new Exception("No representation named " + name);
		}
		selected = analytic;
	}

	@Override
	public double getY(double x) {
		return selected.getY(x);
	}

	@Override
	public void copy(Function f) {
		if (f instanceof HybridFunction) {
			analytic.copy(((HybridFunction) f).analytic);
		}
	}
}
