/*
 * Stand-in for the private iras library (not available): memory of this Java process in MB.
 */
package iras.memory;

public class IrasMemory {

	private static final double MB = 1024.0 * 1024.0;

	public static double usedMemory() {
		Runtime r = Runtime.getRuntime();
		return (r.totalMemory() - r.freeMemory()) / MB;
	}

	public static double maxMemory() {
		return Runtime.getRuntime().maxMemory() / MB;
	}
}
