/*
 * Stand-in for the private qdx library (not available): divide and conquer over the indices
 * [start, end) on java.util.concurrent's fork/join. A range longer than the threshold is split in
 * two halves made by newInstance; a shorter one runs execute().
 */
package qdx.threading;

import java.util.concurrent.RecursiveAction;

public abstract class QDXFork extends RecursiveAction {

	private static final long serialVersionUID = 1L;

	private int start;
	private int end;
	private int threshold = 1;

	protected QDXFork() {
	}

	public QDXFork(int start, int end, int threshold) {
		this.start = start;
		this.end = end;
		this.threshold = threshold;
	}

	/**
	 * Split size that gives about four pieces per thread, at least one index each.
	 */
	protected static int calcThreshold(int steps, int threads) {
		return Math.max(1, steps / (4 * threads));
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public abstract QDXFork newInstance(int start, int end, int threshold);

	/**
	 * Works on the indices getStart() to getEnd() - 1.
	 */
	public abstract void execute();

	@Override
	protected void compute() {
		if (end - start <= threshold) {
			execute();
			return;
		}
		int middle = (start + end) >>> 1;
		invokeAll(newInstance(start, middle, threshold), newInstance(middle, end, threshold));
	}
}
