package garnenia.code.eos;

import garnenia.code.Constants;
import garnenia.code.eos.components.BagPanel;
import garnenia.code.grid.Cell;

import javax.swing.JPanel;

/**
 * Bag-model EOS. The temperature is recovered by a Newton solve that makes the entropy match the
 * conserved value in slot 5.
 */
public class BagEOS extends EOS {

	private static final long serialVersionUID = 1L;
	protected double B;
	
	private static final double B_145 = 145.;
	
	protected double B_h_dim;//in dimensionless units
	
	private static double tolx = 1.0e-12;
	private static double tolf = 1.0e-11;

	private static double D1 = 5.208957878352717;
	
	public BagEOS() {
		initialize();
	}
	
	private void initialize(){
		// B = 145^4 MeV^4. Set B only through setB so that B_h_dim stays in step.
		setB(Math.pow(B_145,4)); //MeV^4
	}
	
	public void dispose(){
		super.dispose();
	}
	
	@Override
	public String getName() {
		return "Bag";
	}

	public void calcPrimVars(Cell cell) throws Exception {
		
		/*Calculate the primitive variables from the conservative variables
	     puts primitive variables in array fp. Requires array of required 
	     conserved variables (including electron number density), in array fm*/
		
		double [] f = cell.getFm();
		double [] fp = cell.getFp();
		
		BagFunction function = getFunction(); //get a new copy of the EOS function
		
		double ns = cell.getNs();
		double nd = cell.getNd();
		double nu = cell.getNu();
		double ne = cell.getNe();
		
	    double mu_s, mu_d, mu_u, mu_e;
	    
	    mu_s = Math.pow((ns*Constants.pi2),Constants.otd);
	    // A negative density makes the fractional power NaN. Only mu_s is reset to 0. NaN in mu_d
	    // or mu_u reaches the check below and throws.
	    if(mu_s != mu_s) mu_s = 0; //catch NAN!
	    
	    mu_d = Math.pow((nd*Constants.pi2),Constants.otd);
	    mu_u = Math.pow((nu*Constants.pi2),Constants.otd);
	    mu_e = Math.pow((3*ne*Constants.pi2),Constants.otd);   //# Assumes mu_m = mu_e!

	    //Setup coefficients
	    double c1 = mu_s;
	    double c3 = f[5]*Constants.n_dim;
	    double c2 = mu_d;
	    double c4 = mu_u;
	    
	    // x == x is false only for NaN.
	    if (c1==c1 && c2==c2 && c4==c4){
	          // Starts from the previous temperature. The tiny offset keeps the start off exactly
	          // zero, where dF reduces to the sum of squared potentials.
	          double x  = fp[7]+5.0e-16;
	          
	          //Setup a function to be used to find the roots
				function.setCoefficients(c1, c2, c3, c4);
	          x = function.root(1000, x, tolx, tolf);
	          
	          double T = x;
	          // root returns -1 on failure. Any non-positive result becomes T = 0.01.
	          if (x <= 0 ) T = 1.0e-2;
	          
	          // setPrimVars must run first, because setEnthalpyVelocity reads the pressure it
	          // writes into fp[8].
	          setPrimVars(mu_s,mu_d,mu_u,mu_e,T,fp);
	          setEnthalpyVelocity(f, fp);
	    }
	    else throw new Exception("NAN in FindRoots coefficients!");
	}

	public void setPrimVars(double muS, double muD, double muU, double muE, double T, double [] fp){
		fp[1] = muS; //mu_s
		fp[2] = muD; //mu_d
		fp[3] = muU; //mu_u
		fp[4] = muE; //mu_e
		fp[7] = T;  //T
		
	//Calculate pressure
		double PP_sqm = calcPressure(muU, muD, muS, T);
		fp[8] = PP_sqm/Constants.h_dim;							    //  dimensionless
	}
	
	public double calcPressure(double mu_u, double mu_d, double mu_s, double T){
		// The T^4 coefficient is pi^2*19/36 = 5.20896.
		return Constants.pi2*Math.pow(T,4.0)*19.0/36.0+T*T*0.5*(mu_u*mu_u+mu_d*mu_d+mu_s*mu_s)+ Constants.oqp2*(Math.pow(mu_u,4.0)+ Math.pow(mu_d,4.0)+ Math.pow(mu_s,4.0))- B;
	}
	
	/**
	 * Solves a1*T^4 + b1*T^2 + c1 = 0 as a quadratic in T^2 and takes the + root. A negative
	 * discriminant or a negative root gives NaN.
	 */
	public double calcTemperature(double mu_u, double mu_d, double mu_s, double P){
		double a1 = D1;
		double b1 = (0.5*(mu_u*mu_u + mu_d*mu_d + mu_s*mu_s));
		double c1 = (Constants.oqp2*(Math.pow(mu_u,4.0)+ Math.pow(mu_d,4.0)+ Math.pow(mu_s,4.0))-getB()- P);

		double tt = -b1+Math.sqrt(b1*b1-4*a1*c1);
		tt /= (2*a1);
		tt = Math.sqrt(tt);
		
		return tt;
	}
	
	public double calcEntropy(double mu_u, double mu_d, double mu_s, double T){
		// pi^2*19/9 = 4*a1, so this is dP/dT of calcPressure, divided by n_dim.
		double EE = Constants.pi2*19.0/9.0*Math.pow(T,3)+T*(mu_u*mu_u+mu_d*mu_d+mu_s*mu_s);
		EE /= Constants.n_dim;
		return EE;
	}
	
	protected void setEnthalpyVelocity(double []fm, double [] fp){
		fp[6]= 4*(fp[8]+B_h_dim); //in GeV/fm^3
		// If fp[6] is 0, the division gives an infinite or NaN value.
		fp[5] = fm[4]/fp[6]; // in fm^-1
	}
	
	protected BagFunction getFunction(){
		return new BagFunction();
	}
	
	protected class BagFunction extends EOSFunction{

		private double c1;
		private double c2;
		private double c3;
		private double c4;
		
		private double c;
		
		private final double pi2 = 9.8696044010893585881807556325250;
		
		@Override
		public double getY(double x){
		
			// Zero when entropy*n_dim equals c3. calcPrimVars sets c3 = f[5]*n_dim.
			return pi2*19.0/9.0*Math.pow(x,3)+x*(c4*c4+c1*c1+c2*c2)-c3;
		}
		
		@Override
		public double dF(double x){
		
			return pi2*19.0/3.0*x*x+(c4*c4+c1*c1+c2*c2);
		}

		public void setCoefficients(double c1, double c2, double c3, double c4) {
			this.c1 = c1;
			this.c2 = c2;
			this.c3 = c3;
			this.c4 = c4;
		}		
	}
	

	/**
	 * @return the b
	 */
	public double getB() {
		return B;
	}

	/**
	 * @param b the b to set
	 */
	public void setB(double b) {
		B = b;
		B_h_dim = B/Constants.h_dim;
	}

	@Override
	protected JPanel createPanel() {
		return new BagPanel(this);
	}	
}
