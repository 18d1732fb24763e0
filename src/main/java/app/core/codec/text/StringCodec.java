package app.core.codec.text;

/**
 * Conversion of hex text to bytes.
 */
public class StringCodec {

    /**
     * Convert hex text, in either case, to the bytes it stands for.
     * @param hex text of two hex digits per byte
     * @throws IllegalArgumentException if the text is not hex
     */
    public static byte[] toBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException(hex);
        }

        byte[] result = new byte[hex.length() / 2];

        for (int i = 0; i < result.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);

            if ((high < 0) || (low < 0)) {
                throw new IllegalArgumentException(hex);
            }

            result[i] = (byte)((high << 4) | low);
        }

        return result;
    }
}
