package garnenia.code.check;

public class AuxVars
{
   private static final long serialVersionUID = 1L;


   /**
    *	Auxillary variables.  Mainly used for convenience with
    *	time marching. These are cell centered values -
    *	 dfsn = diffusion, RR = reactive sources,
    *	 emiss = neutrino emissivity.
    */
   public double[][][][] f_aux;

   private static AuxVars ref;

   private AuxVars ()
   {
      initialize ();
   }

   @SuppressWarnings ("unused")
   public static AuxVars instance ()
   {
      // Created on first call; every later call returns this same object, so f_aux is shared by
      // all callers.
      if (ref == null) {
         ref = new AuxVars ();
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

}
