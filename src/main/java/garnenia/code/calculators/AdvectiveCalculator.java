package garnenia.code.calculators;

import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.main.Project;

/**
 * Convective term calculator using slope limited upwind fluxes.
 */

public class AdvectiveCalculator {

    private static final long serialVersionUID = 1L;

    public AdvectiveCalculator() {
        initialize();
    }

    private void initialize() {
    }

    public void dispose() {
    }

    /**
     * Get the convective term for given cell
     *
     * @param grid
     * @param cell
     * @return
     */
    public double[] advDer(Grid grid, Cell cell) {
        // Slot 0 is never written, and only slots 1 to 5 get values. A fresh zero array is
        // returned when advection is off, so the caller can add it without checking.
        double[] advDer = new double[6];
        if (!enabled()) return advDer;
        int x = cell.getIndex();
        // Uses limiter row 0, the only row Calculator.lim fills. The cells at x-1 and x+1 must
        // both exist.
        advDer(grid.get(x), grid.get(x - 1), grid.get(x + 1), 0, grid.getDx_inv(), advDer);
        return advDer;
    }

    /**
     * Calculate the convective term for a certain variable
     *
     * @param c     	- cell to be evaluated
     * @param cL 		- cell located to the left of c
     * @param cU 		- cell located to the right of c
     * @param index    - index of the limiter row used
     * @param dx_inv	- inverse of the point distance
     * @param array   - array for calculation
     */
    private void advDer(Cell c, Cell cL, Cell cU, int index, double dx_inv, double[] array) {

        double[] fp = c.getFp();
        double[] fpU = cU.getFp();
        double[] fpL = cL.getFp();
        double[] f = c.getFm();
        double[] fU = cU.getFm();
        double[] fL = cL.getFm();

        double[][] l = c.getLim();
        double[][] lL = cL.getLim();
        double[][] linv = c.getLimInv();
        double[][] linvU = cU.getLimInv();

        // Face velocities from primitive 5 of three cells, weighted 5, 2 and -1 over 6. A uniform
        // value v gives (5+2-1)/6·v = v.
        double a_ph = (5.0 * fp[5] + 2.0 * fpU[5] - fpL[5]) / 6.0;
        double a_mh = (5.0 * fp[5] + 2.0 * fpL[5] - fpU[5]) / 6.0;

        double f_ph, f_mh;

        for (int m = 1; m <= 5; m++) {

            // Upwind choice: a velocity that is zero or positive takes this cell's value limited
            // toward U; a negative one takes U's value with U's inverse limiter.
            if (a_ph >= 0.0) {
                f_ph = a_ph * (f[m] + l[index][m] * (fU[m] - f[m]));
            } else {
                f_ph = a_ph * (fU[m] + linvU[index][m] * (f[m] - fU[m]));
            }

            if (a_mh >= 0.0) {
                f_mh = a_mh * (fL[m] + lL[index][m] * (f[m] - fL[m]));
            } else {
                f_mh = a_mh * (f[m] + linv[index][m] * (fL[m] - f[m]));
            }
            // Inflow minus outflow over dx. The += relies on the array starting at zero.
            array[m] += (f_mh - f_ph) * dx_inv;
        }
    }

    private boolean enabled() {
        return Project.instance().getParameters().isUseAdvective();
    }

}
