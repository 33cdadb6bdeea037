/*
 * Stand-in for the private iras library (not available): sends System.out or System.err into a
 * text area, appended on the Swing event thread as it is printed.
 */
package iras.misc;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class MessageConsole {

	private final JTextArea area;

	public MessageConsole(JTextArea area) {
		this.area = area;
	}

	public void redirectOut() {
		System.setOut(new PrintStream(new AreaStream(), true, StandardCharsets.UTF_8));
	}

	public void redirectErr() {
		System.setErr(new PrintStream(new AreaStream(), true, StandardCharsets.UTF_8));
	}

	private class AreaStream extends OutputStream {

		@Override
		public void write(int b) {
			write(new byte[] {(byte) b}, 0, 1);
		}

		@Override
		public void write(byte[] b, int off, int len) {
			final String s = new String(b, off, len, StandardCharsets.UTF_8);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					area.append(s);
				}
			});
		}
	}
}
