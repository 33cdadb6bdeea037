/*
 * Builds the right-hand side df of the explicit update by adding terms in a fixed order: reaction
 * sources, diffusion of D_1 and D_3, the pressure term on U1, a neutrino and chemical energy term
 * on EE, and finally advection on every component. df is indexed from 1 over active cells, so its
 * entry i maps to grid cell i - 1 + is, and likewise for j and k. f, f_prim, sources, D1 and f_aux
 * use grid indices. Reaction, diffusion and emissivity values are also stored in the shared
 * AuxVars.f_aux, which must already be allocated because AuxVars leaves it unset.
 */
package garnenia.code.check;

/**
 * This calculates the time derivative (df) to be used for
 * the explicit solver.
 */

public class CalcDf
{

   private static final long   serialVersionUID = 1L;


   private static CalcDf ref;

   private CalcDf ()
   {
      initialize ();
   }

   @SuppressWarnings ("unused")
   public static CalcDf instance ()
   {
      if (ref == null) {
         ref = new CalcDf ();
      }
      return ref;
   }

   private void initialize ()
   {

   }

   @SuppressWarnings ("unused")
   public void dispose ()
   {
   }

   /**
    *
    * @param df       - returned time derivatives, 4d array.
    * @param f        - input conserved variables, list.
    * @param f_prim   - input primitive variables, list.
    * @param rk_dt    - current step in time used for the RK scheme.
    */
   public void calcDf (double[][][][] df, double[][][][] f, double[][][][] f_prim,
                       double rk_dt)
   {
      // The scratch arrays cover the full grid including ghost cells; sources holds three entries
      // per cell, so components 1 and 2 are used and index 0 is left unused.
      double[][][][] sources = new double[Globals.instance ().Nx1Tot + 1][Globals.instance ().Nx2Tot + 1][Globals.instance ().Nx3Tot + 1][3];
      double[][][] D1 = new double[Globals.instance ().Nx1Tot + 1][Globals.instance ().Nx2Tot + 1][Globals.instance ().Nx3Tot + 1];

      // df must start at zero because every term below adds to what is already there.
      GarneNiaArray.instance ().initialize (df, 0);

      /**
       * Calculate reaction rates.
       */
      Reactions.instance ().reactionRates (sources, f, f_prim);
      for (int i = 1; i < df.length; i = i + 1) {
         for (int j = 1; j < df [i].length; j = j + 1) {
            for (int k = 1; k < df [i] [j].length; k = k + 1) {
               // Source component 1 feeds D_1 and component 2 feeds D_2; D_3 gets no reaction
               // source.
               df [i] [j] [k] [Globals.instance ().D_1] = df [i] [j] [k] [Globals.instance ().D_1] + sources [i - 1+Globals.instance ().is] [j - 1+Globals.instance ().js] [k - 1+Globals.instance ().ks] [1];
            }
         }
      }

      for (int i = 1; i < df.length; i = i + 1) {
         for (int j = 1; j < df [i].length; j = j + 1) {
            for (int k = 1; k < df [i] [j].length; k = k + 1) {
               df [i] [j] [k] [Globals.instance ().D_2] = df [i] [j] [k] [Globals.instance ().D_2] + sources [i - 1+Globals.instance ().is] [j - 1+Globals.instance ().js] [k - 1+Globals.instance ().ks] [2];
            }
         }
      }

      for (int i = 1; i < df.length; i = i + 1) {
         for (int j = 1; j < df [i].length; j = j + 1) {
            for (int k = 1; k < df [i] [j].length; k = k + 1) {
               AuxVars.instance ().f_aux [i - 1+Globals.instance ().is] [j - 1+Globals.instance ().js] [k - 1+Globals.instance ().ks] [Globals.instance ().RR] = sources [i - 1+Globals.instance ().is] [j - 1+Globals.instance ().js] [k - 1+Globals.instance ().ks] [1];
            }
         }
      }


      /**
       * Calculate diffusion term
       */
      Diffusion.instance ().diffusionCoeff (D1, f_prim);

      // Works on grid cells is to ie and reads neighbours i - 1 and i + 1, so cells is - 1 and ie
      // + 1 must hold valid f and D1 values. Each face coefficient is the mean of its two cells,
      // giving (D_{i-1/2}(f_{i-1} - f_i) - D_{i+1/2}(f_i - f_{i+1}))/dx². With uniform D1 = 2 and
      // f = 1, 3, 5, the result is 2(-2) - 2(-2) = 0, as for any linear profile with constant D1.
      for (int i = Globals.instance ().is; i <= Globals.instance ().ie; i = i + 1) {
         for (int j = Globals.instance ().js; j <= Globals.instance ().je; j = j + 1) {
            for (int k = Globals.instance ().ks; k <= Globals.instance ().ke; k = k + 1) {
               // Temp storage of the D_1 diffusion term
               AuxVars.instance ().f_aux [i] [j] [k] [Globals.instance ().dfsn] =
                     ((D1 [i - 1] [j] [k] + D1 [i] [j] [k]) * 0.5 * (f [i - 1] [j] [k] [Globals.instance ().D_1] - f [i] [j] [k] [Globals.instance ().D_1]) - (D1 [i + 1] [j] [k] + D1 [i] [j] [k]) * 0.5 * (f [i] [j] [k] [Globals.instance ().D_1] - f [i + 1] [j] [k] [Globals.instance ().D_1])) *
                           (Globals.instance ().dx_inv * Globals.instance ().dx_inv);

            }
         }
      }

      // Add AuxVars.instance().f_aux[i][j][k][dfsn] to D_1 time derivative
      for (int i = 1; i < df.length; i = i + 1) {
         for (int j = 1; j < df [i].length; j = j + 1) {
            for (int k = 1; k < df [i] [j].length; k = k + 1) {
               // The stored diffusion term is added back through the same active-cell index map
               // used for df.
               df [i] [j] [k] [Globals.instance ().D_1] = df [i] [j] [k] [Globals.instance ().D_1] + AuxVars.instance ().f_aux [i - 1+Globals.instance ().is] [j - 1+Globals.instance ().js] [k - 1+Globals.instance ().ks] [Globals.instance ().dfsn];
            }
         }
      }

      // Add diffusion of D_3 to its time derivative
      for (int i = 1; i < df.length; i = i + 1) {
         for (int j = 1; j < df [i].length; j = j + 1) {
            for (int k = 1; k < df [i] [j].length; k = k + 1) {
               // Same conservative difference as for D_1, written inline with grid index (i - 1) +
               // is and not kept in f_aux.
               df [i] [j] [k] [Globals.instance ().D_3] = df [i] [j] [k] [Globals.instance ().D_3] + ((D1 [(i - 1)+Globals.instance ().is - 1] [Globals.instance ().js + (j - 1)] [Globals.instance ().ks + (k - 1)] + D1 [(i - 1)+Globals.instance ().is] [(j - 1)+Globals.instance ().js] [Globals.instance ().ks + (k - 1)]) * 0.5 * (f [(i - 1)+Globals.instance ().is - 1] [(j - 1)+Globals.instance ().js] [(k - 1)+Globals.instance ().ks] [Globals.instance ().D_3] - f [(i - 1)+Globals.instance ().is] [(j - 1)+Globals.instance ().js] [(k - 1)+Globals.instance ().ks] [Globals.instance ().D_3]) - (D1 [(i - 1)+Globals.instance ().is + 1] [(j - 1)+Globals.instance ().js] [(k - 1)+Globals.instance ().ks] + D1 [(i - 1)+Globals.instance ().is] [(j - 1)+Globals.instance ().js] [(k - 1)+Globals.instance ().ks]) * 0.5 * (f [(i - 1)+Globals.instance ().is] [(j - 1)+Globals.instance ().js] [(k - 1)+Globals.instance ().ks] [Globals.instance ().D_3] - f [(i - 1)+Globals.instance ().is + 1] [(j - 1)+Globals.instance ().js] [(k - 1)+Globals.instance ().ks] [Globals.instance ().D_3])) * (Globals.instance ().dx_inv * Globals.instance ().dx_inv);
            }
         }
      }

      // Calculate source term for momentum equation
      double[][][] derFP = Maths.instance ().derFP (Globals.instance ().PP, f_prim);

      for (int i = 1; i < df.length; i = i + 1) {
         for (int j = 1; j < df [i].length; j = j + 1) {
            for (int k = 1; k < df [i] [j].length; k = k + 1) {
               df [i] [j] [k] [Globals.instance ().U1] = df [i] [j] [k] [Globals.instance ().U1] - derFP [i] [j] [k];
            }
         }
      }


      // ***********************************************
      // Neutrino Cooling /  Heating
      // ***********************************************
      // Calculate Neutrino emissivity for use in energy deposition
      // routine.

      double[][][] nE = Neutrinos.instance ().neutrinoEmissivity (f, f_prim);

      // Add neutrino cooling term to source
      for (int i = Globals.instance ().is; i <= Globals.instance ().ie; i = i + 1) {
         for (int j = Globals.instance ().js; j <= Globals.instance ().je; j = j + 1) {
            for (int k = Globals.instance ().ks; k <= Globals.instance ().ke; k = k + 1) {
               // nE is indexed from 1 over active cells, so i - is + 1 turns a grid index back
               // into its nE index.
               AuxVars.instance ().f_aux [i] [j] [k] [Globals.instance ().emiss] = nE [(i - Globals.instance ().is + 1)] [(j - Globals.instance ().js + 1)] [(k - Globals.instance ().ks + 1)];
            }
         }
      }

      // Continue "Neutrino Cooling / Heating Terms"
      for (int i = 1; i < df.length; i = i + 1) {
         for (int j = 1; j < df [i].length; j = j + 1) {
            for (int k = 1; k < df [i] [j].length; k = k + 1) {
               int iIndex = i + Globals.instance ().is - 1;
               int jIndex = j + Globals.instance ().js - 1;
               int kIndex = k + Globals.instance ().ks - 1;
               // The rates D_1, D_2 - D_1, D_3 - D_2 and ttd·D_3 - D_2 are the species densities
               // formed in EOS.calcPrimVars. Each is weighted by its chemical potential from
               // f_prim (N_1 to N_4), with the strange one combined with m_s as sqrt(N_1² + m_s²);
               // the emissivity is subtracted and the total divided by TT. This reads the D rates
               // after reactions and diffusion but before advection is added, so moving the
               // advection loop above would change it; TT must be nonzero.
               df [i] [j] [k] [Globals.instance ().EE] = df [i] [j] [k] [Globals.instance ().EE] + (-Math.sqrt (Math.pow (f_prim [iIndex] [jIndex] [kIndex] [Globals.instance ().N_1], 2) + Globals.instance ().m_s * Globals.instance ().m_s) * df [i] [j] [k] [Globals.instance ().D_1] - f_prim [iIndex] [jIndex] [kIndex] [Globals.instance ().N_2] * (df [i] [j] [k] [Globals.instance ().D_2] - df [i] [j] [k] [Globals.instance ().D_1]) - f_prim [iIndex] [jIndex] [kIndex] [Globals.instance ().N_3] * (df [i] [j] [k] [Globals.instance ().D_3] - df [i] [j] [k] [Globals.instance ().D_2]) - f_prim [iIndex] [jIndex] [kIndex] [Globals.instance ().N_4] * (Globals.instance ().ttd * df [i] [j] [k] [Globals.instance ().D_3] - df [i] [j] [k] [Globals.instance ().D_2]) - AuxVars.instance ().f_aux [iIndex] [jIndex] [kIndex] [Globals.instance ().emiss]) /
                                             f_prim [iIndex] [jIndex] [kIndex] [Globals.instance ().TT];
            }
         }
      }

      // Add in the advection terms
      double[][][][] advDer = Maths.instance ().advDer (1, f, f_prim, rk_dt);
      for (int i = 1; i < df.length; i = i + 1) {
         for (int j = 1; j < df [i].length; j = j + 1) {
            for (int k = 1; k < df [i] [j].length; k = k + 1) {
               // Advection comes last and is added to every component from index 1, including
               // those that already have sources.
               for (int m = 1; m < df [i] [j] [k].length; m = m + 1) {
                  df [i] [j] [k] [m] = df [i] [j] [k] [m] + advDer [i] [j] [k] [m];
               }
            }
         }
      }

   }
}
