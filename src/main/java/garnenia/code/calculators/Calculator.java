package garnenia.code.calculators;

import garnenia.code.Constants;
import garnenia.code.grid.Cell;
import garnenia.code.grid.Grid;
import garnenia.modules.main.parameters.ProjectParameters;

public class Calculator {

    private static final long serialVersionUID = 1L;

    private MathCalculator mCalc = new MathCalculator();
    private NeutrinoCalculator neutrinoCalculator;
    private RatesCalculator ratesCalculator;
    private DiffusionCalculator diffusionCalculator;
    private AdvectiveCalculator advectiveCalculator;

    public static final double pi2 = Math.PI * Math.PI;
    public static final double e_inv = Math.exp(-1);

    private ProjectParameters param;

    public Calculator(ProjectParameters param) {
        this.param = param;
        initialize();
    }

    private void initialize() {
        mCalc = new MathCalculator();
        neutrinoCalculator = new NeutrinoCalculator(param);
        ratesCalculator = new RatesCalculator(param);
        diffusionCalculator = new DiffusionCalculator();
        advectiveCalculator = new AdvectiveCalculator();
    }

    public void dispose() {

    }

    /**
     * Calculate the slope limiters for given cell
     *
     * @param grid
     * @param x
     */
    public void lim(Grid grid, int x) {

        double min = BoundaryCalculator.lowerIndex(grid);
        double max = BoundaryCalculator.upperIndex(grid);

        // Also covers one ghost cell on each side, because the advective flux reads the limiters
        // of x-1 and x+1.
        if (x < (min - 1) || x > (max + 1)) {
            return;
        }

        Cell c = grid.get(x);
        Cell cL = grid.get(x - 1);
        Cell cU = grid.get(x + 1);

        // Only row 0 is filled. Note that cU is passed before cL.
        lim(c, cU, cL, c.getLim()[0], c.getLimInv()[0]);
    }

    /**
     * Calculate the amount of slope limiting needed
     *
     * @param c
     * @param cU
     * @param cL
     * @param lim
     * @param lim_inv
     */
    public void lim(Cell c, Cell cU, Cell cL, double[] lim, double[] lim_inv) {

        double[] f = c.getFm();
        double[] fU = cU.getFm();
        double[] fL = cL.getFm();

        double th;

        for (int m = 1; m <= 5; m++) {

            //slope of mesh function
            th = (f[m] - fL[m]) / (fU[m] - f[m]);

            //set upper limit for slope
            if (Double.isNaN(th)) {
                // NaN and large ratios are clamped to ±1e14 so later products stay finite.
                th = 1.0e+14;
            } else {
                th = Math.min(th, 1.0e+14);
            }

            //set lower limit for slope
            th = Math.max(th, -1.0e+14);

            //set inverse slope
            if (th != 0.0) {
                // The inverse ratio feeds the limiter used when flow comes from the upper side. A
                // ratio of zero maps to 1e14.
                lim_inv[m] = 1.0 / th;
            } else {
                lim_inv[m] = 1.0e+14;
            }

            //set limiters
            if (m == 1) {
                // Row 1 keeps the unclipped linear form.
                lim[1] = Constants.otd * (1.0 + 0.5 * th);
                lim_inv[1] = Constants.otd * (1.0 + 0.5 * lim_inv[1]);
            } else {
                // The other rows are clipped to at most min(1, th). When th is 0 or less (a local
                // extremum), the limiter becomes 0 and the scheme falls back to first order.
                double min = Math.min(1.0, Constants.otd * (1.0 + 0.5 * th));
                min = Math.min(min, th);
                lim[m] = Math.max(0.0, min);

                min = Math.min(1.0, Constants.otd * (1.0 + 0.5 * lim_inv[m]));
                min = Math.min(min, lim_inv[m]);
                lim_inv[m] = Math.max(0.0, min);
            }
        }
    }

    /**
     * Calculate the value of the diffusion coefficient at the given point
     *
     * @param cell

     */
    public double diffusionCoeff(Cell cell) {

        double[] f_prim = cell.getFp();

        // Reads primitive 7. Because its exponent is negative, a value of zero gives an infinite
        // coefficient.
        return Constants.dfn_fac * 100.0 * Math.pow(((f_prim[1] + f_prim[2] + f_prim[3])/ 900), Constants.ttd)
                * Math.pow((f_prim[7] / 10.0), -5.0 * Constants.otd);
    }

    /**
     * Calculate the value of the diffusion and reaction terms for a given cell
     *
     * @param grid
     */
    public void calcDf(Grid grid) {

        double corePos = grid.getCorePosition();

        for (int x = 1; x <= grid.getNx(); x++) {
            Cell cell = grid.get(x);
            calcDf(grid, cell, corePos);
        }
    }

    /**
     * Calculate the diffusion and reaction and convective terms for
     * the given cell
     *
     * @param grid
     * @param cell
     * @param corePos
     */
    private void calcDf(Grid grid, Cell cell, double corePos) {

        int x = cell.getIndex();

        // Ghost cells get no df; setBoundaries refills them.
        if (BoundaryCalculator.isBoundary(x, grid)) return;

        double[] df = cell.getDf();
        // Calls to diffusion below read the neighbours' coefficients, so preCalculate must have
        // run first.
        double[] advDer = advectiveCalculator.advDer(grid, cell);

        //calculate neutrino emissivity
        double nE = neutrinoCalculator.emissivity(grid, cell, corePos);
        cell.setNeutrino(nE);

        //calculate reaction rates
        double[] rates = ratesCalculator.reactionRates(cell);

        //calculate central difference derivative of primitive 8
        double derFP = mCalc.derFP(grid, 8, x);

        double[] fp = cell.getFp();

        double dfsn = diffusionCalculator.diffusion(grid, cell, 0);
        double dfsn2 = diffusionCalculator.diffusion(grid, cell, 1);

        // df[1] to df[4] must be set before df[5], which combines them.
        df[1] = rates[1] + dfsn;
        df[2] = rates[2];
        df[3] = dfsn2;
        df[4] = -derFP;

        // Divides by primitive 7.
        df[5] = -(Math.sqrt(Math.pow(fp[1], 2) + (param.getM_s() * param.getM_s())) * df[1]
                + (fp[2] * (df[2] - df[1]))
                + (fp[3] * (df[3] - df[2]))
                + (fp[4] * ((Constants.ttd * df[3]) - df[2])) + nE) / fp[7];

        //advective terms
        for (int m = 1; m <= 5; m++) {
            // Advection is added only after df[5], so df[5] contains source terms only.
            df[m] += advDer[m];
        }
    }

    /**
     * Calculate the slope limiters and diffusion parameters for the given grid
     *
     * @param grid
     */
    public void preCalculate(Grid grid) {

        double d;

        // Must run before calcDf. The limiters read only Fm, so doing both in one pass is fine.
        for (int x = 1; x <= grid.getNx(); x++) {
            Cell cell = grid.get(x);

            //calculate the diffusion coefficient
            d = diffusionCoeff(cell);
            cell.setDiffusion(d);

            //calculate the slope limiters
            lim(grid, x);
        }
    }

    /**
     * Calculate the chemical potential from number density
     *
     * @param n
     * @return
     */
    public double calcMu(double n) {

        return Math.pow((n * Constants.n_dim * pi2), Constants.otd);
    }

}
