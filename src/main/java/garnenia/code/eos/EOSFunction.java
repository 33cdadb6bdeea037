/*
 * Base class for one-variable functions whose subclasses supply a value (getY) and a slope (dF);
 * root runs Newton steps on them from a start point.
 */
package garnenia.code.eos;

import iras.mathparser.functions.Function;

public abstract class EOSFunction extends Function {

	private static final long serialVersionUID = 1L;

	public EOSFunction() {

		initialize();
	}
	
	private void initialize(){
	
	}
	
	public void dispose(){
		super.dispose();
	}
	
	public void copy(Function f){
		
	}
	
	public abstract double getY(double x);
	public abstract double dF(double x);
	
	// Newton-Raphson iteration; returns -1 if no root is found within ntrial steps
	public double root(int ntrial, double x0, double tolx, double tolf){
		double p, x, y, df;
		
		x = x0;
		for(int i=1; i<=ntrial; i++){
			
			y = getY(x);
			df = dF(x);
			// The residual is tested before each step and the step size after it. A zero dF makes
			// p infinite or NaN.
			if( Math.abs(y) <= tolf) return x;
			
			p = -y;
			p /= df;
			x += p;
			
			if( Math.abs(p) <= tolx) return x;
		}
		
		System.out.println("Unable to find root to desired precision");
		return -1;
	}
}
