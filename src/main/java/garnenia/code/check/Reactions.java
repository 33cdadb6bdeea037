/*
 * Fills a rate array R cell by cell from the primitive fields fp, reading every scale factor and
 * field index from the Globals singleton. reactionRates zeroes R, builds a per-cell helper value
 * from the N_1 component and m_s, then assigns component 1 and subtracts further terms from
 * components 1 and 2, so the order of the passes matters. The class is a lazily created singleton
 * with no state of its own.
 */
package garnenia.code.check;

public class Reactions 
{

	private static final long serialVersionUID = 1L;
	
	private static Reactions ref;
	private Reactions()
	{
		initialize();
	}
	public static Reactions instance()
	{
		if (Reactions.ref == null)
			Reactions.ref = new Reactions();
		return Reactions.ref;
	}
	private void initialize()
	{
	}
	public void dispose() 
	{
	}
	
	public void reactionRates(double[][][][] R, double[][][][] f, double[][][][] fp)
	{
		// Sized from f but filled from fp and read at R's indices, so f must be at least as large
		// as R and fp in the first three dimensions; index 0 on each axis is skipped, as in every
		// loop here.
		double[][][] mu_s = new double[f.length][f[0].length][f[0][0].length];
		
		GarneNiaArray.instance().initialize(R, 0.0);
		
		/* effective strange quark chemical potential (used in rate equations) */
		for (int i=1; i<mu_s.length; i++) 
		{
			for (int j=1; j<mu_s[i].length; j++) 
			{
				for (int k=1; k<mu_s[i][j].length; k++) 
				{
					// Each value is sqrt(N_1^2 + m_s^2); for example N_1 = 3 and m_s = 4 give 5.
					mu_s[i][j][k] = Math.sqrt(fp[i][j][k][Globals.instance().N_1]*fp[i][j][k][Globals.instance().N_1] +
							Globals.instance().m_s*Globals.instance().m_s);
				}
			}
		}
		
		/* set neutrino rate */
		for (int i=1; i<R.length; i++) 
		{
			for (int j=1; j<R[i].length; j++) 
			{
				for (int k=1; k<R[i][j].length; k++) 
				{
					// Component 1 is assigned, not added to, so it replaces the zero left by the
					// initialize call; the 1.e-5 term keeps the divisor nonzero when N_1 is zero.
					R[i][j][k][1] = Globals.instance().rxn_fac*fp[i][j][k][Globals.instance().N_2]*fp[i][j][k][Globals.instance().N_1]*fp[i][j][k][Globals.instance().N_1]*
									fp[i][j][k][Globals.instance().N_3]*fp[i][j][k][Globals.instance().N_3]*
									( Math.pow( fp[i][j][k][Globals.instance().N_2]-mu_s[i][j][k],3) + 
									   (fp[i][j][k][Globals.instance().N_2]-mu_s[i][j][k])*4.0*Globals.instance().myPi2*Math.pow( fp[i][j][k][Globals.instance().TT],2) )*
									Math.exp(-0.11/(fp[i][j][k][Globals.instance().N_1] + 1.e-5));
				}
			}
		}
		
		/* rate of change of quark number densities */
		for (int m=1; m<=2; m++) 
		{
			for (int i=1; i<R.length; i++) 
			{
				for (int j=1; j<R[i].length; j++) 
				{
					for (int k=1; k<R[i][j].length; k++) 
					{
						// The same term is subtracted from components 1 and 2, so component 1 ends
						// as the assigned rate minus it and component 2 starts from zero minus it.
						R[i][j][k][m] = R[i][j][k][m] -
										Globals.instance().rxn_fac34*mu_s[i][j][k]*Globals.instance().m_s*Globals.instance().m_s*Math.pow( fp[i][j][k][Globals.instance().TT],4)*
										(mu_s[i][j][k]-fp[i][j][k][Globals.instance().N_3]-fp[i][j][k][Globals.instance().N_4]);
					}
				}
			}
		}
		
		/* rate of change of quark number densities */
		for (int i=1; i<R.length; i++) 
		{
			for (int j=1; j<R[i].length; j++) 
			{
				for (int k=1; k<R[i][j].length; k++) 
				{
					// abs(d)*d squares the difference d = N_2 - N_3 - N_4 while keeping its sign:
					// d = -2 gives -4 and d = 2 gives 4.
					R[i][j][k][2] = R[i][j][k][2] - Globals.instance().rxn_fac12*fp[i][j][k][Globals.instance().N_2]*fp[i][j][k][Globals.instance().N_3]*
									Math.pow( fp[i][j][k][Globals.instance().TT],4) *
									Math.abs(fp[i][j][k][Globals.instance().N_2]-fp[i][j][k][Globals.instance().N_3]-fp[i][j][k][Globals.instance().N_4]) *
									(fp[i][j][k][Globals.instance().N_2]-fp[i][j][k][Globals.instance().N_3]-fp[i][j][k][Globals.instance().N_4]);
				}
			}
		}
		
	}
}
