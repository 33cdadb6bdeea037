/*
 * Fills the three x-direction ghost layers on each side of f_b in place. A flag value of 2 selects
 * the only treatment coded for that side, and any other value leaves those ghost cells as they
 * were. The inner side mirrors five conserved components about cell is and negates U1. The outer
 * side copies every component of cell ie outward. The j, k and component loops start at 1, so
 * index 0 is never written.
 */
package garnenia.code.check;

/**
 *	This applies the boundary conditions to the ghost cells
 *	of f_b selected by xib (inner) and xob (outer).
 */

public class Boundary
{
   private static final long serialVersionUID = 1L;


   private static Boundary ref;

   private Boundary ()
   {
      initialize ();
   }

   @SuppressWarnings ("unused")
   public static Boundary instance ()
   {
      if (ref == null) {
         ref = new Boundary ();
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
    * Requires is to be at least 4 and f_b to reach index ie + 3 in x, because the loops touch is -
    * 3 and ie + 3.
    */
   public void boundary (int xib, int xob, double[][][][] f_b)
   {
      /*
       *	Set inner x-direction boundary conditions.
       */
      if (xib == 2) {
         // Reflecting: mirror across the inner boundary, momentum flips sign
         for (int i = 1; i <= 3; i = i + 1) {
            for (int j = 1; j < f_b [i].length; j = j + 1) {
               for (int k = 1; k < f_b [i] [j].length; k = k + 1) {
                  // Ghost cell is - i takes the value of is + i, so the mirror centre is cell is
                  // itself; for example, ghost is - 2 copies is + 2.
                  f_b [Globals.instance ().is - i] [j] [k] [Globals.instance ().D_1] = f_b [Globals.instance ().is + i] [j] [k] [Globals.instance ().D_1];   // Mirror inward
               }
            }
         }

         for (int i = 1; i <= 3; i = i + 1) {
            for (int j = 1; j < f_b [i].length; j = j + 1) {
               for (int k = 1; k < f_b [i] [j].length; k = k + 1) {
                  f_b [Globals.instance ().is - i] [j] [k] [Globals.instance ().D_2] = f_b [Globals.instance ().is + i] [j] [k] [Globals.instance ().D_2];   // Mirror inward
               }
            }
         }

         for (int i = 1; i <= 3; i = i + 1) {
            for (int j = 1; j < f_b [i].length; j = j + 1) {
               for (int k = 1; k < f_b [i] [j].length; k = k + 1) {
                  f_b [Globals.instance ().is - i] [j] [k] [Globals.instance ().D_3] = f_b [Globals.instance ().is + i] [j] [k] [Globals.instance ().D_3];   // Mirror inward
               }
            }
         }

         for (int i = 1; i <= 3; i = i + 1) {
            for (int j = 1; j < f_b [i].length; j = j + 1) {
               for (int k = 1; k < f_b [i] [j].length; k = k + 1) {
                  f_b [Globals.instance ().is - i] [j] [k] [Globals.instance ().EE] = f_b [Globals.instance ().is + i] [j] [k] [Globals.instance ().EE];   // Mirror inward
               }
            }
         }

         for (int i = 1; i <= 3; i = i + 1) {
            for (int j = 1; j < f_b [i].length; j = j + 1) {
               for (int k = 1; k < f_b [i] [j].length; k = k + 1) {
                  // U1 is the only component negated, so the momentum at is - i is minus the
                  // momentum at is + i.
                  f_b [Globals.instance ().is - i] [j] [k] [Globals.instance ().U1] = -f_b [Globals.instance ().is + i] [j] [k] [Globals.instance ().U1];   // Mirror inward
               }
            }
         }
      }

      /*
       *	Set outer x-direction boundary conditions.
       */
      if (xob == 2) {
         // Zero gradient
         for (int i = 1; i <= 3; i = i + 1) {
            for (int j = 1; j < f_b [i].length; j = j + 1) {
               for (int k = 1; k < f_b [i] [j].length; k = k + 1) {
                  for (int m = 1; m < f_b [i] [j] [k].length; m = m + 1) {
                     // Layers ie + 1 to ie + 3 all take cell ie's value for every component from
                     // index 1 up, which gives a flat profile beyond the edge.
                     f_b [Globals.instance ().ie + i] [j] [k] [m] = f_b [Globals.instance ().ie] [j] [k] [m];   // Set equal to outermost active
                  }
               }
            }
         }
      }
   }
}
