package garnenia.code.calculators;

import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;

public class MathCalculator {

    private static final long serialVersionUID = 1L;

    public MathCalculator() {
        initialize();
    }

    private void initialize() {
    }

    public void dispose() {
    }

    /**
     * Get value of spatial derivative of given parameter in given point
     *
     * @param grid
     * @param m	   - index of parameter
     * @param x 	   - x coordinate for use as index
     * @return
     */
    public double derFP(Grid grid, int m, int x) {

        // Needs both neighbours. The centre cell is not read.
        return derFP(grid, m, grid.get(x - 1), grid.get(x + 1), grid.getDx_inv());
    }

    /**
     * Central difference of the given primitive between two cells
     *
     * @param m
     * @param cL
     * @param cU
     * @param dx_inv
     * @return
     */
    public double derFP(Grid grid, int m, Cell cL, Cell cU, double dx_inv) {

        double[] fpU = cU.getFp();
        double[] fpL = cL.getFp();

        // Central difference (fpU-fpL)/(2·dx). With fpL=1, fpU=3 and dx_inv=10 it gives 10.
        return (fpU[m] - fpL[m]) * 0.5 * dx_inv;
    }

}
