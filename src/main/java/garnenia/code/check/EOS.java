/*
 * Converts conserved densities into primitive variables cell by cell. It forms four number
 * densities, turns each into a chemical potential, solves for temperature with FindRoots.mnewt,
 * and stores the potentials, the temperature and the bag-model pressure. Data reaches the solver
 * through the static fields FindRoots.coeff1 to coeff4, so they must be set for a cell before
 * mnewt runs on it. Enthalpy and velocity are filled in a separate pass after all cells, since
 * they read the PP just stored.
 */
package garnenia.code.check;

public class EOS
{

   private static final long serialVersionUID = 1L;


   private static EOS ref;

   private EOS ()
   {
      initialize ();
   }

   public static EOS instance ()
   {
      if (ref == null) {
         ref = new EOS ();
      }
      return ref;
   }

   private void initialize ()
   {

   }

   public void dispose ()
   {
   }

   /**
    *	PURPOSE:
    *		Calculate/update primitive variables based on current
    *		conserved densities. The chemical potentials are computed from
    *		the number densities, the temperature is then found by
    *		Newton-Raphson, and the bag model pressure, enthalpy and
    *		velocity follow from mu[up,down,strange] and T.
    *
    * @param f_d      - conserved variables array, list.
    * @param f_prim_d - primative variables array, list.
    */
   public void calcPrimVars (double[][][][] f_d, double[][][][] f_prim_d)
   {
      int n = 1;
      double[] x = new double[n + 1];

      double tolx = 1.E-12;
      double tolf = 1.E-11;

      for (int i = 1; i <= Globals.instance ().Nx1Tot; i++) {
         for (int j = 1; j <= Globals.instance ().Nx2Tot; j++) {
            for (int k = 1; k <= Globals.instance ().Nx3Tot; k++) {
               double ns = f_d [i] [j] [k] [Globals.instance ().D_1] * Globals.instance ().n_dim;
               // Species densities are differences of conserved components: strange from D_1, down
               // from D_2 - D_1, up from D_3 - D_2 and electrons from ttd·D_3 - D_2, each scaled
               // by n_dim.
               double nd = (f_d [i] [j] [k] [Globals.instance ().D_2] - f_d [i] [j] [k] [Globals.instance ().D_1]) * Globals.instance ().n_dim;
               double nu = (f_d [i] [j] [k] [Globals.instance ().D_3] - f_d [i] [j] [k] [Globals.instance ().D_2]) * Globals.instance ().n_dim;
               double ne = (Globals.instance ().ttd * f_d [i] [j] [k] [Globals.instance ().D_3] - f_d [i] [j] [k] [Globals.instance ().D_2]) * Globals.instance ().n_dim;

               // coeff3 holds the energy density that the temperature equation must match.
               FindRoots.coeff3 = f_d [i] [j] [k] [Globals.instance ().EE] * Globals.instance ().n_dim;

               double mu_s = Math.pow (ns * Globals.instance ().myPi2, Globals.instance ().otd);
               // A negative density makes Math.pow with a fractional exponent return NaN, which
               // fails x == x; the strange potential is then set to zero, while a NaN down or up
               // potential ends the program below.
               if (mu_s != mu_s) {
                  mu_s = 0;
               }
               double mu_d = Math.pow (nd * Globals.instance ().myPi2, Globals.instance ().otd);
               double mu_u = Math.pow (nu * Globals.instance ().myPi2, Globals.instance ().otd);
               double mu_e = Math.pow (ne * 3 * Globals.instance ().myPi2, Globals.instance ().otd);

               FindRoots.coeff1 = mu_s;
               FindRoots.coeff2 = mu_d;
               FindRoots.coeff4 = mu_u;
               if (FindRoots.coeff1 != FindRoots.coeff1 || FindRoots.coeff2 != FindRoots.coeff2 ||
                   FindRoots.coeff4 != FindRoots.coeff4) {
                  System.out.println ("NAN in FindRoots coefficients!  Exiting program");
                  // The program ends with a failure status.
                  System.exit (1);
               }

               /**
                * Use NR to solve for temperature.
                */
               x[1] = f_prim_d [i] [j] [k] [Globals.instance ().TT] + 5E-16;
               // x[1] starts at the previous temperature plus 5E-16 so the guess is never exactly
               // zero. mnewt refines it in place toward PI2·19/9·T³ + T(mu_u² + mu_s² + mu_d²) =
               // coeff3.
               FindRoots.instance ().mnewt (1000, x, tolx, tolf);

               double tmpr = x[1];
               // A nonpositive root is replaced by 0.01, which also keeps TT nonzero for the
               // division in CalcDf.
               if (x[1] <= 0) {
                  tmpr = 0.01;
               }

               setPrimVars (mu_s, mu_d, mu_u, mu_e, tmpr, i, j, k, f_d, f_prim_d);

            }
         }
      }

      setEnthalpyVelocity (f_d, f_prim_d);


   }

   public void setPrimVars (double muS, double muD, double muU, double muE, double T, int ii, int jj, int kk,
                            double[][][][] fm, double[][][][] fp)
   {
      fp [ii] [jj] [kk] [Globals.instance ().N_1] = muS;
      fp [ii] [jj] [kk] [Globals.instance ().N_2] = muD;
      fp [ii] [jj] [kk] [Globals.instance ().N_3] = muU;
      fp [ii] [jj] [kk] [Globals.instance ().N_4] = muE;
      fp [ii] [jj] [kk] [Globals.instance ().TT] = T;

      double PP_sqm = BAG_pressure (muU, muD, muS, T);

      fp [ii] [jj] [kk] [Globals.instance ().PP] = PP_sqm / Globals.instance ().h_dim;
   }

   public double BAG_pressure (double mu_u, double mu_d, double mu_s, double tmpr)
   {
      // Pressure is a T⁴ term, plus a T²·Σmu² term, plus oqp2·Σmu⁴, minus the bag constant B; at T
      // = 0 with all potentials zero it equals -B.
      return Globals.instance ().myPi2 * Math.pow (tmpr, 4) * 19 / 36 + tmpr * tmpr * 0.5 *
            (mu_u * mu_u + mu_d * mu_d + mu_s * mu_s) + Globals.instance ().oqp2 *
            (Math.pow (mu_u, 4) + Math.pow (mu_d, 4) + Math.pow (mu_s, 4)) -
            Globals.instance ().B;
   }

   public void setEnthalpyVelocity (double[][][][] fm, double[][][][] fp)
   {
      for (int i = 1; i < fp.length; i++) {
         for (int j = 1; j < fp [i].length; j++) {
            for (int k = 1; k < fp [i] [j].length; k++) {
               // Enthalpy has units of pressure
               fp [i] [j] [k] [Globals.instance ().HH] = 4 * (fp [i] [j] [k] [Globals.instance ().PP] + Globals.instance ().B_h_dim);
            }
         }
      }

      for (int i = 1; i < fp.length; i++) {
         for (int j = 1; j < fp [i].length; j++) {
            for (int k = 1; k < fp [i] [j].length; k++) {
               // V1 is U1 divided by the enthalpy set above, so HH = 4·(PP + B_h_dim) must be
               // nonzero.
               fp [i] [j] [k] [Globals.instance ().V1] = fm [i] [j] [k] [Globals.instance ().U1] / fp [i] [j] [k] [Globals.instance ().HH];
            }
         }
      }
   }
}
