/*
 * Per-position storage for one grid point: its coordinate, its index, and several 1-based double
 * arrays that other code reads and fills in place, since the getters return the arrays themselves.
 * Two arrays carry the state: pV holds chemical potentials, velocity, enthalpy, temperature and
 * pressure; mV holds running sums from which the number densities are taken as differences. The
 * lim, limInv, fNow, fTemp and df arrays are only allocated here and handed out unchanged.
 */
package garnenia.code.grid;

import garnenia.code.Constants;

import java.io.Serializable;

public class Cell implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Arrays are sized NUM_P_VARS + 1 and NUM_VARS + 1 so that indices 1..N can be used directly;
	 * slot 0 is never read by the getters here.
	 */
	public static final int NUM_P_VARS = 8;

	public static final int NUM_VARS = 5;

	private double x;

	/**
	 * Slot layout used by the getters: 1 muS, 2 muD, 3 muU, 4 muE, 5 velocity, 6 enthalpy, 7
	 * temperature, 8 pressure.
	 */
	private double[] pV;

	/**
	 * Slots 1 to 3 are cumulative, so each density is a difference of neighbours; slot 5 is
	 * entropy.
	 */
	private double[] mV;

	private double[][] lim;

	private double[][] limInv;

	private double diffusion;

	private int index = 0;

	private double[] fNow;

	private double[] fTemp;

	private double[] df;

	private double neutrino = 0.0;

	public Cell(double x, int index) {
		this.x = x;
		this.index = index;
		initialize();
	}

	private void initialize() {
		pV = new double[NUM_P_VARS + 1];
		mV = new double[NUM_VARS + 1];
		lim = new double[3][NUM_VARS + 1];
		limInv = new double[3][NUM_VARS + 1];

		fNow = new double[NUM_VARS + 1];
		fTemp = new double[NUM_VARS + 1];
		df = new double[NUM_VARS + 1];
	}

	/**
	 * Only pV, mV, lim and limInv are nulled, so getFp, getFm, getLim, getLimInv and every density
	 * or potential getter return null or throw after this call.
	 */
	public void dispose() {
		pV = null;
		mV = null;
		lim = null;
		limInv = null;
	}

	public double distance() {
		return x;
	}

	public double distance(double x2) {
		return Math.abs(x2 - x);
	}

	public double[] getFp() {
		return pV;
	}

	public double[] getFm() {
		return mV;
	}

	public double[][] getLim() {
		return lim;
	}

	public double[][] getLimInv() {
		return limInv;
	}

	public double getX() {
		return x;
	}

	public double getDiffusion() {
		return diffusion;
	}

	public void setDiffusion(double diffusion) {
		this.diffusion = diffusion;
	}

	public double getNs() {
		return mV[1] * Constants.n_dim;
	}

	/**
	 * For example, mV[1] = 0.2 and mV[2] = 0.5 give (0.5 - 0.2) * n_dim = 0.3 * n_dim.
	 */
	public double getNd() {
		return (mV[2] - mV[1]) * Constants.n_dim;
	}

	public double getNu() {
		return (mV[3] - mV[2]) * Constants.n_dim;
	}

	public double getNe() {
		return (Constants.ttd * mV[3] - mV[2]) * Constants.n_dim;
	}

	public double getMuS() {
		return pV[1];
	}

	public double getMuD() {
		return pV[2];
	}

	public double getMuU() {
		return pV[3];
	}

	public double getMuE() {
		return pV[4];
	}

	public double getTemperature() {
		return pV[7];
	}

	public double getPressure() {
		return pV[8];
	}

	public double getEnthalpy() {
		return pV[6];
	}

	public double getVx() {
		return pV[5];
	}

	public double getEntropy() {
		return mV[5];
	}

	public double[] getfNow() {
		return fNow;
	}

	public double[] getfTemp() {
		return fTemp;
	}

	public int getIndex() {
		return index;
	}

	public double[] getDf() {
		return df;
	}

	public double getNeutrino() {
		return neutrino;
	}

	public void setNeutrino(double neutrino) {
		this.neutrino = neutrino;
	}
}
