/*
 * Wraps one KeyAgreement: its public key is captured at construction, and each setPeerKey call
 * recomputes the secret at once, recording a failure as an absent secret instead of an exception.
 */
package app.crypto.keys.agreement;

import app.crypto.keys.KeyAgreement;
import app.crypto.keys.KeyException;

public class SharedSecret {

	private KeyAgreement keyAgreement;
	private byte[] publicKey;
	private byte[] secret=null;

	private static String errorMessage = "";
	
	public SharedSecret(byte[] generator, byte[] prime) {
		keyAgreement = new KeyAgreement(generator,prime);
		publicKey = keyAgreement.getPublicKey();
	}

	public byte[] getPublicKey() {
		return publicKey;
	}

	public void setPeerKey(byte[] key) {
		keyAgreement.setPeerKey(key);
		try {
			secret = keyAgreement.getEncoded();
		} catch (KeyException e) {
			// A rejected peer value also discards any earlier secret, so hasSecret turns false.
			secret=null;
		}
	}
	
	public boolean hasSecret() {
		return secret!=null;
	}
	
	public byte[] getSecret() throws SecretException {
		if(!hasSecret()){
			throw new SecretException(SharedSecret.errorMessage);
		}
		return secret;
	}
	
}
