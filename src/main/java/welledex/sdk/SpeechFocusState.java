/*
 * Turns speech focus codes 0 to 5 into shared constants. The static block reads every public field
 * reflectively and indexes it by code, and fromOrdinal hands back the indexed constant or wraps an
 * unknown code in a new instance.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines the speech focus mode.
 */
public final class SpeechFocusState {

    // Speech focus is disabled.
    public static final SpeechFocusState Disabled = new SpeechFocusState(0);

    // Automatic speech focus mode.
    public static final SpeechFocusState Automatic = new SpeechFocusState(1);

    public static final SpeechFocusState WideLow = new SpeechFocusState(2);

    public static final SpeechFocusState WideMild = new SpeechFocusState(3);

    public static final SpeechFocusState Medium = new SpeechFocusState(4);

    public static final SpeechFocusState Narrow = new SpeechFocusState(5);

    SpeechFocusState(int id) {
        this.id = id;
    }

    public static SpeechFocusState fromOrdinal(int n) {
        if (valuesMap.containsKey(n)) {
            return valuesMap.get(n);
        } else {
            return new SpeechFocusState(n);
        }
    }

    public int getValue() {
        return id;
    }

    private final int id;

    /**
     * Declared after the constants and before the static block because static initializers run in
     * textual order; placed below the block, the map would still be null when the block calls put.
     */
    private static final Map<Integer, SpeechFocusState> valuesMap = new java.util.HashMap<Integer, SpeechFocusState>();

    static {
        try {
            for (Field f : SpeechFocusState.class.getFields()) {
                SpeechFocusState p = (SpeechFocusState) f.get(null);
                valuesMap.put(p.getValue(), p);
            }
        } catch (IllegalAccessException e) {
        }
    }
}
