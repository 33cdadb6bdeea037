package garnenia.code.check;

/**
 *	NAME:
 *		FindRoots
 *	PURPOSE:
 *		This routine contains the EOS functions used by "mnewt" to determine
 *		the zeros of the function read in. Note that coefficient1-4 are the
 *		known values on the RHS and x is the unknown.
 */

public class FindRoots
{

   private static final long serialVersionUID = 1L;


   /**
    *	Global
    */

   public static double coeff1, coeff2, coeff3, coeff4;

   private static FindRoots ref;

   private FindRoots ()
   {
      initialize ();
   }

   public static FindRoots instance ()
   {
      if (ref == null) {
         ref = new FindRoots ();
      }
      return ref;
   }

   private void initialize ()
   {

   }

   public void dispose ()
   {
   }

   public void initConds (double[] x, double[] fvec, double[][] fjac)
   {
      double PI2 = Math.PI * Math.PI;

      fvec [1] = (19. / 36.) * PI2 * (coeff1 * coeff1) + coeff1 * 0.5 * (coeff4 * coeff4 + x [1] * x [1] + coeff3 * coeff3) +
            1. / (4. * PI2) * (Math.pow (coeff4, 4) + Math.pow (x [1], 4) + Math.pow (coeff3, 4)) -
            coeff2;
      fjac [1] [1] = coeff1 * x [1] * x [1] / coeff4 + coeff1 * x [1] + 1 / 2. / PI2 * x [1] * x [1] * coeff4 +
                                                                                                                 Math.pow (x [1], 3) / PI2;
   }

   /**
    * f(T) = 19π²/9·T³ + T·(coeff4² + coeff1² + coeff2²) - coeff3. The derivative is never
    * negative, so f never decreases and has a single crossing of zero.
    */
   public void eosFcn2 (double[] x, double[] fvec, double[][] fjac)
   {
      double PI2 = Math.PI * Math.PI;

      fvec [1] = PI2 * 19 / 9.0 * Math.pow (x [1], 3) + x [1] * (coeff4 * coeff4 + coeff1 * coeff1 + coeff2 * coeff2) -
                 coeff3;
      fjac [1] [1] = PI2 * 19 / 3.0 * x [1] * x [1] + (coeff4 * coeff4 + coeff1 * coeff1 + coeff2 * coeff2);
   }

   /**
    * Given an initial guess x for a root in n dimensions, take up to ntrial Newton-Raphson steps to
    * improve the root.  Stop if the summed function magnitude is within tolf or if the summed
    * step magnitude is within tolx.
    *
    * @param ntrial   (input) Maximum number of iterations
    * @param x        (input/output) Array containing the root
    * @param tolx     (input) Tolerance on the step size
    * @param tolf     (input) Tolerance on the function value
    */
   public void mnewt (int ntrial, double[] x, double tolx, double tolf)
   {
      int i = 0;
      double sum = 0;
      int[] indx = new int[x.length];
      double[] fvec = new double[x.length];
      double[] p = new double[x.length];

      double[][] fjac = new double[x.length][x.length];

      // Begin Newton loop
      for (i = 1; i <= ntrial; i++) {
         eosFcn2 (x, fvec, fjac);

         // Check function convergence.
         sum = 0.;
         for (int j = 1; j < fvec.length; j++) {
            sum = sum + Math.abs (fvec[j]);
         }
         // The function is tested before stepping, so an already converged guess returns with x
         // unchanged.
         if (sum <= tolf) {
            return;
         }

         // RHS of linear equations
         for (int j = 1; j < p.length; j++) {
            p[j] = -fvec[j];
         }
         // fjac and fvec are refilled by eosFcn2 at the start of each iteration.
         Ludcmp.instance ().ludcmp (fjac, indx);
         Lubksb.instance ().lubksb (fjac, indx, p);

         // Update solution.
         for (int ii = 1; ii < x.length; ii++) {
            x[ii] = x[ii] + p[ii];
         }

         // check root convergence.
         sum = 0.;
         for (int ii = 1; ii < p.length; ii++) {
            sum = sum + Math.abs (p[ii]);
         }

         if (sum <= tolx) {
            return;
         }

      }

      // If ntrial steps do not converge, only this message is printed. x keeps the last iterate,
      // and the caller uses it as is.
      System.out.println ("Should not be here, something is wrong");
   }

}
