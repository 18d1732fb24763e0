/*
 * Tests RecordReader over zipped record buffers, where each string is a record of a 4-byte
 * big-endian length and its bytes, with records alternating key and value. Readers must honour the
 * RecordCodec background, merge into existing maps, and fail with IOException on bad lengths.
 */
package app.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

public class RecordReaderTest {

    static byte[] records(String[] pairs) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        for (int i = 0; i < pairs.length; i++) {
            byte[] bytes = pairs[i].getBytes("UTF-8");
            out.writeInt(bytes.length);
            out.write(bytes);
        }
        return baos.toByteArray();
    }

    private static ByteMap read(RecordReader reader, byte[] buffer) throws IOException {
        return reader.readMap(new ByteArrayInputStream(buffer));
    }

    @Test
    public void readsEntriesWithDefaultCodecAndWithBackground() throws Exception {
        byte[] plain = records(new String[] {"a", "1", "bb", "22"});
        ByteMap map = read(new RecordReader(), new RecordCodec(null).compress(plain));
        assertEquals(2, map.size());
        assertArrayEquals("22".getBytes(), map.get("bb"));

        byte[] background = {5, 6, 7};
        byte[] masked = new RecordCodec(background).compress(plain);
        assertEquals(map, read(new RecordReader(background), masked));
        // A reader without the background must not recover the same entries from the masked data.
        assertFalse(map.equals(read(new RecordReader(), masked)));
    }

    @Test
    public void readIntoKeepsOtherEntriesAndOverwritesSameKey() throws Exception {
        ByteMap map = new ByteMap();
        map.put("a", "old".getBytes());
        map.put("c", "3".getBytes());
        // readInto takes the compressed bytes directly and merges them into the given map.
        new RecordReader().readInto(map, new RecordCodec(null).compress(records(new String[] {"a", "1"})));
        assertEquals(2, map.size());
        assertArrayEquals("1".getBytes(), map.get("a"));
        assertArrayEquals("3".getBytes(), map.get("c"));
    }

    @Test
    public void badLengthsAndTruncatedBuffersFail() throws Exception {
        byte[] good = records(new String[] {"key", "value"});
        // "key" then "value" make 7 + 9 = 16 bytes; setting the first byte to 0x80 makes the first
        // length 0x80000003, which is negative as an int.
        byte[] negative = good.clone();
        negative[0] = (byte)0x80;
        byte[] tooLarge = good.clone();
        // Setting byte 2 to 4 makes the first length 0x403 = 1027, past the 16 bytes.
        tooLarge[2] = 4;
        // Dropping two bytes leaves only 3 of the 5 value bytes.
        byte[] truncated = new byte[good.length - 2];
        System.arraycopy(good, 0, truncated, 0, truncated.length);
        // Two bytes cannot even hold a 4-byte length.
        byte[][] bad = {negative, tooLarge, truncated, new byte[] {0, 0}};
        for (int i = 0; i < bad.length; i++) {
            try {
                read(new RecordReader(), new RecordCodec(null).compress(bad[i]));
                fail("buffer " + i);
            } catch (IOException expected) {
            }
        }
    }
}
