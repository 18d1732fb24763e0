/*
 * Drives a KeySequenceDetector with synthetic key presses and keeps each KeySequenceEvent it sends
 * to this test as listener. The expected sequence is a digest of "abc", trigger 't' and reset 'r'
 * are set before each test, and assertions read the state of the newest event.
 */
package app.keys;

import static org.junit.Assert.assertEquals;

import app.core.codec.Digest;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class KeySequenceDetectorTest implements SequenceListener {

    private static final Canvas SOURCE = new Canvas();

    private KeySequenceDetector detector;
    private Vector states;

    /**
     * Hashes the joined charToHex codes of the keys with SHA-1, then turns each of the 20 hash
     * bytes into charToHex with its first two characters dropped, and upper-cases the result.
     */
    private static String hexHash(String keys) {
        StringBuffer codes = new StringBuffer();
        for (int i = 0; i < keys.length(); i++) {
            codes.append(KeySequenceDetector.charToHex(keys.charAt(i)));
        }
        StringBuffer hex = new StringBuffer();
        byte[] hash = Digest.hash(codes.toString().getBytes());
        for (int i = 0; i < hash.length; i++) {
            hex.append(KeySequenceDetector.charToHex((char)(hash[i] & 0xff)).substring(2));
        }
        return hex.toString().toUpperCase();
    }

    private static KeyEvent key(int id, char c) {
        // AWT events need a non-null source component; only the character is set.
        return new KeyEvent(SOURCE, id, 0L, 0, KeyEvent.VK_UNDEFINED, c);
    }

    private void press(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            // Only press events are sent, so the trigger stays held until a release is sent.
            detector.keyPressed(key(KeyEvent.KEY_PRESSED, keys.charAt(i)));
        }
    }

    private int lastState() {
        return ((KeySequenceEvent)states.lastElement()).getState();
    }

    public void onSequence(KeySequenceEvent event) {
        states.addElement(event);
    }

    /** A new detector without trigger key, told to expect "abc" and to tell this test. */
    private void newDetector() {
        detector = new KeySequenceDetector();
        detector.addListener(this);
        detector.setExpectedSequence(hexHash("abc"));
    }

    @Before
    public void setUp() {
        states = new Vector();
        newDetector();
        detector.setTriggerChar('t');
        detector.setResetChar('r');
    }

    @Test
    public void expectedKeysWhileTriggerHeldHit() {
        // After t, a and b the keys miss; c completes abc and hits; x then misses.
        press("tab");
        assertEquals(2, lastState());
        press("c");
        assertEquals(1, lastState());
        press("x");
        assertEquals(2, lastState());
    }

    @Test
    public void nothingIsNotifiedWithoutTrigger() {
        press("abc");
        assertEquals(0, states.size());
        press("t");
        // The count is taken after the release, since pressing t may itself notify.
        detector.keyReleased(key(KeyEvent.KEY_RELEASED, 't'));
        int count = states.size();
        press("abc");
        assertEquals(count, states.size());
    }

    @Test
    public void unarmedDetectorNotifiesEachPress() {
        newDetector();
        press("ab");
        assertEquals(2, lastState());
        press("c");
        assertEquals(1, lastState());
    }

    @Test
    public void resetKeyClearsRecordedKeys() {
        // x comes before the trigger and r clears it, so abc after t hits; in tabrabc the r again
        // discards a and b.
        press("xrt");
        press("abc");
        assertEquals(1, lastState());
        press("tabrabc");
        assertEquals(1, lastState());
    }

    @Test
    public void nonHexSequenceNeverMatches() {
        detector.setExpectedSequence("not hex");
        press("tabc");
        assertEquals(2, lastState());
    }
}
