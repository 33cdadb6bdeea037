package garnenia.code;

import garnenia.code.calculators.BoundaryCalculator;
import garnenia.code.calculators.Calculator;
import garnenia.code.eos.EOS;
import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.main.Project;
import garnenia.modules.main.parameters.ProjectParameters;

import java.math.BigDecimal;

//===========================================================================================================
// CLASS INITIALIZER
//===========================================================================================================

public class Initializer
{
	//Member variables
	private static final long serialVersionUID = 1L;

	//Constructors
	public Initializer()
	{
		//Inner class initialization
		initialize();
	}
	
	private void initialize()
	{
		
	}
	
	public void dispose()
	{
		//Inner class disposal
	}

	//Public Methods
	public void fermidirac(Grid grid, EOS eos)
	{
		// Parameters come from the Project singleton, not the caller, so grid and eos must belong
		// to the current project.
		ProjectParameters param = Project.instance().getParameters();
		Calculator calc = new Calculator(param);

		//Initial Temperature
		double T = param.getT0();

		//Fill in grid variables
		double ntot = param.getnTotal().getY(0) / Constants.n_dim;

		//Add small amount of electrons on surface boundary
		double ne = 0.04*ntot; 
		// Uniform reference state with no strange quarks. With ntot 1 it gives ne 0.04, nu about
		// 0.373 and nd about 0.627, and (2/3)nu equals (1/3)nd plus ne.
		double nu = ne + ntot*Constants.otd;
		double ns = 0;
		double nd = ntot -ns - nu;

		double mu_d = calc.calcMu(nd);
		double mu_s = 0.0;
		double mu_u = calc.calcMu(nu);

		// Pressure comes once from this reference state. Each cell then gets the temperature that
		// gives this same pressure for its own composition.
		double P = eos.calcPressure(mu_u, mu_d, mu_s, T);

		for (int x=1; x<=grid.getNx(); x++)
		{
			Cell cell = grid.get(x);
			double[] fp = cell.getFp();
			double[] f = cell.getFm();

			fp[Constants.V1] = 0;
			f[Constants.U1] = 0; 

			//Get radial distance
			double r = cell.distance();

			//Initialize strange quarks from the strangeness profile
			ns = param.getnStrange().getY(r)*ntot;
			// Inside the loop the electron share comes from getNe(), not the 0.04 used for the
			// reference pressure.
			ne = param.getNe()*ntot;
			nu = ne + ntot*Constants.otd;
			nd = ntot -ns - nu;

			//Store particle numbers into F
			f[Constants.D_1] = ns;
			// f holds running totals: D_1 is ns, D_2 is ns+nd, D_3 is ntot.
			f[Constants.D_2] = nd + ns;
			f[Constants.D_3] = ntot;	//Now total are initially all quarks

			//Determine nqi back to Particle Densities
			ns = f[Constants.D_1];
			nd = f[Constants.D_2] - f[Constants.D_1];
			nu = f[Constants.D_3] - f[Constants.D_2];
			// Recovers ne as (2/3)ntot minus ns+nd, which equals nu minus ntot/3, the same ne as
			// set above.
			ne = Constants.ttd * f[Constants.D_3] - f[Constants.D_2];

			//from nqi, mui
			mu_s = calc.calcMu(ns);
			mu_d = calc.calcMu(nd);
			mu_u = calc.calcMu(nu);
			double mu_e = calc.calcMu(3*ne);

			//Add Temp to FP
			T = eos.calcTemperature(mu_u, mu_d, mu_s, P);
			fp[Constants.TT] = T;

			//set Primary variables for the EOS
			eos.setPrimVars(mu_s, mu_d, mu_u, mu_e, T, fp);
			
			//from nqi, mui, temp determine entropy
			f[Constants.EE] = eos.calcEntropy(mu_u, mu_d, mu_s, T);
		}
		
		// Boundaries are set only after every cell from 1 to getNx() is filled.
		BoundaryCalculator.setBoundaries(grid);
		
		//Calculate q, soc0, soc1, dudr
		grid.calcPrimVariables(eos);
	}


