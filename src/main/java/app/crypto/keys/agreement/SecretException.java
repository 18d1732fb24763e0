/*
 * Checked failure that carries only a message, as thrown when no agreed secret exists.
 */
package app.crypto.keys.agreement;

public class SecretException extends Exception {

	public SecretException(String message) {
		super(message);
	}
}
