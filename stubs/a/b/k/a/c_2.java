/* Replacement for outside code that cannot be had: written from its callers in app/params. */
package a.b.k.a;

import a.b.f.b.e;

/** Key info, holding the key bytes. */
public class c_2 extends e {

	public c_2() {
		super();
	}

	public c_2(byte[] key) {
		super(key);
	}
}
