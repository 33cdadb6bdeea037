/*
 * Sets up a starting state on the whole grid, boundary cells included, then derives primitive
 * variables and reaction rates from it. fermidirac computes fixed background densities and a
 * reference pressure from the EOS, then per cell writes zero velocity, a strange density that
 * falls smoothly across x1 = 1, cumulative densities D_1 to D_3, a temperature solved from a
 * quadratic, and the EE component. Afterwards it fills boundaries, recomputes primitives, runs
 * Reactions.reactionRates and stores rate component 1 in the auxiliary field RR.
 */
package garnenia.code.check;

import java.math.BigDecimal;

public class Tests 
{

	private static final long serialVersionUID = 1L;
	
	private static Tests ref;
	private Tests()
	{
		initialize();
	}
	public static Tests instance()
	{
		if (Tests.ref == null)
			Tests.ref = new Tests();
		return Tests.ref;
	}
	private void initialize()
	{
	}
	public void dispose() 
	{
	}
	
	public void fermidirac()
	{
		double T=0.1;
		
		double ntot,ne,ns,nu,nd,P_sqm;
		double mu_s,mu_d,mu_u,mu_e;
		
		double a1, b1, c1;
		
		double ss;
	
		ntot = (3.0*Math.pow(Globals.instance().mu_sqm,3)/Globals.instance().myPi/Globals.instance().myPi)/Globals.instance().n_dim;  /* total density */
	    ne=0.04*ntot;        /* number density of electrons */
        nu=ne+Globals.instance().otd*ntot;     /* number density of up quarks */
	    ns=0;                /* number density of strange quarks */                   
        nd=ntot-ns-nu;       /* number density of down quarks */
	    mu_d = (Math.pow(nd*Globals.instance().n_dim*Globals.instance().myPi2,Globals.instance().otd));
	    mu_s = 0;
	    mu_u = (Math.pow(nu*Globals.instance().n_dim*Globals.instance().myPi2,Globals.instance().otd));
	
	    // P_sqm is computed once from the starting densities at T = 0.1 with zero strange
	    // potential and enters c1 as the same target pressure for every cell.
	    P_sqm = EOS.instance().BAG_pressure( mu_u, mu_d, mu_s, T);
	    
	    double[] x1 = Grid.instance().XYZ.x1;
	
		for (int i=1; i<=Globals.instance().Nx1Tot; i++)
		{
			for (int j=1; j<=Globals.instance().Nx2Tot; j++)
			{
				for (int k=1; k<=Globals.instance().Nx3Tot; k++)
				{
					//zero velocity:
					Variables.instance().f_prim[i][j][k][Globals.instance().V1] = 0;
					Variables.instance().f[i][j][k][Globals.instance().U1] = 0;
					
					//ns
					//calculation below is exact to 30 decimal places
					ns = Math.exp(-9.*(x1[i]-1.));
					// Evaluates ns = (ntot/3)*(1 - (0.999 + 0.001/(1 + exp(-9(x1-1))))) to 30
					// digits: at x1 = 1 the fraction is 0.5, giving ns = 0.0005*ntot/3, while ns
					// tends to 0.001*ntot/3 well below x1 = 1 and to 0 well above it. If exp
					// overflows to Infinity, the BigDecimal constructor throws
					// NumberFormatException.
					BigDecimal nsB = new BigDecimal(ns); 
					nsB = nsB.add(BigDecimal.ONE);
					nsB = BigDecimal.ONE.divide(nsB, 30, BigDecimal.ROUND_HALF_EVEN);
					nsB = new BigDecimal(0.001).multiply(nsB);
					nsB = new BigDecimal(0.999).add(nsB);
					nsB = BigDecimal.ONE.subtract(nsB);
					nsB = nsB.multiply(new BigDecimal(ntot/3.));
					ns = nsB.doubleValue();
					ne=0.04*ntot;
					nu=ne+Globals.instance().otd*ntot;
					nd=ntot-ns-nu; 
					// The three components are cumulative, D_1 = ns, D_2 = ns + nd, D_3 = ntot, so
					// the lines below recover each species by differences scaled by n_dim.
					Variables.instance().f[i][j][k][Globals.instance().D_1] = ns;
					Variables.instance().f[i][j][k][Globals.instance().D_2] = nd+ns;
					Variables.instance().f[i][j][k][Globals.instance().D_3] = ntot;
					ns = Variables.instance().f[i][j][k][Globals.instance().D_1]*Globals.instance().n_dim;
					nd=(Variables.instance().f[i][j][k][Globals.instance().D_2] - Variables.instance().f[i][j][k][Globals.instance().D_1])*Globals.instance().n_dim;
					nu=(Variables.instance().f[i][j][k][Globals.instance().D_3] - Variables.instance().f[i][j][k][Globals.instance().D_2])*Globals.instance().n_dim;
					ne=(Globals.instance().ttd*Variables.instance().f[i][j][k][Globals.instance().D_3] - Variables.instance().f[i][j][k][Globals.instance().D_2])*Globals.instance().n_dim;
	
					mu_s=(Math.pow(ns*Globals.instance().myPi2,Globals.instance().otd));
					mu_d=(Math.pow(nd*Globals.instance().myPi2,Globals.instance().otd));
					mu_u=(Math.pow(nu*Globals.instance().myPi2,Globals.instance().otd));
					mu_e=(Math.pow(ne*3.0*Globals.instance().myPi2,Globals.instance().otd));
				
					a1 = 19.0*Globals.instance().myPi2/36.0;
					b1 =0.5*(mu_u*mu_u + mu_d*mu_d + mu_s*mu_s);
					c1 = Globals.instance().oqp2*(Math.pow(mu_u,4)+Math.pow(mu_d,4)+Math.pow(mu_s,4))-Globals.instance().B-P_sqm;
				
					// Takes the positive root y of a1*y^2 + b1*y + c1 = 0 as the square of the
					// temperature; a negative discriminant or root yields NaN, which the next
					// check detects through x != x and reports by printing the coefficients,
					// leaving NaN in TT.
					Variables.instance().f_prim[i][j][k][Globals.instance().TT] = Math.sqrt((-b1 + Math.sqrt(b1*b1-4.*a1*c1))/(2.*a1));
					
					if(Variables.instance().f_prim[i][j][k][Globals.instance().TT]!=Variables.instance().f_prim[i][j][k][Globals.instance().TT])
					{
						System.out.println("a1="+a1+"b1="+b1+"c1="+c1);
					}
					if(mu_s==0)
					{
						ss=5;
					}
					
					EOS.instance().setPrimVars(mu_s,mu_d,mu_u,mu_e,Variables.instance().f_prim[i][j][k][Globals.instance().TT], i,j,k, Variables.instance().f, Variables.instance().f_prim);
					// EE is built from the solved TT and the three quark chemical potentials of
					// this cell, then divided by n_dim.
					Variables.instance().f[i][j][k][Globals.instance().EE] =(
							Globals.instance().myPi2*
							19.0/9.0*
							Math.pow(Variables.instance().f_prim[i][j][k][Globals.instance().TT],3)+
							Variables.instance().f_prim[i][j][k][Globals.instance().TT]*
							(mu_u*mu_u+mu_d*mu_d+mu_s*mu_s)
					)
					/
					Globals.instance().n_dim;
					
				}
			}
		}
		//calculate new primitive vector:
		Boundary.instance().boundary(2, 2, Variables.instance().f);
		// Boundaries of f are refilled before primitives are recomputed from it, and reactionRates
		// then reads those primitives.
		EOS.instance().calcPrimVars(Variables.instance().f, Variables.instance().f_prim);
		
		/*       reactionRates */
		double[][][][] reactions = new double[Globals.instance().Nx1Tot+1][Globals.instance().Nx2Tot+1][Globals.instance().Nx3Tot+1][3];
		// The last dimension has length 3 so reactionRates can write components 1 and 2; index 0
		// stays unused.
		Reactions.instance().reactionRates(reactions, Variables.instance().f, Variables.instance().f_prim);
		
		/* put reactions into auxiliary field container */
		for (int i=1; i<AuxVars.instance().f_aux.length; i++)
		{
			for (int j=1; j<AuxVars.instance().f_aux[i].length; j++)
			{
				for (int k=1; k<AuxVars.instance().f_aux[i][j].length; k++)
				{
					// Only component 1 is kept; the loop bounds come from f_aux, so it must not
					// exceed the reactions array in the first three dimensions.
					AuxVars.instance().f_aux[i][j][k][Globals.instance().RR] = reactions[i][j][k][1];
				}
			}
		}
	}
}
