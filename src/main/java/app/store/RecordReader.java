package app.store;

import app.core.codec.Codec;
import app.core.codec.CodecException;
import app.core.util.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads ByteMaps from byte arrays decoded by a Codec.
 *
 * Format: Sequence of entries, each entry looks like this:
 * [4-byte key length] [key bytes] [4-byte value length] [value bytes]
 */
public class RecordReader {

    /** Messages returned when buffer structure could not be parsed. */
    private static String[] errorMessages = { "".intern(),
                                               "".intern(),
                                               "".intern(),
                                               "".intern(),
                                               "".intern(),
                                               "".intern(),
                                               "".intern() };

    /** Codec decoding the stored data. */
    private Codec source;


    /** Construct new RecordReader using the default codec. */
    public RecordReader() {
        this((Codec)null);
    }


    /** Construct new RecordReader configured using given source.
     * @param source codec to use to decode stored maps, defaults to RecordCodec
     */
    public RecordReader(Codec source) {
        setSource(source);
    }


    /** Construct new RecordReader with a RecordCodec built from the given bytes.
     * @param background bytes handed to the RecordCodec
     */
    public RecordReader(byte[] background) {
        setSource(new RecordCodec(background));
    }


    /**
     * Set content compressor/cryptor.
     * @param neu new codec to consider, default is RecordCodec
     *              if setting null.
     */
    protected void setSource(Codec neu) {
        if (neu != null) {
            this.source = neu;
        } else {
            this.source = new RecordCodec(null);
        }
    }


    /**
     * Obtain active content compressor/cryptor.
     */
    protected Codec getSource() {
        return this.source;
    }


    /**
     * Read map from input stream.
     * @param in stream to read the data from
     * @throws IOException on error reading or parsing the data
     * @return new ByteMap filled with the contained data
     */
    public ByteMap readMap(InputStream in) throws IOException {
        ByteMap result = new ByteMap();
        readInto(result, in);
        return result;
    }


    /**
     * Read map form given stream into target object.
     * If map already contains pairs, they are altered according to
     * the possibly available pairs in input stream.
     * @param what map to read data into
     * @param in stream to read the data from
     * @throws IOException on error reading or parsing the data
     */
    public void readInto(ByteMap what, InputStream in) throws IOException {
        readInto(what, ByteUtils.readFully(in));
    }


    /**
     * Read map form given buffer into target object.
     * If map already contains pairs, they are altered according to
     * the possibly available pairs in the buffer.
     *
     * The buffer is first decoded by Codec#decompress(byte[]).
     *
     * @param what target map filled with data
     * @param buffer data to apply to map
     * @see #readInto(ByteMap,InputStream)
     * @see Codec#decompress(byte[])
     */
    public void readInto(ByteMap what, byte[] buffer) throws IOException {
        InputStream in = null;

        try {
            in = new ByteArrayInputStream(getSource().decompress(buffer));
        } catch (CodecException e) {
            throw new IOException(errorMessages[3] + e.toString());
        }

        while (in.available() > 0) {
            if (in.available() < 4) {
                throw new IOException(errorMessages[2]);
            }

            byte[] kl = new byte[4];
            in.read(kl, 0, kl.length);
            int keybytes = ByteUtils.toInt(kl);

            if ((keybytes < 0) || (keybytes > 1000)) {
                throw new IOException(errorMessages[1] + keybytes);
            }

            if (in.available() < keybytes) {
                throw new IOException(errorMessages[6]);
            }

            byte[] key = new byte[keybytes];
            in.read(key, 0, key.length);
            String name = new String(key);

            if (in.available() < 4) {
                throw new IOException(errorMessages[0]);
            }

            byte[] vl = new byte[4];
            in.read(vl, 0, vl.length);
            int valuebytes = ByteUtils.toInt(vl);

            if ((valuebytes < 0) || (valuebytes > 500000)) {
                throw new IOException(errorMessages[5] + valuebytes);
            }
            if (in.available() < valuebytes) {
                throw new IOException(errorMessages[4]);
            }

            byte[] value = new byte[valuebytes];
            in.read(value, 0, value.length);

            what.put(name, value);
        }
    }
}
