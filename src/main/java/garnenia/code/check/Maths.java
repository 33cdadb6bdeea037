/*
 * Computes spatial derivatives along x1 of 4D state arrays indexed [x1][x2][x3][component], using
 * only the first x2 and x3 slot. derFP gives a plain central difference of one component. advDer
 * builds flux-limited upwind fluxes at both faces of each interior cell and returns their
 * difference per unit length. Both read grid sizes, the interior starts is, js and ks, and dx_inv
 * from Globals, so these must be set first. Both return 1-based arrays sized to the interior, with
 * slot 0 unused.
 */
package garnenia.code.check;

/**
* class Maths
*
* This class represents a mathematical library
*/
public class Maths {
  
  private Maths() {
    initialize();
  }
  
  public static Maths instance() {
    if (ref == null) ref = new Maths();
    return ref;
  }
  
  private void initialize() {
  }
  
  public void dispose() {
  }
  
  private static Maths ref;
  
  private static final long serialVersionUID = 1L;
  
  public double[][][] derFP(int varIdx, double[][][][] arr)
  /* Takes in a variable index and a 4D array and returns the
   * central-difference derivative along x1 over the interior cells */
  {
    // The result has one slot per interior x1 cell plus the unused slot 0, assuming arr has Nghost
    // cells on each side plus slot 0. x2 and x3 get size 2, so only j=k=1 is filled, and it is
    // read at js and ks.
    double[][][] derFP = new double[arr.length-2*Globals.instance().Nghost][2][2];
    int i;
    int j;
    int k;

	for (i=1;i<derFP.length;i++) {
		for (j=1;j<derFP[i].length;j++) {
			for (k=1;k<derFP[i][j].length;k++) { 
			
				double a1 = arr[i+Globals.instance().is-1+1][j+Globals.instance().js-1][k+Globals.instance().ks-1][varIdx];
				double a2 = arr[i+Globals.instance().is-1-1][j+Globals.instance().js-1][k+Globals.instance().ks-1][varIdx];
				
		    	// For cell c=is+i-1 this is (arr[c+1]-arr[c-1])/(2 dx). Neighbours of 3 and 1 with
		    	// dx_inv of 10 give 10.
		    	derFP[i][j][k] = (arr[i+Globals.instance().is-1+1][j+Globals.instance().js-1][k+Globals.instance().ks-1][varIdx] 
		                  		- arr[i+Globals.instance().is-1-1][j+Globals.instance().js-1][k+Globals.instance().ks-1][varIdx]) 
		                  										*0.5*Globals.instance().dx_inv;
			}
		}
	}
    
    return derFP;
  }
  
