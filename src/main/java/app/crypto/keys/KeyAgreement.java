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

	private BigInteger high;
	private BigInteger low;
	
	private DHParameters domainParams;

	private BigInteger publicKey;
	private byte[] encoded;
	private DHPrivateKeyParameters keyParams;

	private BigInteger peerKey;

	private static String errorMessage = "";
	
	public KeyAgreement(byte[] high, byte[] low) {
		this(new BigInteger(high), new BigInteger(low));
	}

	public KeyAgreement(BigInteger high, BigInteger low) {
		if (high.compareTo(low) < 0) {
			this.low = low;
			this.high = high;
		} else {
			this.low = high;
			this.high = low;
		};
		initParams();
		peerKey = null;
		encoded = null;
	}

	protected KeyAgreement(BigInteger[] values) {
		this(values[0], values[1]);
	}

	public byte[] getLow() {
		return low.toByteArray();
	}

	public byte[] getHigh() {
		return high.toByteArray();
	}

	public byte[] getPublicKey() {
		return publicKey.toByteArray();
	}

	public void setPeerKey(byte[] key) {
		peerKey = new BigInteger(key);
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
			encoded = ka.calculateAgreement(peer).toByteArray();
			}catch(IllegalArgumentException ie){
				throw new KeyException(ie);
			}
		}
		return encoded;
	}

	private void initParams() {
		domainParams = new DHParameters(low,high);
		DHKeyGenerationParameters dp = new DHKeyGenerationParameters(ProviderHolder.getSharedProvider().getCurve(),domainParams);
		DHKeyPairGenerator key = new DHKeyPairGenerator();
		key.init(dp);
		AsymmetricCipherKeyPair keyPair = key.generateKeyPair();
		DHPublicKeyParameters pub = (DHPublicKeyParameters)keyPair.getPublic();
		keyParams = (DHPrivateKeyParameters)keyPair.getPrivate();
		publicKey = pub.getY();
	}
}
