package garnenia.code.calculators;

import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.main.Project;

/**
 * Class for calculation of the Diffusion Terms.
 */

public class DiffusionCalculator {

    private static final long serialVersionUID = 1L;

    public DiffusionCalculator() {
        initialize();
    }

    private void initialize() {
    }

    public void dispose() {
    }

    /**
     * Get the diffusion term at the region of the given cell
     * Called by Calculator
     *
     * @param grid
     * @param cell
     * @return
     */
    public double diffusion(Grid grid, Cell cell, int type) {

        if (!enabled()) return 0.0;

        // Only the x term is computed; the y and z terms stay zero.
        double dfsn_x = 0.0;
        double dfsn_y = 0.0;
        double dfsn_z = 0.0;
        int x = cell.getIndex();
        dfsn_x = diffusion(cell, grid.get(x - 1), grid.get(x + 1), grid.getDx_inv2(), type);

        return dfsn_x + dfsn_y + dfsn_z;
    }


    /**
     * Calculate the diffusion term for a certain variable
     *
     * @param c        - cell where the diffusion term is calculated
     * @param cL - cell in -x direction
     * @param cU - cell in +x direction
     * @param dx_inv2  - 1/(dx**2)
     * @param type     - 0 for variable 1, 1 for variable 3
     * @return
     */
    private double diffusion(Cell c, Cell cL, Cell cU, double dx_inv2, int type) {

        // A missing neighbour contributes no diffusion.
        if (cL == null || cU == null) {
            return 0.0;
        }

        double d = c.getDiffusion();
        double dU = cU.getDiffusion();
        double dL = cL.getDiffusion();

        double[] f = c.getFm();
        double[] fU = cU.getFm();
        double[] fL = cL.getFm();

        double dfsn = 0.0;

        // The face coefficient is the mean of the two cells. With d=dL=dU=1 and fL, f, fU = 2, 1,
        // 0, the result is 0, since a linear profile does not diffuse.
        if (type == 0)
            dfsn = (((dL + d) * 0.5 * (fL[1] - f[1])) - ((dU + d) * 0.5 * (f[1] - fU[1]))) * dx_inv2;

        else if (type == 1)
            dfsn = (((dL + d) * 0.5 * (fL[3] - f[3])) - ((dU + d) * 0.5 * (f[3] - fU[3]))) * dx_inv2;

        // Any type other than 0 or 1 returns 0.
        return dfsn;
    }

    private boolean enabled() {
        return Project.instance().getParameters().isUseDiffusion();
    }

}
