package app.keys;

import java.util.EventObject;

/**
 * Event basically containing wheter a sequence has been hit
 * or missed.
 */
public class KeySequenceEvent extends EventObject {

    private static String eventPrefix = "".intern();
    private int state;


    /**
     * Construct key sequene event of given source object in given new state.
     * @param source source object
     * @param state new state, 1 for a matched and 2 for a missed sequence
     */
    public KeySequenceEvent(Object source, int state) {
        super(source);
        this.state = state;
    }


    /**
     * Return a textual description of this event.
     * @return detailed textual representation
     */
    public String toString() {
        return new StringBuffer().append(this.eventPrefix).
                append(getSource().toString()).
                append(this.state).toString();
    }


    /**
     * Obtain current state of this key sequence.
     * @return current state, 1 for hit or 2 for miss
     */
    public int getState() {
        return this.state;
    }
}
