/*
 * Computes reaction rates for a cell from fp indices 1 to 4 and 7, and Calculator.calcDf adds R[1]
 * to df[1] and R[2] to df[2]. R[0] is never set, and all entries stay 0 when reactions are off.
 */
package garnenia.code.calculators;

import garnenia.code.Constants;
import garnenia.code.grid.Cell;
import garnenia.modules.main.Project;
import garnenia.modules.main.parameters.ProjectParameters;

public class RatesCalculator {

    private static final long serialVersionUID = 1L;
    private ProjectParameters param;

    public RatesCalculator(ProjectParameters param) {
        this.param = param;
        initialize();
    }

    private void initialize() {
    }

    public void dispose() {
    }

    /**
     * Calculate the reaction rates at the given cell
     *
     * @param cell
     * @return
     */
    public double[] reactionRates(Cell cell) {

        double[] fp = cell.getFp();
        double[] R = new double[3];

        if (!enabled()) return R;

        double TT4 = Math.pow(fp[7], 4);
        double mu_s = Math.sqrt(fp[1] * fp[1] + (param.getM_s() * param.getM_s()));

        //common term
        double value  = -(Constants.rxn_fac34 * mu_s
                * param.getM_s() * param.getM_s() * TT4 * (mu_s - fp[3] - fp[4]));


        // Adding 1e-5 keeps the exponent finite when fp[1] is 0, where the factor becomes
        // exp(-11000), which is effectively 0.
        R[1]  = value  + Constants.rxn_fac * fp[2] * fp[1] * fp[1] * fp[3] * fp[3]
                * (Math.pow((fp[2] - mu_s), 3)
                + ((fp[2] - mu_s) * 4.0 * Calculator.pi2 * Math.pow(fp[7], 2)))
                * Math.exp(-0.11 / (fp[1] + 1e-5));

        // Math.abs(d)*d with d = fp[2]-fp[3]-fp[4] squares d but keeps its sign, so d = -2 gives
        // -4.
        R[2] = value
                - (Constants.rxn_fac12 * fp[2] * fp[3] * TT4 * Math.abs(fp[2] - fp[3] - fp[4])
                * (fp[2] - fp[3] - fp[4]));

        return R;

    }

    private boolean enabled() {
        return Project.instance().getParameters().isUseReaction();
    }

}
