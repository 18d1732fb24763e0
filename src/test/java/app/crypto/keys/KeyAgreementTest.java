/*
 * Tests key agreement over a fixed generator and prime. Peers that swap public keys must reach one
 * secret, a bad peer key must leave none, and public keys must be drawn from the generator
 * installed in ProviderHolder.
 */
package app.crypto.keys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import app.crypto.keys.agreement.SecretException;
import app.crypto.keys.agreement.SharedSecret;
import app.crypto.provider.Provider;
import app.crypto.provider.ProviderHolder;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class KeyAgreementTest {

    /** The 768-bit MODP prime of RFC 2409 (group 1). */
    static final byte[] P = new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74"
            + "020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F1437"
            + "4FE1356D6D51C245E485B576625E7EC6F44C42E9A63A3620FFFFFFFFFFFFFFFF", 16).toByteArray();
    static final byte[] G = BigInteger.valueOf(2).toByteArray();

    @After
    public void tearDown() {
        // Clears the seeded provider so that later tests draw unseeded keys.
        ProviderHolder.setProvider(null);
    }

    @Test
    public void bothPartiesHoldTheSameSecret() throws Exception {
        SharedSecret a = new SharedSecret(G, P);
        SharedSecret b = new SharedSecret(P, G);
        a.setPeerKey(b.getPublicKey());
        b.setPeerKey(a.getPublicKey());
        assertArrayEquals(a.getSecret(), b.getSecret());
        SharedSecret c = new SharedSecret(P, G);
        // Re-keying a with c's public key must give the secret that c computes.
        a.setPeerKey(c.getPublicKey());
        c.setPeerKey(a.getPublicKey());
        assertArrayEquals(c.getSecret(), a.getSecret());
    }

    @Test
    public void badPeerKeyLeavesNoSecret() {
        SharedSecret a = new SharedSecret(G, P);
        // A peer key of one makes every power one, so it is expected to be refused.
        a.setPeerKey(BigInteger.ONE.toByteArray());
        assertFalse(a.hasSecret());
        try {
            a.getSecret();
            fail();
        } catch (SecretException expected) {
        }
    }

    @Test(expected = KeyException.class)
    public void encodedNeedsPeerKey() throws Exception {
        new KeyAgreement(G, P).getEncoded();
    }

    private static KeyAgreement seeded() {
        // SHA1PRNG seeded before its first output yields the same bytes each time, so two seeded
        // agreements get the same public key; if SUN lacks that generator, Provider.load falls
        // back to a default SecureRandom.
        Provider provider = Provider.load(new String[] {"SHA1PRNG", "SUN"});
        provider.getRandom().setSeed(42L);
        ProviderHolder.setProvider(provider);
        return new KeyAgreement(G, P);
    }

    @Test
    public void keysAreDrawnFromTheSharedProvider() throws Exception {
        byte[] key = seeded().getPublicKey();
        assertArrayEquals(key, seeded().getPublicKey());
        ProviderHolder.setProvider(null);
        // With the holder cleared, a new agreement must draw a different key.
        assertFalse(Arrays.equals(key, new KeyAgreement(G, P).getPublicKey()));
    }
}
