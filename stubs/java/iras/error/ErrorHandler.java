/*
 * Stand-in for the private iras library (not available): reports errors on the standard error
 * stream.
 */
package iras.error;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ErrorHandler {

	public static void writeError(Throwable e) {
		System.err.println(getStack(e));
	}

	public static String getStack(Throwable e) {
		StringWriter s = new StringWriter();
		e.printStackTrace(new PrintWriter(s));
		return s.toString();
	}
}
