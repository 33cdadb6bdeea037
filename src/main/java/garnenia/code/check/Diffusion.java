/*
 * Fills D1 cell by cell with dfn_fac·100 times ((N_1 + N_2 + N_3)/900)^ttd times (TT/10)^(-5·otd),
 * read from f_prim at the same indices. For example, a cell with N_1 + N_2 + N_3 = 900 and TT = 10
 * gets exactly 100·dfn_fac. Index 0 in each dimension is not written.
 */
package garnenia.code.check;

public class Diffusion
{

   private static final long serialVersionUID = 1L;


   private static Diffusion ref;

   private Diffusion ()
   {
      initialize ();
   }

   public static Diffusion instance ()
   {
      if (ref == null) {
         ref = new Diffusion ();
      }
      return ref;
   }

   private void initialize ()
   {

   }

   public void dispose ()
   {
   }

   public void diffusionCoeff (double[][][] D1, double[][][][] f_prim)
   {
      double dfnCoeff = Globals.instance ().dfn_fac * 100;   // Diffusion coefficent

      for (int i = 1; i < D1.length; i = i + 1) {
         for (int j = 1; j < D1 [i].length; j = j + 1) {
            for (int k = 1; k < D1 [i] [j].length; k = k + 1) {
               D1 [i] [j] [k] = dfnCoeff * Math.pow (((f_prim [i] [j] [k] [Globals.instance ().N_1] + f_prim [i] [j] [k] [Globals.instance ().N_2] + f_prim [i] [j] [k] [Globals.instance ().N_3]) / 900.0), Globals.instance ().ttd) * Math.pow ((f_prim [i] [j] [k] [Globals.instance ().TT]) / 10, -5 * Globals.instance ().otd);
            }
         }
      }
   }

}
