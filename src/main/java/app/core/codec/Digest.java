package app.core.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 message digest of byte arrays.
 */
public class Digest {

    /**
     * Compute the SHA-1 hash of the given data.
     * @param src data to hash
     * @return the 20 bytes of the hash
     */
    public static byte[] hash(byte[] src) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(src);
        } catch (NoSuchAlgorithmException e) {
            // every Java platform is required to support SHA-1
            throw new IllegalStateException(e.toString());
        }
    }
}
