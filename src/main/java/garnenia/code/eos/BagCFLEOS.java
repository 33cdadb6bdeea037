package garnenia.code.eos;

import garnenia.code.Constants;
import garnenia.code.eos.components.BagPanel;

import javax.swing.JPanel;

/**
 * Bag EOS plus a CFL pairing term. The term is added to the pressure and its doubled value is
 * taken off the enthalpy.
 */
public class BagCFLEOS extends BagEOS{

	private static final long serialVersionUID = 1L;

	public BagCFLEOS() {
		initialize();
	}
	
	private void initialize(){
		
	}
	
	public void dispose(){
		super.dispose();
	}

	@Override
	public String getName() {
		return "Bag CFL";
	}
	

	/**
	 * Calculate the pressure including the CFL contribution
	 */
	public double calcPressure(double mu_u, double mu_d, double mu_s, double T){
		
		//get the regular Bag Pressure
		double bagValue = super.calcPressure(mu_u, mu_d, mu_s, T);

		//get the CFL factor
		double cflFactor = CFLfactor(mu_u, mu_d, mu_s, T);				
		
		return bagValue + cflFactor;
	}
	
	protected void setEnthalpyVelocity(double []fm, double [] fp){
		// The arguments are passed as fp[3], fp[2], fp[1] so they match CFLfactor's order (mu_u,
		// mu_d, mu_s). fp[7] is T, and fp[8] must already hold the pressure. The CFL term is scaled by
		// h_dim like the pressure in fp[8].
		fp[6]= 4*(fp[8]+B_h_dim)-2*CFLfactor(fp[3], fp[2], fp[1], fp[7])/Constants.h_dim; //in GeV/fm^3
		fp[5] = fm[4]/fp[6]; // in fm^-1
	}
	
	public double CFLfactor(double mu_u, double mu_d, double mu_s, double T){
		double k;

		// At or above Tc the square root gives NaN. The T < Tc test below then selects 0, so the
		// NaN is never returned.
		double Delta = Math.pow(2, -1.0/6.0)*Constants.Delta0*Math.pow(1-(Math.pow(T/Constants.Tc,2)),0.5);  //calculate Delta
		double mucfl = (mu_u+mu_d+mu_s)/3;           // calculate mucfl
		double cflc = (3/Constants.pi2)*Delta*Delta*mucfl*mucfl;                             // calculate final CFLfactor

		//Do if-- statment for CFL formula
		if(T<Constants.Tc && Math.abs(mu_u-mu_s) < Delta)  {
			k = cflc;
		}
		else k = 0;
		
		return k;
	}

	@Override
	protected BagFunction getFunction(){
		return new BagCFLFunction();
	}
	
	protected class BagCFLFunction extends BagFunction{
		
		private double c3;
		
		private final double pi2 = 9.8696044010893585881807556325250;
		private double D1, D2, D3;
		
		protected BagCFLFunction(){
			D1 = pi2*19.0/9.0;
			D2 = 0;
			// D3 = 3*D1, so dF is the derivative of getY.
			D3 = pi2*19.0/3.0;

		}

		@Override
		public double getY(double x){
		
			return D1*Math.pow(x,3)+(x*D2)-c3;
		}
		
		@Override
		public double dF(double x){
		
			return D3*x*x+D2;
		}
		
		/**
		 * Only c3 and the sum c1^2 + c2^2 + c4^2 are kept. The separate potentials are not stored.
		 */
		public void setCoefficients(double c1, double c2, double c3, double c4) {
			this.c3 = c3;
			
			D2 = c4*c4+c1*c1+c2*c2;
		}		
	}

	@Override
	protected JPanel createPanel() {
		return new BagPanel(this);
	}
}
