/*
 * Uniform one-dimensional grid of nX cells, indexed 1..nX, whose spacing puts cell 4 at minX and
 * cell nX - 2 at maxX, with extra cells beyond each end. It supplies spacing and volume factors,
 * cached tables that point at each cell's own arrays, a loop that lets an EOS fill each cell, and
 * totals that are summed over the cells.
 */
package garnenia.code.grid;

import garnenia.code.eos.EOS;

import iras.error.ErrorHandler;

import java.io.Serializable;

public class Grid implements Serializable {

    private static final long serialVersionUID = 1L;
    private int nX;
    private Cell[] cells;
    private double[][] fm;
    private double[][] fp;
    private double minX;
    private double maxX;
    private double dx = 0.0;
    private double dx_inv = 0.0;
    private double dx_inv2 = 0.0;

    public Grid(int nX, double minX, double maxX) {
	this.nX = nX;
	this.minX = minX;
	this.maxX = maxX;
	initialize();
    }

    private void initialize() {
	cells = new Cell[nX + 1];

	// nX must exceed 6, or the spacing is infinite or negative. Example: nX = 16, minX = 0, maxX =
	// 10 gives dx = 1; cell x then sits at minX + dx * (x - 4), so cell 1 is at -3, cell 4 at 0,
	// cell 14 at 10 and cell 16 at 12.
	dx = (maxX - minX) / (nX - 6);
	dx_inv = 1.0 / dx;
	dx_inv2 = dx_inv * dx_inv;

	for (int x = 1; x <= nX; x++) {
	    double xPos = minX + (maxX - minX) / (nX - 6) * ((x - 3) - 1);
	    cells[x] = new Cell(xPos, x);
	}
    }

    public void dispose() {
	for (int x = 1; x <= nX; x++) {
	    Cell cell = cells[x];
	    if (cell != null) {
		cell.dispose();
	    }
	}
	cells = null;
	fm = null;
	fp = null;
    }

    /**
     * Built on the first call and reused afterwards. The rows are the cells' own mV arrays, so
     * writes through either view are seen by both.
     */
    public double[][] getFm() {
	if (fm != null) {
	    return fm;
	}
	fm = new double[nX + 1][];
	for (int x = 1; x <= nX; x++) {
	    Cell cell = cells[x];
	    fm[x] = cell.getFm();
	}
	return fm;
    }

    public double[][] getFp() {
	if (fp != null) {
	    return fp;
	}
	fp = new double[nX + 1][];
	for (int x = 1; x <= nX; x++) {
	    Cell cell = cells[x];
	    fp[x] = cell.getFp();
	}
	return fp;
    }

    /**
     * Returns the smallest coordinate among cells whose slot-1 value is below 1.0e-5, or 0.0 if
     * there is none. That coordinate can be negative for the cells below minX.
     */
    public double getCorePosition() {
	double core_pos = Double.POSITIVE_INFINITY;

	for (int x = 1; x <= getNx(); x++) {
	    Cell cell = get(x);
	    double mu_s = cell.getFp()[1];
	    if (mu_s < 1.0e-5) {
		double r = cell.distance();
		if (r < core_pos) {
		    core_pos = r;
		}
	    }
	}

	if (Double.isInfinite(core_pos)) {
	    core_pos = 0.0;
	}
	return core_pos;
    }

    /**
     * The first exception stops the loop, so the remaining cells are not updated; it goes to
     * ErrorHandler and is not rethrown.
     */
    public void calcPrimVariables(EOS eos) {
	try {
	    for (int x = 1; x <= nX; x++) {
		Cell cell = get(x);
		eos.calcPrimVars(cell);
	    }
	} catch (Exception e) {
	    ErrorHandler.writeError(e);
	}
    }

    public int getNx() {
	return nX;
    }

    public Cell get(int x) {
	return cells[x];
    }

    public double getDx() {
	return dx;
    }

    public double getDx_inv() {
	return dx_inv;
    }

    public double getDx_inv2() {
	return dx_inv2;
    }

    public double getCellVolume() {
	return dx * dx * dx;
    }

    /**
     * Each cell's count is cast to int before summing, which truncates toward zero: 2.7 adds 2 and
     * -0.5 adds 0. The result order is S, U, D, E.
     */
    public double[] getNumbers() {
	int numS = 0;
	int numU = 0;
	int numD = 0;
	int numE = 0;

	double volume = getCellVolume();
	for (int x = 1; x <= nX; x++) {
	    Cell cell = get(x);
	    if (cell != null) {
		numS += (int) (cell.getNs() * volume);
		numU += (int) (cell.getNu() * volume);
		numD += (int) (cell.getNd() * volume);
		numE += (int) (cell.getNe() * volume);
	    }
	}

	return new double[]{numS, numU, numD, numE};
    }
}
