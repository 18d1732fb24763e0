/*
 * Performs a Diffie-Hellman exchange through Bouncy Castle. Construction orders the two numbers,
 * builds domain parameters and generates a fresh key pair from the shared provider's random
 * source. The caller publishes getPublicKey, supplies the peer's value through setPeerKey, then
 * reads the shared value from getEncoded, which is computed once and cached until the peer key
 * changes.
 */
package app.crypto.keys;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.agreement.DHBasicAgreement;
import org.bouncycastle.crypto.generators.DHKeyPairGenerator;
import org.bouncycastle.crypto.params.DHKeyGenerationParameters;
import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.crypto.params.DHPrivateKeyParameters;
import org.bouncycastle.crypto.params.DHPublicKeyParameters;
import app.crypto.provider.ProviderHolder;

import java.math.BigInteger;

public class KeyAgreement {

	private BigInteger generator;
	private BigInteger prime;
	
	private DHParameters domainParams;

	private BigInteger publicKey;
	private byte[] encoded;
	private DHPrivateKeyParameters keyParams;

	private BigInteger peerKey;

	private static String errorMessage = "";
	
	public KeyAgreement(byte[] generator, byte[] prime) {
		// Byte arrays are read as signed big-endian two's complement, so a first byte of 0x80 or
		// above gives a negative number.
		this(new BigInteger(generator), new BigInteger(prime));
	}

	public KeyAgreement(BigInteger generator, BigInteger prime) {
		// The larger value always becomes the prime whatever the argument order; for example (23,
		// 5) and (5, 23) both give prime 23 and generator 5.
		if (generator.compareTo(prime) < 0) {
			this.prime = prime;
			this.generator = generator;
		} else {
			this.prime = generator;
			this.generator = prime;
		}
		// Each construction generates its own key pair here, so every instance has a new public
		// key.
		initParams();
		peerKey = null;
		encoded = null;
	}

	protected KeyAgreement(BigInteger[] values) {
		// Needs at least two elements; they pass through the same ordering as the two-argument
		// form.
		this(values[0], values[1]);
	}

	public byte[] getPrime() {
		return prime.toByteArray();
	}

	public byte[] getGenerator() {
		return generator.toByteArray();
	}

	public byte[] getPublicKey() {
		// toByteArray gives minimal two's-complement bytes, so a leading zero byte appears when
		// the top bit of the value is set.
		return publicKey.toByteArray();
	}

	public void setPeerKey(byte[] key) {
		peerKey = new BigInteger(key);
		// Dropping the cached result makes the next getEncoded recompute with the new peer value.
		encoded = null;
	}

	public byte[] getEncoded() throws KeyException {
		if (peerKey == null) {
			throw new KeyException(KeyAgreement.errorMessage);
		}
		if (encoded == null) {
			DHBasicAgreement ka = new DHBasicAgreement();
			try {
			DHPublicKeyParameters peer = new DHPublicKeyParameters(peerKey,domainParams);
			ka.init(keyParams);
			// The agreement raises the peer value to this side's private exponent modulo the
			// prime.
			encoded = ka.calculateAgreement(peer).toByteArray();
			}catch(IllegalArgumentException ie){
				// Library rejections of the peer value surface as KeyException; encoded stays
				// null, so a later call tries again.
				throw new KeyException(ie);
			}
		}
		return encoded;
	}

	private void initParams() {
		domainParams = new DHParameters(prime,generator);
		DHKeyGenerationParameters dp = new DHKeyGenerationParameters(ProviderHolder.getSharedProvider().getRandom(),domainParams);
		DHKeyPairGenerator keyPairGenerator = new DHKeyPairGenerator();
		keyPairGenerator.init(dp);
		AsymmetricCipherKeyPair keyPair = keyPairGenerator.generateKeyPair();
		DHPublicKeyParameters pub = (DHPublicKeyParameters)keyPair.getPublic();
		keyParams = (DHPrivateKeyParameters)keyPair.getPrivate();
		publicKey = pub.getY();
	}
}
