/* Replacement for outside code that cannot be had: written from its callers in app/params. */
package a.b.f.b;

import a.b.a.a_2;

/** Cipher parameters holding bytes, encoded as one length byte, then the bytes. */
public class e implements Cloneable {

	private byte[] bytes;

	public e() {
		this(new byte[0]);
	}

	public e(byte[] bytes) {
		this.bytes = bytes;
	}

	/** Encoded size. */
	public int a() {
		return 1 + bytes.length;
	}

	/**
	 * Read from buf at off.
	 * @return the bytes read
	 * @throws a_2 where buf is too short
	 */
	public int a(byte[] buf, int off) throws a_2 {
		if (off < 0 || off >= buf.length || buf.length - off - 1 < (buf[off] & 0xff)) {
			throw new a_2(String.valueOf(off));
		}
		bytes = new byte[buf[off] & 0xff];
		System.arraycopy(buf, off + 1, bytes, 0, bytes.length);
		return a();
	}

	/**
	 * Write into buf at off.
	 * @return the bytes written
	 */
	public int b(byte[] buf, int off) {
		buf[off] = (byte)bytes.length;
		System.arraycopy(bytes, 0, buf, off + 1, bytes.length);
		return a();
	}

	public byte[] a_5() {
		return bytes;
	}

	public Object clone() {
		try {
			e copy = (e)super.clone();
			copy.bytes = (byte[])bytes.clone();
			return copy;
		} catch (CloneNotSupportedException ce) {
			throw new IllegalStateException(ce.toString());
		}
	}
}
