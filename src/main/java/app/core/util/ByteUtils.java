package app.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for byte arrays.
 */
public class ByteUtils {

    /**
     * Compare two byte arrays, either of which may be null.
     * @return true if both hold the same bytes or both are null
     */
    public static boolean equal(byte[] a, byte[] b) {
        return java.util.Arrays.equals(a, b);
    }


    /**
     * Read the given stream to its end.
     * @param in stream to read
     * @throws IOException on error reading the stream
     */
    public static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int red;

        while ((red = in.read(buf, 0, buf.length)) >= 0) {
            baos.write(buf, 0, red);
        }

        return baos.toByteArray();
    }


    /**
     * Convert four bytes, big-endian, to an int.
     * @param b array of (at least) four bytes
     */
    public static int toInt(byte[] b) {
        return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) |
                ((b[2] & 0xff) << 8) | (b[3] & 0xff);
    }
}
