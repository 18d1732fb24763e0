/*
 * Checked failure of key work, built from a message or a cause.
 */
package app.crypto.keys;

public class KeyException extends Exception {

	public KeyException(String message) {
		super(message);
	}

	public KeyException(Throwable cause) {
		super(cause);
	}
}
