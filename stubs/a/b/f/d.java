/* Replacement for outside code that cannot be had: written from its callers in app/params. */
package a.b.f;

/** Failure to create a cipher. */
public class d extends Exception {

	public d(Throwable cause) {
		super(cause);
	}
}
