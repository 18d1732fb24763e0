/*
 * Round-trips 1000 bytes through ZipCodec and asserts that they come back unchanged.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ZipCodecTest {

    @Test
    public void decompressGivesBackWhatWasCompressed() throws Exception {
        ZipCodec codec = new ZipCodec();
        byte[] data = new byte[1000];
        for (int i = 0; i < data.length; i++) {
            // i*7 wraps modulo 256, so the data repeats every 256 bytes.
            data[i] = (byte)(i * 7);
        }
        assertArrayEquals(data, codec.decompress(codec.compress(data)));
    }
}
