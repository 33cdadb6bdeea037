/*
 * Fills the three ghost cells at each end of the one-dimensional grid and tells ghost indices from
 * interior ones. The lower end mirrors interior cells across index 4 with fm component 4 negated,
 * and the upper end repeats the last interior cell unchanged.
 */
package garnenia.code.calculators;

import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;

public class BoundaryCalculator {

    private static final long serialVersionUID = 1L;
    public static final int numBoundaryCells = 3;
    public static final String OUTFLOW_BOUNDARY = "Outflow";
    public static final String REFLECTION_BOUNDARY = "Reflection";

    public BoundaryCalculator() {
        initialize();
    }

    private void initialize() {
    }

    public void dispose() {
    }


    /**
     * Copies fm components 1 to 5 from s into d and multiplies component 4 by scale; component 0
     * of d is left as it was.
     */
    private static void copy(Cell d, Cell s, double scale) {

        double[] dArray = d.getFm();
        double[] sArray = s.getFm();

        dArray[1] = sArray[1];
        dArray[2] = sArray[2];
        dArray[3] = sArray[3];
        dArray[5] = sArray[5];
        dArray[4] = scale * sArray[4];
    }


    /**
     * Set boundary condition values to grid cells
     *
     */

    public static void setBoundaries(Grid grid) {

        try {

            int is = lowerIndex(grid);
            int ie = upperIndex(grid);

            // With nx = 100, is = 4 and ie = 97: ghosts 3, 2 and 1 take cells 5, 6 and 7, and
            // ghosts 98 to 100 all take cell 97.
            for (int i = 1; i <= numBoundaryCells; i++) {

                //inner boundary
                copy(grid.get(is - i), grid.get(is + i), -1.0);

                //outer boundary
                copy(grid.get(ie + i), grid.get(ie), 1.0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Calculator.calcDf skips every index this reports, so for nx = 100 only indices 4 to 97 get
     * derivative terms.
     */
    public static boolean isBoundary(int x, Grid grid) {

        if (x < lowerIndex(grid)) return true;
        if (x > upperIndex(grid)) return true;

        return false;
    }

    public static int lowerIndex(Grid grid) {

        return numBoundaryCells + 1;
    }

    public static int upperIndex(Grid grid) {

        return grid.getNx() - numBoundaryCells;
    }


}
