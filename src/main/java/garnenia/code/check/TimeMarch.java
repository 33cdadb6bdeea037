/*
 * Advances the conserved fields f_main by one step of dt with a four-stage Runge-Kutta scheme and
 * refreshes f_prim_main to match. timeMarch keeps the starting state in f_now, accumulates f +
 * dt*(k1/6 + k2/3 + k3/3 + k4/6) in f_tmp, and uses f_main as the stage state from which CalcDf
 * computes each slope into df. After every stage it clamps D_1, refills boundaries and recomputes
 * primitives, so each calcDf call sees consistent inputs. Only interior cells is..ie, js..je,
 * ks..ke are stepped directly; boundary cells come from Boundary.
 */
package garnenia.code.check;

public class TimeMarch 
{

	private static final long serialVersionUID = 1L;
	
	private static TimeMarch ref;
	private TimeMarch()
	{
		initialize();
	}
	public static TimeMarch instance()
	{
		if (TimeMarch.ref == null)
			TimeMarch.ref = new TimeMarch();
		return TimeMarch.ref;
	}
	private void initialize()
	{
	}
	public void dispose() 
	{
	}
	
	public void timeMarch(double[][][][] f_main, double[][][][] f_prim_main)
	{
		//df only covers the interior cells, while f also contains the boundary cells
		double df[][][][] = new double[Globals.instance().Nx1+1][Globals.instance().Nx2+1][Globals.instance().Nx3+1][Globals.instance().Nvars+1];
		// f_tmp and f_now are full-size copies of the starting state; the boundary cells of f_tmp
		// keep their starting values until the final copy and boundary call replace them.
		double f_tmp[][][][] = new double[Globals.instance().Nx1Tot+1][Globals.instance().Nx2Tot+1][Globals.instance().Nx3Tot+1][Globals.instance().Nvars+1];
		double f_now[][][][] = new double[Globals.instance().Nx1Tot+1][Globals.instance().Nx2Tot+1][Globals.instance().Nx3Tot+1][Globals.instance().Nvars+1];
		
		GarneNiaArray.instance().copy(f_tmp, f_main);
		GarneNiaArray.instance().copy(f_now, f_main);
		// First slope k1 from the starting state; the last argument differs per stage (dt/6, dt/3,
		// dt/3, dt/6) and is passed through to CalcDf.
		CalcDf.instance().calcDf(df, f_main, f_prim_main, Globals.instance().dt/6.0);//the time
		
		
		for (int i=Globals.instance().is; i<=Globals.instance().ie; i++)
		{
			for (int j=Globals.instance().js; j<=Globals.instance().je; j++)
			{
				for (int k=Globals.instance().ks; k<=Globals.instance().ke; k++)
				{
					for (int m=1; m<f_tmp[i][j][k].length; m++)
					{
						// The offset i - is + 1 maps the interior range onto df's 1-based indices,
						// e.g. with is = 3 cell 3 reads df[1]; df must hold ie - is + 1 entries
						// past index 0 on each axis.
						f_tmp[i][j][k][m] = f_main[i][j][k][m]+Globals.instance().dt*df[i-Globals.instance().is+1][j-Globals.instance().js+1][k-Globals.instance().ks+1][m]/6.0;
					}
				}
			}
		}
		for (int i=Globals.instance().is; i<=Globals.instance().ie; i++)
		{
			for (int j=Globals.instance().js; j<=Globals.instance().je; j++)
			{
				for (int k=Globals.instance().ks; k<=Globals.instance().ke; k++)
				{
					for (int m=1; m<f_main[i][j][k].length; m++)
					{
						// Stage states always start from f_now, the state at the start of the
						// step, because after the first pass f_main holds the previous stage.
						f_main[i][j][k][m] = f_now[i][j][k][m]+Globals.instance().dt*df[i-Globals.instance().is+1][j-Globals.instance().js+1][k-Globals.instance().ks+1][m]*0.5;
					}
				}
			}
		}
		
		//Remove any negative number densities:
		for (int i=1; i<f_main.length; i++)
		{
			for (int j=1; j<f_main[i].length; j++)
			{
				for (int k=1; k<f_main[i][j].length; k++)
				{
					// Only D_1 is clamped: a negative value becomes 0 before primitives are
					// computed, and the loop covers boundary cells too.
					if (f_main[i][j][k][Globals.instance().D_1]<0)
					{
						//set density to zero:
						f_main[i][j][k][Globals.instance().D_1] = 0;
					}
				}
			}
		}
		
		Boundary.instance().boundary(2, 2, f_main);
		// Boundary refill precedes calcPrimVars, and both precede the next calcDf, so the slope is
		// taken from the updated stage state.
		EOS.instance().calcPrimVars(f_main, f_prim_main);
		
		//runge kutta piece
		CalcDf.instance().calcDf(df, f_main, f_prim_main, Globals.instance().dt/3.0);//the time
		
		for (int i=Globals.instance().is; i<=Globals.instance().ie; i++)
		{
			for (int j=Globals.instance().js; j<=Globals.instance().je; j++)
			{
				for (int k=Globals.instance().ks; k<=Globals.instance().ke; k++)
				{
					for (int m=1; m<f_tmp[i][j][k].length; m++)
					{
						// Adds dt*k2/3 to the running sum; the next pass builds stage three from
						// f_now + dt/2*k2.
						f_tmp[i][j][k][m] = f_tmp[i][j][k][m]+Globals.instance().dt*df[i-Globals.instance().is+1][j-Globals.instance().js+1][k-Globals.instance().ks+1][m]/3.0;
					}
				}
			}
		}
		
		for (int i=Globals.instance().is; i<=Globals.instance().ie; i++)
		{
			for (int j=Globals.instance().js; j<=Globals.instance().je; j++)
			{
				for (int k=Globals.instance().ks; k<=Globals.instance().ke; k++)
				{
					for (int m=1; m<f_main[i][j][k].length; m++)
					{
						f_main[i][j][k][m] = f_now[i][j][k][m]+Globals.instance().dt*df[i-Globals.instance().is+1][j-Globals.instance().js+1][k-Globals.instance().ks+1][m]*0.5;
					}
				}
			}
		}
		
		//Remove any negative number densities:
		for (int i=1; i<f_main.length; i++)
		{
			for (int j=1; j<f_main[i].length; j++)
			{
				for (int k=1; k<f_main[i][j].length; k++)
				{
					if (f_main[i][j][k][Globals.instance().D_1]<0)
					{
						//set density to zero:
						f_main[i][j][k][Globals.instance().D_1] = 0;
					}
				}
			}
		}
		
		Boundary.instance().boundary(2, 2, f_main);
		EOS.instance().calcPrimVars(f_main, f_prim_main);
		
		//runge kutta piece
		CalcDf.instance().calcDf(df, f_main, f_prim_main, Globals.instance().dt/3.0);//the time
		
		for (int i=Globals.instance().is; i<=Globals.instance().ie; i++)
		{
			for (int j=Globals.instance().js; j<=Globals.instance().je; j++)
			{
				for (int k=Globals.instance().ks; k<=Globals.instance().ke; k++)
				{
					for (int m=1; m<f_tmp[i][j][k].length; m++)
					{
						// Adds dt*k3/3; the full step f_now + dt*k3 below is the state for the
						// last slope.
						f_tmp[i][j][k][m] = f_tmp[i][j][k][m]+Globals.instance().dt*df[i-Globals.instance().is+1][j-Globals.instance().js+1][k-Globals.instance().ks+1][m]/3.0;
					}
				}
			}
		}
		
		for (int i=Globals.instance().is; i<=Globals.instance().ie; i++)
		{
			for (int j=Globals.instance().js; j<=Globals.instance().je; j++)
			{
				for (int k=Globals.instance().ks; k<=Globals.instance().ke; k++)
				{
					for (int m=1; m<f_main[i][j][k].length; m++)
					{
						f_main[i][j][k][m] = f_now[i][j][k][m]+Globals.instance().dt*df[i-Globals.instance().is+1][j-Globals.instance().js+1][k-Globals.instance().ks+1][m];
					}
				}
			}
		}
		
		//Remove any negative number densities:
		for (int i=1; i<f_main.length; i++)
		{
			for (int j=1; j<f_main[i].length; j++)
			{
				for (int k=1; k<f_main[i][j].length; k++)
				{
					if (f_main[i][j][k][Globals.instance().D_1]<0)
					{
						//set density to zero:
						f_main[i][j][k][Globals.instance().D_1] = 0.0;
					}
				}
			}
		}
		
		Boundary.instance().boundary(2, 2, f_main);
		EOS.instance().calcPrimVars(f_main, f_prim_main);
		
		//runge kutta piece
		CalcDf.instance().calcDf(df, f_main, f_prim_main, Globals.instance().dt/6.0);//the time
		
		for (int i=Globals.instance().is; i<=Globals.instance().ie; i++)
		{
			for (int j=Globals.instance().js; j<=Globals.instance().je; j++)
			{
				for (int k=Globals.instance().ks; k<=Globals.instance().ke; k++)
				{
					for (int m=1; m<f_tmp[i][j][k].length; m++)
					{
						// Adds the final dt*k4/6, completing the Runge-Kutta sum in f_tmp.
						f_tmp[i][j][k][m] = f_tmp[i][j][k][m]+Globals.instance().dt*df[i-Globals.instance().is+1][j-Globals.instance().js+1][k-Globals.instance().ks+1][m]/6.0;
					}
				}
			}
		}
		
		//after all that, now copy the temp values to the thing to be returned
		GarneNiaArray.instance().copy(f_main, f_tmp);
		
		//Remove any tiny or negative number densities:
		for (int i=1; i<f_main.length; i++)
		{
			for (int j=1; j<f_main[i].length; j++)
			{
				for (int k=1; k<f_main[i][j].length; k++)
				{
					// After the final copy, any D_1 below 1.0e-15, negatives included, is set to
					// 0, a stricter cutoff than between stages.
					if (f_main[i][j][k][Globals.instance().D_1]<1.0e-15)
					{
						//set density to zero:
						f_main[i][j][k][Globals.instance().D_1] = 0;
					}
				}
			}
		}
		
		Boundary.instance().boundary(2, 2, f_main);
		// The final boundary fill and primitive recompute leave f_prim_main consistent with the
		// returned f_main.
		EOS.instance().calcPrimVars(f_main, f_prim_main);
	}
}
