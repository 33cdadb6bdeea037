/*
 * Holds the physical and numeric constants shared across the simulation code. Some are plain
 * initializers; the rest are filled in by a static block that derives reaction, diffusion,
 * conduction, gravity and emission factors and then scales them by dimension factors into the
 * code's internal units. It also defines the integer slots used to index each cell's f and fp
 * arrays. The diquark gap Delta0 of 100 gives a critical temperature Tc of 2^(1/3) × 0.57 × 100,
 * about 71.8.
 */
package garnenia.code;

//===========================================================================================================
// CONSTANTS
//===========================================================================================================

public class Constants
{	
	//-------------------------------------------------------------------------------------------------------
	// CONSTRUCTOR
	//-------------------------------------------------------------------------------------------------------

	private static final long serialVersionUID = 1L;
	
	//Private constructor
	private Constants()
	{
		//Inner Class Initialization
	}
	
	//Inner Class Disposal
	public void dispose()
	{		
	}

	//-------------------------------------------------------------------------------------------------------
	// VARIABLES
	//-------------------------------------------------------------------------------------------------------

	//Pi variables
	public static double pi = Math.PI;
	public static double pi2 = Math.PI * Math.PI;
	public static double otd = 1.0 / 3.0;
	public static double ftd = 4.0 / 3.0;
	/**
	 * Fields declared without a value here stay 0 until the static block below assigns them. That
	 * block runs after every field initializer above it, so values such as hbarc and alpha_C are
	 * already set when it reads them.
	 */
	public static double tqp2;
	public static double oqp2;
	public static double ptd;
	public static double ttd = 2.0 / 3.0;
	public static double oop2;
	public static double sfp2;

	//Numeric variables
	public static double hbar = 1.05457266e-27 / 1.60217646e-6;

	public static double c = 2.99792458e10;
	/**
	 * hbar is ħ in erg·s converted to MeV·s, about 6.58e-22. Multiplying by c in cm/s makes hbarc
	 * about 1.973e-11 MeV·cm, which is 197.3 MeV·fm.
	 */
	public static double hbarc = hbar * c;
	public static double R_dim;
	public static double n_dim;
	public static double D_dim;
	public static double K_dim;
	public static double h_dim;
	public static double G_dim;
	public static double M_dim;
	public static double cabibo;
	public static double Gf;
	public static double rxn_fac;
	public static double rxn_fac12;
	public static double rxn_fac34;
	public static double dfn_fac;
	public static double cdn_fac;
	public static double grv_fac;
	public static double emissFac1;
	public static double emissFac2;
	public static double emissFacURCA;
	public static double emissConst;
	public static double alpha_C = 0.4;
	public static double aC_eff;
	public static double mfp_fac;

	//Diquark Gap
	public static double Delta0 = 100.0;
	//Critical Temperature
	public static double Tc = Math.pow(2.0, 1.0/3.0)*0.57*Delta0; 

	//Definitions
	public static final int D_1 = 1;
	/**
	 * D_1 through D_3, U1 and EE index the per-cell f array. The initializer stores ns at D_1,
	 * ns+nd at D_2 and the total at D_3, and entropy at EE. Slot numbers overlap between groups,
	 * such as EE and V1 both being 5, because they index different arrays.
	 */
	public static final int D_2 = 2;
	public static final int D_3 = 3;
	public static final int U1 = 4;
	public static final int EE = 5;
	public static final int N_1 = 1; //matter component of N/S for Debugging and Plotting
	public static final int N_2 = 2; //matter component of N/S for Debugging and Plotting
	public static final int N_3 = 3; //matter component of N/S for Debugging and Plotting
	public static final int N_4 = 4; //antimatter component of N/S for Debugging and Plotting

	public static final int V1 = 5; //matter component of V/R for Debugging and Plotting
	public static final int HH = 6; 
	public static final int TT = 7;
	public static final int PP = 8; //pressure for Debugging and Plotting

	public static final int dfsn = 1;
	public static final int RR = 2;
	public static final int PC = 3;
	public static final int emiss = 4;

	public static final int NAvars = 4;

	//Derived factors, scaled to the code's dimensionless units
	static
	{
		// A local pi is used here; the results match the public pi field, which is initialized
		// first.
		double myPi = Math.PI;
		double myPi2 = myPi * myPi;
		oop2 = 1.0 / myPi / myPi;
		oqp2 = 0.25 / myPi / myPi;
		tqp2 = 3.0 * oqp2;
		ptd = Math.pow(myPi, 2.0 / 3.0);
		sfp2 = myPi2 * 7.0 / 5.0;

		double erg_MeV = 1.60217646e-6;
		double Gcgs = 6.67259e-8;
		// With alpha_C = 0.4 this gives 1 + 3.2 / (3π) ≈ 1.340.
		aC_eff = 1.0 + 8.0 * alpha_C / 3.0 / myPi;
		cabibo = 0.252680255;
		Gf = 1.16637e-11;
		rxn_fac = 16.0 * Math.pow(Gf * Math.sin(cabibo) * Math.cos(cabibo), 2.0) / (5.0 * Math.pow(myPi, 5.0));
		rxn_fac12 = alpha_C * (34.0 / (5.0 * myPi)) * Math.pow(Gf * Math.cos(cabibo), 2.0);
		rxn_fac34 = 17.0 / (40.0 * myPi) * Math.pow(Gf * Math.sin(cabibo), 2.0);
		dfn_fac = 0.001 / hbarc / c;
		cdn_fac = 1.2e27 * hbarc * hbar;
		grv_fac = Gcgs * erg_MeV / hbarc / Math.pow(c, 4.0);
		emissFac1 = alpha_C * (457.0 * myPi / 840.0) * Math.pow(Gf * Math.cos(cabibo), 2.0);
		// Evaluates to 0.5 × (1 + 0.1013 × 0.6433 − 0.5252) ≈ 0.270.
		emissConst = 0.5 * (1.0 + oop2 * 294.0 / 457.0 - 240.0 / 457.0);
		emissFac2 = 457.0 * myPi / 840.0 * Math.pow(Gf * Math.sin(cabibo), 2.0);
		emissFacURCA = alpha_C * alpha_C * Math.pow(Gf * Math.cos(cabibo), 2.0);

		n_dim = 1e6;
		h_dim = 1e9;
		R_dim = n_dim * hbarc;
		D_dim = 1.0 / hbarc;
		K_dim = n_dim / hbarc;
		G_dim = hbarc * hbarc * h_dim;
		M_dim = Math.pow(hbarc, 3.0);

		// Each raw factor is divided by its dimension scale, for example R_dim = 1e6 × hbarc ≈
		// 1.97e-5. This step must come after the scales on the lines above are computed, or the
		// divisions would use zeros. emissFacURCA is not rescaled.
		rxn_fac /= R_dim;
		rxn_fac12 /= R_dim;
		rxn_fac34 /= R_dim;
		dfn_fac /= D_dim;
		cdn_fac /= K_dim;
		grv_fac /= G_dim;
		emissFac1 /= R_dim;
		emissFac2 /= R_dim;
		mfp_fac = n_dim / Math.pow(hbarc, 3.0);
	}
}
