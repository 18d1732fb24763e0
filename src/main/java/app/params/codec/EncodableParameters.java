/*
 * Holds an optional key-info object, an optional parameter object, a name and a trailing raw
 * block, and serializes them in a fixed order: key info, then parameters, then raw bytes. getSize
 * sums the parts so toBytes can allocate, writeTo fills the buffer, and readFrom consumes the same
 * layout. setSize must be called before readFrom, since it decides how many raw bytes are taken
 * after the two objects. Copies made by clone duplicate the name and both objects, while the raw
 * array is shared with the original.
 */
package app.params.codec;

import a.b.a.a_2;
import a.b.d.a.b;
import a.b.d.b.d;
import a.b.f.b.e;
import a.b.k.a.c_2;

import java.io.Serializable;

public class EncodableParameters implements b, Serializable {

	private e parameters;
	private c_2 keyInfo;
	private String name;
	/**
	 * Counts only the trailing raw block; the two objects contribute their own counts in getSize.
	 */
	private int size=0;
	private byte[] data=new byte[0];

	private static String[] messages = new String[]{"","",""};

	public EncodableParameters() {
		super();
		setParameters(null);
		setKeyInfo(null);
		setName(null);
	}

	public EncodableParameters(e params, c_2 info, String n) {
		super();
		setParameters(params);
		setKeyInfo(info);
		setName(n);
	}

	public e getParameters() {
		return parameters;
	}

	public void setParameters(e parameters) {
		this.parameters = parameters;
	}

	public c_2 getKeyInfo() {
		return keyInfo;
	}

	public void setKeyInfo(c_2 keyInfo) {
		this.keyInfo = keyInfo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setSize(int n) {
		this.size=n;
	}

	public int getSize() {
		// The total is the values returned by a() on key info and parameters plus size; for
		// example 16 + 32 + 8 gives 56.
		int sz = 0;
		if (getKeyInfo()!=null) {
			sz+=getKeyInfo().a();
		}
		if (getParameters()!=null) {
			// A ClassCastException here leaves the parameters' share at zero.
			try {
				sz+=getParameters().a();
			} catch (ClassCastException ce) { 
				
			}
		}
		return sz+size;
	}

	/**
	 * Requires both parameters and key info to be set.
	 */
	public d createCipher() throws a.b.f.d {
		return(new a.b.d.b.b(getParameters().a_5(),getKeyInfo().a_5(),getName()));
	}

	public int readFrom(byte[] buffer, int offset) throws a_2 {
		int read = 0;
		if (getKeyInfo()!=null) {
			// Each part starts where the previous one ended; offset plus read tracks the running
			// position.
			read += getKeyInfo().a(buffer, offset+read);
		}
		if (getParameters()!=null) {
			try {
				read += getParameters().a(buffer, offset+read);
			} catch (ClassCastException ce) {
				
			}
		}
		try { 
		// Exactly size bytes are taken after the two objects, whatever the buffer holds beyond
		// them.
		this.data=a.b.b.b.a(buffer, offset+read, this.size);
		} catch (a.b.b.a_2 ae) {
			throw new a_2(messages[0] + ae.toString());
		}
		read+=this.size;
		return (read);
	}

	public int readFrom(byte[] buffer) throws a_2 {
		return (readFrom(buffer, 0));
	}

	public int writeTo(byte[] buffer, int offset) throws a_2 {
		int written = 0;
		if (getKeyInfo()!=null) {
			written+=getKeyInfo().b(buffer,written+offset);
		}
		if (getParameters()!=null) {
			try {
				written+=getParameters().b(buffer,written+offset);
			} catch (ClassCastException ce) {
				
			}
		}
		// Copies the whole raw array; any copy failure, such as a buffer that is too short,
		// becomes an a_2 exception.
		try { System.arraycopy(this.data, 0, buffer, written+offset, this.data.length);} catch (Exception ae) {
			throw new a_2(messages[2] + ae.toString());
		}
		written+=this.data.length;
		return(written);
	}

	public int writeTo(byte[] buffer) throws a_2 {
		return (writeTo(buffer,0));
	}

	public byte[] toBytes() throws a_2 {
		int sz = getSize();
		if (sz==0) return(new byte[0]);
		byte[] buffer = new byte[sz];
		int osz = this.writeTo(buffer, 0);
		// When fewer bytes are written than getSize predicted, the result is trimmed; predicted 56
		// and written 48 returns 48 bytes.
		if (osz < buffer.length) {
			byte[] fbuffer = new byte[osz];
			System.arraycopy(buffer, 0, fbuffer, 0, osz);
			buffer = fbuffer;
		}
		return (buffer);
	}
	
	public Object clone() {
		try { 
			 // The shallow copy shares data and size; the name and both objects are replaced
			 // below.
			 EncodableParameters p = (EncodableParameters)super.clone();
			 if (this.getName()!=null) {
			 	p.setName(new String(this.getName()));
			 }
			 if (this.getParameters()!=null) {
			 	p.setParameters((e)this.getParameters().clone());
			 }
			 if (this.getKeyInfo()!=null) {
			 	p.setKeyInfo((c_2)this.getKeyInfo().clone());
			 }
			 return(p);
		} catch (CloneNotSupportedException ce) {
			// Logs the failure and returns null, so callers must handle a null copy.
			a.b.n.b.a().d().a(getClass().getName()).e(messages[1]);
			return(null);
		}
	}

}
