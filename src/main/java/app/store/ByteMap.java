package app.store;

import app.core.util.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Map from string keys to binary data.
 * This emulates a properties container, but
 * allows arbitrary bytes to be associated.
 */
public class ByteMap implements Cloneable {

    /** Charset to use when viewing data as string. */
    private static String charset = "".intern();

    /** Map containing data, key is String, value is a byte array. */
    private Hashtable entries = new Hashtable();


    /**
     * Store a binary value under the given key.
     *
     * @param key string indexing the value
     * @param value byte sequence
     */
    public void put(String key, byte[] value) {
        this.entries.put(key, value);
    }


    /**
     * Obtain enumeration of all keys recorded so far.
     *
     * No particular order can be assumed.
     */
    public Enumeration keys() {
        return this.entries.keys();
    }


    /** Retrieve a previously stored byte array, null if not existant. To
      * check for existence of a key string, use keys() and iterate through
      * the enumeration.
      *
      * @param key string reference
      * @return byte sequence, or null if none stored under this key
      */
    public byte[] get(String key) {
        return (byte[])this.entries.get(key);
    }


    /** Obtain number of entries in this map. */
    public int size() {
        return this.entries.size();
    }


    /**
     * Merge content of hashtable to this ByteMap.
     * Entries whose key is not a String or whose value is not
     * a byte array are skipped.
     * @param m should map string keys to arrays of byte
     */
    public void putAll(Hashtable m) {
        Enumeration ee = m.keys();

        while (ee.hasMoreElements()) {
            try {
                String k = (String)ee.nextElement();
                byte[] v = (byte[])m.get(k);

                if (v != null) {
                    put(k, v);
                }
            } catch (ClassCastException e) { /* skip */ }
        }
    }


    /**
     * Convert to properties.
     * Key is key unmodified, values are converted to
     * Strings using the ByteMap#charset. If that's not possible,
     * platform default is used to interpret bytes.
     */
    public Properties toProperties() {
        Properties result = new Properties();
        Enumeration ee = keys();

        while (ee.hasMoreElements()) {
            String key = (String)ee.nextElement();
            byte[] value = get(key);

            try {
                result.put(key, new String(value, this.charset));
            } catch (UnsupportedEncodingException e) {
                result.put(key, new String(value));
            }
        }

        return result;
    }



    /** Convert to string representation. */
    public String toString() {
        return toProperties().toString();
    }


    /**
     * Create a copy of this ByteMap and merge the entries into it.
     */
    protected Object clone() throws CloneNotSupportedException {
        ByteMap result = (ByteMap)super.clone();
        result.entries = new Hashtable();
        result.putAll(this.entries);
        return result;
    }


    /**
     * Compare two ByteMaps.
     * They are considered equal if they have the same
     * number of entries, and each value byte sequence
     * is equal for the same keys.
     *
     * @return true if maps are equal, false otherwise
     */
    public boolean equals(Object other) {
        ByteMap o;

        if (other == null) {
            return false;
        }

        try {
            o = (ByteMap)other;
        } catch (ClassCastException e) {
            return false;
        }

        if (o.size() != size()) {
            return false;
        }

        Enumeration ee = keys();

        while (ee.hasMoreElements()) {
            String key = (String)ee.nextElement();
            byte[] value = get(key);

            if (value == null) {
                return false;
            }

            byte[] otherValue = o.get(key);

            if (otherValue == null || !ByteUtils.equal(otherValue, value)) {
                return false;
            }
        }

        return true;
    }


    /** Hash code agreeing with equals: equal maps hold the same keys. */
    public int hashCode() {
        return this.entries.keySet().hashCode();
    }
}
