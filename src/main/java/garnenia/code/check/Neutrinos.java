/*
 * Computes a neutrino emissivity for each interior cell along x1, in three steps. It first locates
 * the core edge as the smallest x1 whose N_1 component falls below 1e-5. It then builds an inverse
 * mean free path from N_2, N_3, N_4 and TT and stores it in the PC component of AuxVars. Finally
 * it sums three emission terms for cells with N_1 above 0.1, damped exponentially by their
 * distance inside the core edge. Indices and coefficients come from Globals and coordinates from
 * Grid, so both must be filled first.
 */
package garnenia.code.check;

/**
	* class Neutrinos
	*
	* This class contains relevant neutrino diagnostic calculations, etc.
	*/
public class Neutrinos {
  
  private static final long serialVersionUID = 1L;
  private static Neutrinos ref;
  
  private Neutrinos() {
    initialize();
  }
  
  private void initialize() {
  }
  
  public static Neutrinos instance() {
    if (ref == null) {
      ref = new Neutrinos();
    }
    return ref;
  }
  
  public void dispose() {
  }
  
  public double[][][] neutrinoEmissivity(double[][][][] f, double[][][][] f_prim) {
    // nE has one slot per interior x1 cell plus the unused slot 0, and only j=k=1 is filled. Cell
    // c of f_prim maps to slot c-is+1.
    double[][][] nE = new double[ f_prim.length - 2*Globals.instance().Nghost][2][2];
    double[][][] mfp_inv = new double[nE.length][nE[0].length][ nE[0][0].length];
    int i,j,k;
    double core_pos=-1;
    
    /* Zero out neutrinoEmiss */
    for (i=1;i<nE.length;i++) {
      for (j=1;j<nE[i].length;j++) {
        for (k=1;k<nE[i][j].length;k++) {
          nE[i][j][k]=0.0;
        }
      }
    }
    
    /* Determine core position */
    double[] x1 = Grid.instance().XYZ.x1;
    double minValue = Double.POSITIVE_INFINITY;
    int minLoc = -1;
    
    // The scan runs over every x1 coordinate, ghost cells included, at row js, ks, so f_prim needs
    // at least x1.length cells along x1. With x1 values of 0.5, 1.0 and 1.5 and N_1 below 1e-5 at
    // the last two, core_pos is 1.0.
    for (i=1; i<=x1.length-1; i++) {
      if (( f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_1] < 1.e-5) && (x1[i] < minValue)) {
        minValue = x1[i];
        minLoc = i;
      }
    }
    
    // If no cell falls below the threshold, core_pos is 0, so the later damping factor is 1
    // wherever x1 is nonnegative.
    if (minLoc <= 0)

      core_pos = 0.;
    else
        core_pos=x1[minLoc];
    
    
    /* Generate mean free path */
    for (i=1;i<mfp_inv.length;i++) {
      for (j=1;j<mfp_inv[i].length;j++) {
        for (k=1;k<mfp_inv[i][j].length;k++) {
          // This is a fixed prefactor over hbarc, times N_2*N_3*N_4*TT^2*(1+myPi^2)/(1+e^-1). myPi
          // is read from Globals rather than Math.PI. A zero in any of these densities or in the
          // temperature gives an inverse of 0, so that cell is not damped.
          mfp_inv[i][j][k] = 2.0949056e-23/Globals.instance().hbarc*0.1
          								*f_prim[i-1+Globals.instance().is][j-1+Globals.instance().js][k-1+Globals.instance().ks][Globals.instance().N_2]
                          *f_prim[i-1+Globals.instance().is][j-1+Globals.instance().js][k-1+Globals.instance().ks][Globals.instance().N_3]
                          *f_prim[i-1+Globals.instance().is][j-1+Globals.instance().js][k-1+Globals.instance().ks][Globals.instance().N_4]
                          *(f_prim[i-1+Globals.instance().is][j-1+Globals.instance().js][k-1+Globals.instance().ks][Globals.instance().TT]
                          * f_prim[i-1+Globals.instance().is][j-1+Globals.instance().js][k-1+Globals.instance().ks][Globals.instance().TT]
                          *(1.+Globals.instance().myPi*Globals.instance().myPi)/(1+Math.exp(-1.)));
        }
      }
    }
    
    /* Save mfp_inv */
    for (i=Globals.instance().is;i<=Globals.instance().ie;i++) {
      for (j=Globals.instance().js;j<=Globals.instance().je;j++) {
        for (k=Globals.instance().ks;k<=Globals.instance().ke;k++) {
          // mfp_inv has only slot 1 in j and k, so this copy needs je==js and ke==ks. It fills
          // f_aux at interior cells only.
          AuxVars.instance().f_aux[i][j][k][Globals.instance().PC] = mfp_inv[i-Globals.instance().is+1][j-Globals.instance().js+1][k-Globals.instance().ks+1];
        }
      }
    }
    
    // Cells with N_1 at or below 0.1 keep an emissivity of 0. This includes cells between 1e-5 and
    // 0.1, which also did not count as core.
    for (i=Globals.instance().is;i<=Globals.instance().ie;i++) {
      if (f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_1] > 0.1) {
        
        x1 = Grid.instance().XYZ.x1;
        // Maps cell i to its 1-based interior slot, where mfp_inv is read. x1 is read at i, as
        // core_pos is.
        int index = i-Globals.instance().is+1;
        
        // TT divides inside both correction factors, so emitting cells need nonzero TT. The abs
        // keeps the modified URCA factor nonnegative. The final exponential is 1 when x1[i] >=
        // core_pos and decays otherwise; a gap of 2 with mfp_inv 0.5 gives exp(-2), about 0.135.
        nE[index][1][1] = 
          /*  Modified URCA */
            (Globals.instance().emissFac1*Math.pow(f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().TT],6.)
                      *f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_2]
                      *f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_3]
                      *Math.abs(f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_2]
                      			- f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_3] 
                                - f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_4])
                      			*(1+Globals.instance().emissConst*Math.pow(((f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_2]
                     - f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_3]
                      						-f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_4])/f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().TT]),2))

            /* e+e- capture*/
          + Globals.instance().emissFac2*Math.pow(f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().TT],6.)
          			*Math.sqrt(Math.pow(f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_1],2) 
          					+ Globals.instance().m_s*Globals.instance().m_s)
          					*Globals.instance().m_s*Globals.instance().m_s*(1+Globals.instance().emissConst*
          							Math.pow(((f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_1]
         - f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_3] 
         - f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_4])/f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().TT]),2))
          			
            /* Standard URCA */
          + Globals.instance().emissFacURCA*Math.pow(f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().TT],8.)
              						*(f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_1]
              						+ f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_2]
                                      + f_prim[i][Globals.instance().js][Globals.instance().ks][Globals.instance().N_3]))
                      									*Math.exp(-2*Math.max(0.,core_pos-x1[i])*mfp_inv[index][1][1]);
      }
    }
    
    // The returned values are indexed by interior slot, not by full-array cell.
    return nE;
  }
}
