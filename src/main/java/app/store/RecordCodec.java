package app.store;

import app.codec.ZipCodec;
import app.core.codec.CodecException;

/**
 * ZipCodec whose zip bytes are masked by XOR with a background,
 * repeated over their length.
 * Without background it is the plain ZipCodec.
 */
public class RecordCodec extends ZipCodec {

    /** Bytes masking the zip data, null or empty for none. */
    private byte[] background;


    /**
     * Construct new RecordCodec.
     * @param background mask for the zip bytes, null or empty for none
     */
    public RecordCodec(byte[] background) {
        this.background = background;
    }


    /** Zip the data, then mask it. */
    public byte[] compress(byte[] src) throws CodecException {
        return mask(super.compress(src));
    }


    /** Unmask the data, then unzip it. */
    public byte[] decompress(byte[] src) throws CodecException {
        return super.decompress(mask(src));
    }


    /**
     * XOR the given data with the repeated background.
     * @return masked copy, or the data itself if there is no background
     */
    private byte[] mask(byte[] src) {
        if ((this.background == null) || (this.background.length == 0)) {
            return src;
        }

        byte[] result = new byte[src.length];

        for (int i = 0; i < src.length; i++) {
            result[i] = (byte)(src[i] ^ this.background[i % this.background.length]);
        }

        return result;
    }
}