	/*************************************************/
	/*** Variant of fermidirac for Debugging       ***/
	/*************************************************/

	public void fermidiracCHECK(Grid grid, EOS eos)
	{
		ProjectParameters param = Project.instance().getParameters();
		Calculator calc = new Calculator(Project.instance().getParameters());
		// Uses a fixed T of 0.1 and ntot = 3·mu³/π² from getMu_sqm, scaled by n_dim, in place of
		// the project profiles.
		double T = .1;

		//Fill in grid variables
		double ntot = 3*Math.pow(param.getMu_sqm(), 3)/(Math.PI*Math.PI);
		ntot /= Constants.n_dim;

		//Add small amount of electrons on surface boundary
		double ne = ntot*0.04; 
		double nu = ne + ntot*Constants.otd;
		double ns = 0;
		double nd = ntot -ns - nu;

		double mu_d = calc.calcMu(nd);
		double mu_s = 0;
		double mu_u = calc.calcMu(nu);
		
		double P = eos.calcPressure(mu_u, mu_d, mu_s, T);

		for (int x=1; x<=grid.getNx(); x++)
		{
			Cell cell = grid.get(x);
			double[] fp = cell.getFp();
			double[] f = cell.getFm();

			fp[Constants.V1] = 0;
			f[Constants.U1] = 0; 

			//Get radial distance
			double r = cell.distance();
			
			//Adjust to a softer inhomogeneity
			ns = Math.exp(-(r-1.0)*9.0);

			// Computes ns = ntot/3·0.001·e/(1+e) with e = exp(−9(r−1)). At r = 1 this is
			// ntot/3·0.0005, and it falls toward zero as r grows.
			BigDecimal nsB = new BigDecimal(ns); //Numbers now have arbitrary precision
			nsB = nsB.add(BigDecimal.ONE);
			nsB = BigDecimal.ONE.divide(nsB,30,BigDecimal.ROUND_HALF_EVEN);
			nsB = (new BigDecimal(0.001)).multiply(nsB);
			nsB = (new BigDecimal(0.999)).add(nsB);
			nsB = BigDecimal.ONE.subtract(nsB);
			nsB = nsB.multiply(new BigDecimal(ntot*1.0/3.0));
			ns = nsB.doubleValue();

			ne = ntot*0.04;
			nu = ne + ntot*Constants.otd;
			nd = ntot -ns - nu;

			//Store particle numbers into F
			f[Constants.D_1] = ns;
			f[Constants.D_2] = nd + ns;
			f[Constants.D_3] = ntot;	//Now total are initially all quarks

			//Determine nqi back to Particle Densities
			ns = f[Constants.D_1];
			nd = f[Constants.D_2] - f[Constants.D_1];
			nu = f[Constants.D_3] - f[Constants.D_2];
			ne = Constants.ttd * f[Constants.D_3] - f[Constants.D_2];

			//from nqi, mui
			mu_s = calc.calcMu(ns);
			mu_d = calc.calcMu(nd);
			mu_u = calc.calcMu(nu);

			double mu_e = calc.calcMu(3*ne);

			T = eos.calcTemperature(mu_u, mu_d, mu_s, P);
			
			//Add Temp to FP
			fp[Constants.TT] = T;

			//set Primary variables for the EOS
			eos.setPrimVars(mu_s, mu_d, mu_u, mu_e, T, fp);
			
			//from nqi, mui, temp determine entropy
			f[Constants.EE]= eos.calcEntropy(mu_u, mu_d, mu_s, T);
		}
		BoundaryCalculator.setBoundaries(grid);
		//Calculate q, soc0, soc1, dudr
		grid.calcPrimVariables(eos);
	}
}
