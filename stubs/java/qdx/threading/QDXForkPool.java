/*
 * Stand-in for the private qdx library (not available): runs a QDXFork on a ForkJoinPool with the
 * given number of threads and returns when all of it is done.
 */
package qdx.threading;

import java.util.concurrent.ForkJoinPool;

public class QDXForkPool {

	private final int threads;

	public QDXForkPool(int threads) {
		this.threads = threads;
	}

	/**
	 * Blocks until every index of the fork has run. Its callers build a new pool for each render
	 * and never dispose it, so the threads are made for this run and ended with it.
	 */
	public void run(QDXFork fork) {
		ForkJoinPool pool = new ForkJoinPool(threads);
		try {
			pool.invoke(fork);
		} finally {
			pool.shutdown();
		}
	}
}
