/*
 * Tests EncodableParameters built from an e, a c_2 key info and a cipher name. toBytes output must
 * read back exactly, short buffers must fail with a.b.a.a_2, an unknown cipher must fail with
 * a.b.f.d, and ParametersHolder must hand out deep copies.
 */
package app.params.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import a.b.f.b.e;
import a.b.k.a.c_2;

import org.junit.Test;

public class EncodableParametersTest {

    private static final byte[] IV = new byte[16];
    private static final byte[] KEY = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    private static EncodableParameters empty() {
        // Empty parts and no name, as the target that readFrom fills.
        return new EncodableParameters(new e(), new c_2(), null);
    }

    @Test
    public void readFromGivesBackTheWrittenBytes() throws Exception {
        byte[] bytes = new EncodableParameters(new e(IV), new c_2(KEY), "AES").toBytes();
        EncodableParameters read = empty();
        // readFrom returns the bytes it consumed, here the whole buffer.
        assertEquals(bytes.length, read.readFrom(bytes));
        assertArrayEquals(bytes, read.toBytes());

        byte[] withData = new byte[bytes.length + 3];
        System.arraycopy(bytes, 0, withData, 0, bytes.length);
        withData[bytes.length + 2] = 9;
        read = empty();
        // setSize(3) makes readFrom take three bytes after the parts, so the trailing 0, 0, 9 are
        // consumed and written back.
        read.setSize(3);
        assertEquals(withData.length, read.readFrom(withData));
        assertArrayEquals(withData, read.toBytes());
    }

    @Test
    public void shortBuffersFail() throws Exception {
        byte[] bytes = new EncodableParameters(new e(IV), new c_2(KEY), null).toBytes();
        byte[] shorter = new byte[bytes.length - 1];
        System.arraycopy(bytes, 0, shorter, 0, shorter.length);
        try {
            empty().readFrom(shorter);
            org.junit.Assert.fail();
        } catch (a.b.a.a_2 expected) {
        }
        EncodableParameters withData = empty();
        // One extra byte is asked for, but the exact buffer has none left.
        withData.setSize(1);
        try {
            withData.readFrom(bytes);
            org.junit.Assert.fail();
        } catch (a.b.a.a_2 expected) {
        }
    }

    @Test
    public void createCipher() throws Exception {
        assertNotNull(new EncodableParameters(new e(IV), new c_2(KEY), "AES/CBC/PKCS5Padding").createCipher());
        try {
            new EncodableParameters(new e(IV), new c_2(KEY), "NoSuchCipher/CBC/NoPadding").createCipher();
            org.junit.Assert.fail();
        } catch (a.b.f.d expected) {
        }
    }

    @Test
    public void holderCopiesCurrentParameters() throws Exception {
        ParametersHolder holder = ParametersHolder.getInstance();
        holder.setCurrent(null);
        // With nothing current, copy still returns a fresh object whose getParameters is null.
        EncodableParameters fresh = (EncodableParameters)holder.copy();
        assertNull(fresh.getParameters());

        // KEY is cloned so that the expected array is not the one current holds.
        EncodableParameters current = new EncodableParameters(new e(IV), new c_2(KEY.clone()), "AES");
        holder.setCurrent(current);
        EncodableParameters copy = (EncodableParameters)holder.copy();
        assertNotSame(current, copy);
        assertArrayEquals(current.toBytes(), copy.toBytes());
        // a_5 returns the held array, so current keeps KEY only if copy cloned the key bytes.
        copy.getKeyInfo().a_5()[0] = 7;
        assertArrayEquals(KEY, current.getKeyInfo().a_5());
        // The holder is shared, so it is cleared for other tests.
        holder.setCurrent(null);
    }
}
