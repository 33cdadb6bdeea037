/*
 * Runs the evolution up to a requested end time. It fixes the step, calls Variables.init_setup and
 * prints diagnostics, then repeatedly advances the shared Variables state through TimeMarch. Every
 * dt_out of simulated time it refreshes the primitive variables through EOS and writes the
 * conserved and primitive arrays plus the grid coordinates to a file named by the current time.
 * After the loop it writes one final file and returns the Output holding that last snapshot.
 */
package garnenia.code.check;

import garnenia.code.Output;

/**
 * This class is currently just setup to burn problems.
 */

public class Burn
{

   private static final long serialVersionUID = 1L;

   public Burn ()
   {
      initialize ();
   }

   private void initialize ()
   {
   }

   public void dispose ()
   {
   }

   /**
    *	BURN the problem.
    *
    * @param endTime - Time to bring evolution to.
    */
   public Output burn (double endTime)
   {
      // With restart false, the resume branch below is skipped and the state comes only from
      // init_setup.
      boolean restart = false;
      double glob_Time, next_out;
      Output output = new Output ();

      if (restart) {
         String filename = "test_2.0049999999999795.out";
         output.read (filename);
         glob_Time = output.getTime ();

         Variables.instance ().f = output.getF ();
         Variables.instance ().f_prim = output.getFp ();
         Grid.instance ().XYZ.x1 = output.getX1 ();
         Grid.instance ().XYZ.x2 = output.getX2 ();
         Grid.instance ().XYZ.x3 = output.getX3 ();

         next_out = glob_Time + Globals.instance ().dt_out;

         System.out.println ("Resuming from "+filename);
      } else {
         glob_Time = 0.0;
         next_out = Globals.instance ().dt_out;
      }

      // The step is not adapted; with dt = 5E-3 and an end time of 1, the loop takes about 200
      // steps.
      Globals.instance ().dt = 5E-3; // fixed time step

      System.out.println ("Reading in input parameters...");
      Variables.instance ().init_setup ();

      System.out.println ("B = "+Globals.instance ().B+"    T_0 [MeV]=(not implemented)"+Globals.instance ().T0);
      System.out.println ("x_dim = 1 [cm] => t_dim = "+(1. / Globals.instance ().c)+" [s]");

      // Start time and first output time are taken from Globals after init_setup and replace the
      // values set in the branch above.
      glob_Time = Globals.instance ().initTime;
      next_out = glob_Time+Globals.instance ().dt_out;

      /**
       *	At this point, initial input has been read and initialized.
       *
       *	Now we are ready to begin the main time loop
       */

      Tests.instance ().fermidirac ();
      System.out.println ("******** BEGIN Diagnostics ************");
      System.out.println ("dt/dx is supposed to be less than 0.5 or so. --> dt/dx="+(Globals.instance ().dt / Globals.instance ().dx));
      System.out.println ("dt/(dx^2) is supposed to be less than 0.3 or so. --> dt/(dx^2)="+(Globals.instance ().dt / Globals.instance ().dx / Globals.instance ().dx));
      System.out.println ("Numerical diffusion -> "+(0.5 * Globals.instance ().dx * Globals.instance ().hbarc)+" x V1");
      System.out.println ("dx ="+Globals.instance ().dx+"dt ="+Globals.instance ().dt);
      System.out.println ("******** END Diagnostics ************");

      System.out.println ("Entering main loop.");

      Globals.instance ().T_max = endTime; // end time of the evolution
      while (glob_Time <= Globals.instance ().T_max) {
         System.out.println ("Time: "+glob_Time);

         TimeMarch.instance ().timeMarch (Variables.instance ().f, Variables.instance ().f_prim);

         glob_Time = glob_Time + Globals.instance ().dt;

         // next_out is reset from the current time, not from its old target, so outputs fall on
         // the first step at or past each target. For example, with dt = 5E-3, dt_out = 0.012 and
         // a start time of 0, outputs come at 0.015 and 0.03.
         if (glob_Time >= next_out) {
            // The primitives are recomputed from the conserved variables just before writing, so
            // the file holds a matching pair.
            EOS.instance ().calcPrimVars (Variables.instance ().f, Variables.instance ().f_prim);
            next_out = glob_Time + Globals.instance ().dt_out;

            /**
             * Print out time.
             */
            System.out.println ("Time: "+glob_Time);

            /**
             * Print out variables.
             */
            output.setF (Variables.instance ().f);
            output.setFp (Variables.instance ().f_prim);
            output.setX1 (Grid.instance ().XYZ.x1);
            output.setX2 (Grid.instance ().XYZ.x2);
            output.setX3 (Grid.instance ().XYZ.x3);
            output.setTime (glob_Time);

            String filename = "test_"+glob_Time+".out";
            output.write (filename);

            output.print ();

         }

         // The while test lets a step run when glob_Time equals T_max; the time then exceeds T_max
         // and this break ends the loop, so the final time is the first step past T_max.
         if (glob_Time > Globals.instance ().T_max) {
            break;
         }
      }

      System.out.println ("DONE! Time: "+glob_Time);

      /**
       * Print out variables.
       */
      output.setF (Variables.instance ().f);
      output.setFp (Variables.instance ().f_prim);
      output.setX1 (Grid.instance ().XYZ.x1);
      output.setX2 (Grid.instance ().XYZ.x2);
      output.setX3 (Grid.instance ().XYZ.x3);
      output.setTime (glob_Time);

      String filename = "test_"+glob_Time+".out";
      output.write (filename);

      output.print ();

      return output;
   }

}
