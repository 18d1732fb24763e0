package app.crypto.keys;

import c.a.a.c.a_2;
import c.a.a.f.d;
import c.a.a.f.e;
import c.a.a.f.f;
import c.a.a.i;
import app.crypto.provider.ProviderHolder;

import java.math.BigInteger;

public class KeyAgreement {

	private BigInteger high;
	private BigInteger low;
	
	private f domainParams;

	private BigInteger publicKey;
	private byte[] encoded;
	private d keyParams;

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
	}

	public byte[] getEncoded() throws KeyException {
		if (peerKey == null) {
			throw new KeyException(KeyAgreement.errorMessage);
		}
		if (encoded == null) {
			e peer = new e(peerKey,domainParams);
			a_2 ka = new a_2();
			try {
			ka.a(keyParams);
			encoded = ka.b(peer).toByteArray();
			}catch(IllegalArgumentException ie){
				throw new KeyException(ie);
			}
		}
		return encoded;
	}

	private void initParams() {
		domainParams = new f(low,high);
		c.a.a.f.a_2 dp = new c.a.a.f.a_2(ProviderHolder.getSharedProvider().getCurve(),domainParams);
		c.a.a.a.a_2 key = new c.a.a.a.a_2();
		key.a(dp);
		i keyPair = key.a();
		e pub = (e)keyPair.a();
		keyParams = (d)keyPair.b();
		publicKey = pub.a_4();
	}
}
