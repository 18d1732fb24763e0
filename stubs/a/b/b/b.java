/* Replacement for outside code that cannot be had: written from its callers in app/params. */
package a.b.b;

/** Array helpers. */
public class b {

	/**
	 * Copy of the given range of src.
	 * @throws a_2 where the range leaves the array
	 */
	public static byte[] a(byte[] src, int offset, int length) throws a_2 {
		if (offset < 0 || length < 0 || offset > src.length - length) {
			throw new a_2(offset + "+" + length + ">" + src.length);
		}
		byte[] result = new byte[length];
		System.arraycopy(src, offset, result, 0, length);
		return result;
	}
}
