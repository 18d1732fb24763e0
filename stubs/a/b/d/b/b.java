/* Replacement for outside code that cannot be had: written from its callers in app/params. */
package a.b.d.b;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Cipher handed on to javax.crypto, initialised to encrypt. */
public class b implements d {

	private Cipher cipher;

	public b(byte[] iv, byte[] key, String name) throws a.b.f.d {
		try {
			int slash = name.indexOf('/');
			String algorithm = slash < 0 ? name : name.substring(0, slash);
			cipher = Cipher.getInstance(name);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, algorithm), new IvParameterSpec(iv));
		} catch (GeneralSecurityException e) {
			throw new a.b.f.d(e);
		} catch (IllegalArgumentException e) {
			throw new a.b.f.d(e);
		}
	}
}
