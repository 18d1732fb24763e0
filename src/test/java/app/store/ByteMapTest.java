/*
 * Tests ByteMap equality by entry content, the filtering done by putAll and the text conversion in
 * toProperties.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Hashtable;

import org.junit.Test;

public class ByteMapTest {

    private static ByteMap map(String key, String value) {
        ByteMap map = new ByteMap();
        map.put(key, value.getBytes());
        return map;
    }

    @Test
    public void equalsComparesEntries() {
        // Separate getBytes arrays compare equal, so values are compared by content, not identity.
        assertEquals(map("k", "v"), map("k", "v"));
        assertFalse(map("k", "v").equals(map("k", "w")));
        ByteMap larger = map("k", "v");
        larger.put("l", new byte[0]);
        // Checked both ways, so a map whose entries are a subset of the larger is not equal to it.
        assertFalse(map("k", "v").equals(larger));
        assertFalse(larger.equals(map("k", "v")));
    }

    @Test
    public void putAllSkipsForeignEntries() {
        Hashtable table = new Hashtable();
        table.put("k", "v".getBytes());
        table.put("s", "not bytes");
        // Only the String key with a byte[] value survives; the String value and the Integer key
        // are dropped.
        table.put(Integer.valueOf(1), "v".getBytes());
        ByteMap map = new ByteMap();
        map.putAll(table);
        assertEquals(map("k", "v"), map);
    }

    @Test
    public void toPropertiesShowsValuesAsText() {
        assertEquals("v", map("k", "v").toProperties().getProperty("k"));
    }
}
