package app.core.codec;

/**
 * Transformation of byte arrays and its reverse operation.
 */
public abstract class Codec {

    /**
     * Encode the given data.
     * @throws CodecException if encoding was not successful.
     */
    public abstract byte[] compress(byte[] src) throws CodecException;


    /**
     * Reverse operation of compress.
     * @throws CodecException if decoding was not successful.
     * @see #compress
     */
    public abstract byte[] decompress(byte[] src) throws CodecException;
}
