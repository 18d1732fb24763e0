/* Replacement for outside code that cannot be had: written from its callers in app/params. */
package a.b.b;

/** A range that leaves its array. */
public class a_2 extends Exception {

	public a_2(String message) {
		super(message);
	}
}
