/*
 * Computes the neutrino emissivity of one cell from its primitives fp, and Calculator.calcDf calls
 * it for each interior cell. The result is the sum of three emission terms, damped by an
 * exponential factor that grows with the cell's distance below corePos. It is 0 when the feature
 * is off or fp[1] is at most 0.1.
 */
package garnenia.code.calculators;

import garnenia.code.Constants;
import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.main.Project;
import garnenia.modules.main.parameters.ProjectParameters;

public class NeutrinoCalculator {

    private static final long serialVersionUID = 1L;
    private ProjectParameters param = null;

    public NeutrinoCalculator(ProjectParameters param) {
        this.param = param;
        initialize();
    }

    private void initialize() {
    }


    public void dispose() {
    }

    /**
     * Calculate the neutrino emissivity at the given cell
     *
     * @param cell
     * @param corePos
     * @return
     */
    public double emissivity(Grid grid, Cell cell, double corePos) {

        if (!enabled()) return 0.0;

        double[] f_prim = cell.getFp();

        //check if no emission occurs
        if(f_prim[1] <= 0.1) return 0.0;

        // fp[7] to the sixth power is shared by the first two terms, while the third term uses
        // fp[7] to the eighth.
        double TT6 = Math.pow(f_prim[7], 6);

        // Inverse length for the damping, proportional to fp[2]*fp[3]*fp[4] and to fp[7] squared.
        double mfp_inv = 2.0949056e-23 / (Constants.hbarc) * 0.1 * f_prim[2] * f_prim[3] * f_prim[4]
                * (f_prim[7] * f_prim[7] * (1.0 + Constants.pi2) / (1.0 + Calculator.e_inv));

        // Distance is measured from the cell's own position, as corePos is.
        double xPos = cell.getX();
        // Clamped at zero so that cells at or past corePos get factor 1: with corePos 5, x = 7
        // gives d = 0, and x = 3 gives d = 2 and a factor of exp(-4*mfp_inv).
        double d = Math.max(0.0, corePos - xPos);

        double nE = (
                ((Constants.emissFac1 * TT6) * f_prim[2] * f_prim[3]
                * Math.abs(f_prim[2] - f_prim[3] - f_prim[4]) * (1.0 + (Constants.emissConst * Math.pow(((f_prim[2] - f_prim[3] - f_prim[4]) / f_prim[7]), 2))))
                + ((Constants.emissFac2 * TT6) * Math.sqrt((Math.pow(f_prim[1], 2) + (param.getM_s() * param.getM_s()))) * param.getM_s() * param.getM_s() * (1.0 + (Constants.emissConst * Math.pow(((f_prim[1] - f_prim[3] - f_prim[4]) / f_prim[7]), 2))))
                + ((Constants.emissFacURCA * Math.pow(f_prim[7], 8))*(f_prim[1] + f_prim[2] + f_prim[3]))
                )
                * Math.exp(-2.0 * d * mfp_inv);

        return nE;
    }

    private boolean enabled() {
        return Project.instance().getParameters().isUseNeutrino();
    }
}
