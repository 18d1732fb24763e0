package app.keys;

/**
 * Observer of a KeySequenceDetector, notified of hit or miss
 * of the key sequence.
 */
public interface SequenceListener {

    /**
     * Called after each key press while the trigger key is held,
     * or after each key press if no trigger key is set.
     * @param event state 1 for a hit, 2 for a miss
     */
    void onSequence(KeySequenceEvent event);
}
