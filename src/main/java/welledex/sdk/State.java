/*
 * Gives device state codes 0 to 3 shared constants and maps native codes back to them through
 * fromOrdinal, using a map the static block fills from the public fields.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Device state.
 */
public final class State {

    // Not used
    public static final State NotUsed = new State(0);

    // Paired
    public static final State Paired = new State(1);

    // Connecting
    public static final State Connecting = new State(2);

    // Connected
    public static final State Connected = new State(3);

    State(int id) {
        this.id = id;
    }

    public static State fromOrdinal(int n) {
        if (valuesMap.containsKey(n)) {
            return valuesMap.get(n);
        } else {
            return new State(n);
        }
    }

    public int getValue() {
        return id;
    }

    private final int id;

    private static final Map<Integer, State> valuesMap = new java.util.HashMap<Integer, State>();

    static {
        try {
            // getFields returns only public fields, so the private map and id are skipped and each
            // of the four constants is registered under its code.
            for (Field f : State.class.getFields()) {
                State p = (State) f.get(null);
                valuesMap.put(p.getValue(), p);
            }
        } catch (IllegalAccessException e) {
        }
    }
}
