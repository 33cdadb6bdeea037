/*
 * Checked exception that carries only a message; initialize and dispose have empty bodies.
 */
package garnenia.code.exceptions;

public class TerminalException extends Exception {
	private static final long serialVersionUID = 1L;

	public TerminalException(String message) {
		super(message);
		initialize();
	}

	private void initialize() {

	}

	public void dispose() {

	}
}
