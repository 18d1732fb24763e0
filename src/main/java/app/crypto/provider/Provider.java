package app.crypto.provider;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

public class Provider {

	private SecureRandom random;

	private Provider(SecureRandom random) {
		this.random = random;
	}

	/**
	 * Provider over the random generator of the given algorithm and provider
	 * names, or over a default SecureRandom where they name none.
	 */
	public static Provider load(String[] names) {
		try {
			return new Provider(SecureRandom.getInstance(names[0], names[1]));
		} catch (GeneralSecurityException e) {
			return new Provider(new SecureRandom());
		} catch (IllegalArgumentException e) {
			return new Provider(new SecureRandom());
		}
	}

	public SecureRandom getRandom() {
		return random;
	}
}