  public double[][][][] advDer(int varIdx, double[][][][] f, double[][][][] f_prim, double rk_dt)
  /* Takes in:
   * 1) variable index
   * 2) 4D array of the advected variables
   * 3) 4D array of primitive variables (velocity taken from V1)
   * 4) rk_dt (not used)
   */
  {
    // Result slot i holds interior cell is+i-1 for every component. The loops below read f_mh and
    // f_ph at the same i, and those are sized Nx1+1, so f's first dimension can be at most
    // Nx1+2*Nghost+1.
    double[][][][] advDer = new double[f.length-2*Globals.instance().Nghost][2][2][f[0][0][0].length];
    
    /* Local Variables */
    double[][][][] th = new double[Globals.instance().Nx1+2+1][2][2][Globals.instance().Nvars+1];

    double[][][][] lim = new double[Globals.instance().Nx1+2+1][2][2][Globals.instance().Nvars+1];
    double[][][][] lim_inv = new double[Globals.instance().Nx1+2+1][2][2][Globals.instance().Nvars+1];
    double[][][] a_ph = new double[Globals.instance().Nx1+1][Globals.instance().Nx2+1][Globals.instance().Nx3+1];
    double[][][] a_mh = new double[Globals.instance().Nx1+1][Globals.instance().Nx2+1][Globals.instance().Nx3+1];

    double[][][][] f_mh = new double[Globals.instance().Nx1+1][Globals.instance().Nx2+1][Globals.instance().Nx3+1][Globals.instance().Nvars+1];
    double[][][][] f_ph = new double[Globals.instance().Nx1+1][Globals.instance().Nx2+1][Globals.instance().Nx3+1][Globals.instance().Nvars+1];
    int i,j,k,m,index;
    
    index = 0;
    int iin = 0;
    int iout = 0;
    int jin = 0;
    int jout = 0;
    int kin = 0;
    int kout = 0;
    
    /* -----------------------------------------------------
     * Inflow and Outflow Variables
     * ----------------------------------------------------- */
    /* Inflow index ( 1-based) */
    iin = Globals.instance().is-1;
    iout = Globals.instance().ie+1;
    jin = Globals.instance().js-1;
    jout = Globals.instance().je+1;
    kin = Globals.instance().ks-1;
    kout = Globals.instance().ke+1;
    
    /* th = ratio of consecutive differences of f along x1 */
    for (i=1;i<th.length;i++) {
      for (j=1;j<th[i].length;j++) {
        for (k=1;k<th[i][j].length;k++) {
          for (m=1;m<th[i][j][k].length;m++) {
            // Slot i describes cell c=is+i-2, so th spans cells is-1 to is+Nx1, and f must hold at
            // least two ghost cells at each end. th is the left difference over the right one: f
            // values of 1, 2 and 4 at c-1, c and c+1 give 0.5, and a flat right side divides by
            // zero.
            th[i][j][k][m] = (f[i+iin-1][j+jin][k+kin][m] - f[i+iin-1-1][j+jin][k+kin][m]) 
            	/(f[i+iin-1+1][j+jin][k+kin][m] - f[i+iin-1][j+jin][k+kin][m]);
          }
        }
      }
    }
    
    /* * Two type situations that we need to avoid:
       * (1) Zero/zero giving NaN
       * (2) Too big a number
       *
    */
  for (i=1;i<th.length;i++) {
    for (j=1;j<th[i].length;j++) {
      for (k=1;k<th[i][j].length;k++) {
        for (m=1;m<th[i][j][k].length;m++) {
       	
			/* 1) Type Considered Above 
			 * 2) 1.e14 is large so we put a min on it
			 */
        	if (Double.isNaN(th[i][j][k][m])) th[i][j][k][m] = 1.e14;
    	    // Dividing by zero gives NaN for 0/0, which is set to 1e14 just above, or else an
    	    // infinity. This line caps +infinity at 1e14, and the next pass lifts -infinity to
    	    // -1e14, so th always ends up finite.
    	    th[i][j][k][m] = Math.min( th[i][j][k][m] , 1.e14 );
    	    
          }
        }
      }
    }

	/* Also clamp large negative values */
    for (i=1;i<th.length;i++) {
      for (j=1;j<th[i].length;j++) {
        for (k=1;k<th[i][j].length;k++) {
          for (m=1;m<th[i][j][k].length;m++) {
          	        	th[i][j][k][m] = Math.max( th[i][j][k][m] , -1.e14 );
          }
        }
      }
    }
    
    /* --------------------------------------------
     * Define lim[i+/-1/2][][][m=1]
     * -------------------------------------------- */
    
    for (i=1;i<lim.length;i++) {
      for (j=1;j<lim[i].length;j++) {
        for (k=1;k<lim[i][j].length;k++) {
          // Component 1 gets the raw expression with no bounds, unlike the other components, and
          // it is applied even where th is negative.
          lim[i][j][k][1] = Globals.instance().otd*(1. + 0.5*th[i][j][k][1]);
          
        }
      }
    }
    
    /* --------------------------------------------
     * Define lim[i+/-1/2][][][m=2..Nvars]
     * -------------------------------------------- */
    
    for (i=1;i<lim.length;i++) {
      for (j=1;j<lim[i].length;j++) {
        for (k=1;k<lim[i][j].length;k++) {
          for (m=2;m<=Globals.instance().Nvars;m++) {
            
            // Components 2 and up are limited to max(0, min(1, otd*(1+th/2), th)). A profile that
            // falls and then rises, with th of -2, gives 0, and the face value falls back to the
            // upwind cell.
            double min = Math.min(1.,Globals.instance().otd*(1.+0.5*th[i][j][k][m]));
            min = Math.min(min, th[i][j][k][m]);
            lim[i][j][k][m] = Math.max(0., min);
            
          }
        }
      }
    }
    
    /* --------------------------------------------
     * lim_inv[i][j][k][m] = 1./th[i][j][k][m]
     * -------------------------------------------- */
    
    /* First check to make sure denominator is not zero */
    
    for (i=1;i<th.length;i++) {
      for (j=1;j<th[i].length;j++) {
        for (k=1;k<th[i][j].length;k++) {
          for (m=1;m<th[i][j][k].length;m++) {
            // lim_inv holds 1/th, the same ratio seen from the other side, for leftward flow. A
            // zero th maps to 1e14 instead of an infinity.
            if (th[i][j][k][m] != 0.) {
              lim_inv[i][j][k][m] = 1.0/th[i][j][k][m];
            } else {
              lim_inv[i][j][k][m] = 1.e14;
            }
          }
        }
      }
    }
    
    /* --------------------------------------------
     * Define lim_inv[i][][k][m=1] from the reciprocal of theta
     * -------------------------------------------- */
    
    for (i=1;i<lim_inv.length;i++) {
      for (j=1;j<lim_inv[i].length;j++) {
        for (k=1;k<lim_inv[i][j].length;k++) {
          // These are the same limiters as for lim, but applied to the reciprocal. The flux step
          // uses them when the face velocity is negative.
          lim_inv[i][j][k][1] = Globals.instance().otd*(1. + 0.5*lim_inv[i][j][k][1]);
          
        }
      }
    }
    
    /* --------------------------------------------
    * Define lim_inv[i][][k][m=2..Nvars]
    * -------------------------------------------- */
    
    for (i=1;i<lim_inv.length;i++) {
      for (j=1;j<lim_inv[i].length;j++) {
        for (k=1;k<lim_inv[i][j].length;k++) {
          for (m=2;m<=Globals.instance().Nvars;m++) {
            
            double min = Math.min(1.,Globals.instance().otd*(1.+0.5*lim_inv[i][j][k][m]));
            min = Math.min(min, lim_inv[i][j][k][m]);
            lim_inv[i][j][k][m] = Math.max(0., min);
            
          }
        }
      }
    }
    
    /* --------------------------------------------
     * 1 direction fluxes
     * -------------------------------------------- */
    
    
    /* -----------------------------------------------------
     * Velocity interpolated to the faces i+1/2 (a_ph) and i-1/2 (a_mh)
     * --------------------------------------------------- */
    
    for (i=1;i<a_ph.length;i++) {
      for (j=1;j<a_ph[i].length;j++) {
        for (k=1;k<a_ph[i][j].length;k++) {
          // The face velocity at i+1/2 comes from V1 at cells c-1, c and c+1, with weights -1, 5
          // and 2 over 6. A uniform v gives v, and the values 0, 6 and 12 give (30+24)/6 = 9.
          a_ph[i][j][k] = (5.*f_prim[Globals.instance().is+i-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][Globals.instance().V1]
              			+ 2.*f_prim[Globals.instance().is+i-1+1][Globals.instance().js+j-1][Globals.instance().ks+k-1][Globals.instance().V1]
          				- f_prim[Globals.instance().is+i-1-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][Globals.instance().V1])
          								/6.;
        }
      }
    }
    
    for (i=1;i<a_mh.length;i++) {
      for (j=1;j<a_mh[i].length;j++) {
        for (k=1;k<a_mh[i][j].length;k++) {
          // This is the mirror stencil for i-1/2: the same values 0, 6 and 12 give (30+0-12)/6 =
          // 3.
          a_mh[i][j][k] = (5.*f_prim[Globals.instance().is+i-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][Globals.instance().V1]
              			+ 2.*f_prim[Globals.instance().is+i-1-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][Globals.instance().V1]
          				- f_prim[Globals.instance().is+i-1+1][Globals.instance().js+j-1][Globals.instance().ks+k-1][Globals.instance().V1])
          								/6.;
        }
      }
    }
    
    /* -----------------------------------------------------
     * Upwinded, limited fluxes at i+1/2 and i-1/2
     * --------------------------------------------------- */
    for (index=1;index<=Globals.instance().Nvars;index++) {
      for (i=1;i<a_ph.length;i++) {
        for (j=1;j<a_ph[i].length;j++) {
          for (k=1;k<a_ph[i][j].length;k++) {
            // This is the upwind choice. For a nonnegative face velocity the face value is built
            // from cell c and lim[i+1], which is th at cell c; otherwise it comes from cell c+1
            // and lim_inv[i+2], which is th at c+1. Only the limiters at j=k=1 are used, whatever
            // j and k are.
            if (a_ph[i][j][k] >= 0. ) {
              f_ph[i][j][k][index] = a_ph[i][j][k]*(f[Globals.instance().is+i-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][index]
                 			+ lim[2+i-1][1][1][index]*(f[Globals.instance().is+i-1+1][Globals.instance().js+j-1][Globals.instance().ks+k-1][index]
                   		- f[Globals.instance().is+i-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][index]));
              
            } else {
              f_ph[i][j][k][index] = a_ph[i][j][k]*(f[Globals.instance().is+i-1+1][Globals.instance().js+j-1][Globals.instance().ks+k-1][index]
              		 + lim_inv[3+i-1][1][1][index]*(f[Globals.instance().is+i-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][index]
				          		- f[Globals.instance().is+i-1+1][Globals.instance().js+j-1][Globals.instance().ks+k-1][index]));
            }
          }
        }
      }
      
      for (i=1;i<a_mh.length;i++) {
        for (j=1;j<a_mh[i].length;j++) {
          for (k=1;k<a_mh[i][j].length;k++) {
            // The same choice is made at i-1/2: cell c-1 with lim[i] when the velocity is
            // nonnegative, otherwise cell c with lim_inv[i+1].
            if (a_mh[i][j][k] >= 0. ) {
              f_mh[i][j][k][index] = a_mh[i][j][k]*(f[Globals.instance().is+i-1-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][index]
                 			+ lim[1+i-1][1][1][index]*(f[Globals.instance().is+i-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][index]
                   		- f[Globals.instance().is+i-1-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][index]));
              
            } else {
              f_mh[i][j][k][index] = a_mh[i][j][k]*(f[Globals.instance().is+i-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][index]
              		 + lim_inv[2+i-1][1][1][index]*(f[Globals.instance().is+i-1-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][index]
				          		- f[Globals.instance().is+i-1][Globals.instance().js+j-1][Globals.instance().ks+k-1][index]));
            }
          }
        }
      }
      
      /* -----------------------------------------------------
       * Flux difference per cell
       --------------------------------------------------- */
      
      for (i=1;i<advDer.length;i++) {
        for (j=1;j<advDer[i].length;j++) {
          for (k=1;k<advDer[i][j].length;k++) {
            // This is the net inflow: the left-face flux minus the right-face flux, over dx. A
            // flux of 3 entering and 2 leaving with dx_inv of 10 gives +10.
            advDer[i][j][k][index] = (f_mh[i][j][k][index] - f_ph[i][j][k][index])*Globals.instance().dx_inv;
          }
        }
      }
    }
    
    return advDer;
  }
  
}
