package app.core.codec;

/**
 * Failure of a Codec to encode or decode data.
 */
public class CodecException extends Exception {

    /** Construct new CodecException caused by the given failure. */
    public CodecException(Throwable cause) {
        super(cause);
    }
}
