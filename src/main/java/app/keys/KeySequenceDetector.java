package app.keys;

import app.core.codec.Digest;
import app.core.codec.text.StringCodec;
import app.core.util.ByteUtils;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

/**
 * Object sensitive to a key sequence, notifying listeners
 * of a hit or miss of the sequence while a trigger key is held.
 *
 * Hit and miss notification is dispatched after each key press
 * while the trigger key is held, or always if none is set.
 *
 * A reset key can be configured, presses of which clear the
 * recorded sequence.
 */
public class KeySequenceDetector implements KeyListener {

    /**
     * Hex digits, used for Java default chars -> hex string conversion.
     *
     * @see #charToHex
     */
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };


    /** Default reset key. */
    private static String defaultKey = "".intern();

    /** Queue for keys.
     * @see #setResetKey
     */
    private Vector keyBuffer = new Vector();

    /** Hash of expected key sequence as pressed. */
    private byte[] expectedHash = null;

    /** Current observers, these will get notified of hit/miss. */
    private Vector listeners = new Vector();

    /** Current key that trigger recording of input sequence. */
    private Object triggerKey;

    /** Whether a trigger key has been configured. */
    private boolean armed;

    /** Whether the trigger key is currently held. */
    private boolean matched;

    /** Key that reset the key buffer, if any pressed. */
    private Object resetKey;


    /**
     * Construct a new detector without a trigger key and with the
     * default reset key.
     */
    public KeySequenceDetector() {
        this.armed = false;
        this.matched = false;
        this.resetKey = this.defaultKey;
    }


    /**
     * Set a new key that will trigger recording of input sequence.
     * If set, you need to keep this key pressed to record the sequence.
     *
     * If null is passed to this method, it is ignored.
     *
     * @param key key or any hashable object that identifies it
     * @see #setTriggerChar
     */
    public void setTriggerKey(Object key) {
        if (key != null) {
            this.armed = true;
            this.triggerKey = key;
        }
    }


    /**
     * Trigger a Java default character by giving the char to this method,
     * the method converts it to the internal default representation.
     * This only works for Java defaults, including letters.
     *
     * For keycodes of nonprinting keys, use setTriggerKey.
     *
     * @see #setTriggerKey
     */
    public void setTriggerChar(char key) {
        setTriggerKey(charToHex(key));
    }


    /**
     * Set key sequence after which listeners get notified.
     * @param seq null equivalent to empty sequence.
     */
    public void setExpectedSequence(String seq) {
        if (seq == null) {
            seq = "";
        }

        try {
            this.expectedHash = StringCodec.toBytes(seq);
        } catch (Exception e) {
            // no means to indicate failure of creation of a hash,
            // so leave a bogus one.
            this.expectedHash = new byte[1];
        }
    }


    /**
     * Set key, recognition of which resets the recorded keys.
     *
     * @param key null selects the default reset key
     */
    public void setResetKey(Object key) {
        if (key != null) {
            this.resetKey = key;
        } else {
            this.resetKey = this.defaultKey;
        }
    }


    /**
     * Convert java default character to internal keycode.
     *
     * @param chr java default representation of a character
     * @see #setResetKey
     */
    public void setResetChar(char chr) {
        setResetKey(charToHex(chr));
    }


    /**
     * Notify the detector that a key is pressed.
     * @param evt
     */
    public void keyPressed(KeyEvent evt) {
        Object data = eventToKey(evt);

        if (this.armed && data.equals(this.triggerKey)) {
            this.matched = true;
        }

        if (data.equals(this.resetKey)) {
            this.keyBuffer.removeAllElements();
        }

        if ((!data.equals(this.resetKey)) &&
                ((this.armed && !data.equals(this.triggerKey)) || !this.armed)) {
            this.keyBuffer.addElement(data);
        }

        if (this.matched || !this.armed) {
            notifyListeners();
        }
    }


    /** Notify the detector that a key is released. */
    public void keyReleased(KeyEvent evt) {
        if (eventToKey(evt).equals(this.triggerKey)) {
            this.matched = false;
        }
    }


    public void keyTyped(KeyEvent evt) { /* nothing */ }


    /**
     * Dispatch notification to internal listeners.
     */
    private void notifyListeners() {
        KeySequenceEvent event;

        // state 1 is a hit, state 2 a miss
        if (matchesSequence()) {
            event = new KeySequenceEvent(this, 1);
        } else {
            event = new KeySequenceEvent(this, 2);
        }

        for (int i = 0; i < this.listeners.size(); i++) {
            ((SequenceListener)listeners.elementAt(i)).onSequence(event);
        }
    }


    /**
     * Check whether recorded keys were sufficient to form secret code.
     *
     * @return true if key sequence is complete and matched the
     *          sequence, false if sequence is not complete.
     */
    private boolean matchesSequence() {
        int count = this.keyBuffer.size();
        StringBuffer seq = new StringBuffer();

        if ((this.armed && this.matched) || !this.armed) {
            for (int i = 0; i < count; i++) {
                seq.append(this.keyBuffer.elementAt(i).toString());
            }

            boolean result = ByteUtils.equal(
                    Digest.hash(seq.toString().getBytes()),
                    this.expectedHash);

            if (result) {
                this.keyBuffer.removeAllElements();
            }

            return result;
        } else {
            return false;
        }
    }


    /**
     * Add listener to be notified on hit or miss of key sequence.
     */
    public void addListener(SequenceListener which) {
        this.listeners.addElement(which);
    }


    /**
     * Convert java default character numeric representation to hex string.
     * Static utility method.
     *
     * @param c character to convert
     * @return string with four hex chars
     */
    public static String charToHex(char c) {
        return new StringBuffer().append(byteToHex((byte)(c >> 8))).
                append(byteToHex((byte)(c & 0xff))).toString();
    }


    /**
     * Convert a byte to two hex chars.
     * @param b byte to convert
     * @return string with two hex chars
     * @see #charToHex
     */
    private static String byteToHex(byte b) {
        char[] array = { HEX_DIGITS[(b >> 4) & 0x0f], HEX_DIGITS[b & 0x0f] };

        return new String(array);
    }


    /**
     * Get hash code for a keyEvent capabale of pressed key,
     * usage of either keychar or keycode is transparent.
     * @see #charToHex
     */
    private static Object eventToKey(KeyEvent event) {
        if (event.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
            return charToHex(event.getKeyChar());
        } else {
            return new Integer(event.getKeyCode());
        }
    }
}
