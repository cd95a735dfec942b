/*
 * Wraps integer error codes in shared constants whose values are 0 and the single bits 1 through
 * 16. The static block fills the lookup map from the public constants, and fromOrdinal returns the
 * matching constant or a new instance for any other code.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Additional information about the operation error occurred.
 */
public final class SelfFittingErrorState {

    // No error.
    public static final SelfFittingErrorState None = new SelfFittingErrorState(0);

    // Weak signal.
    public static final SelfFittingErrorState WeakSignal = new SelfFittingErrorState(1);

    // Battery is too low.
    public static final SelfFittingErrorState BatteryLow = new SelfFittingErrorState(2);

    // Receiver error.
    public static final SelfFittingErrorState ReceiverError = new SelfFittingErrorState(4);

    // Device is charging.
    public static final SelfFittingErrorState IsCharging = new SelfFittingErrorState(8);

    // Not connected.
    public static final SelfFittingErrorState NotConnected = new SelfFittingErrorState(16);

    SelfFittingErrorState(int id) {
        this.id = id;
    }

    public static SelfFittingErrorState fromOrdinal(int n) {
        // Only single registered codes match: 3, which sets the WeakSignal and BatteryLow bits, is
        // not a key, so it comes back as a new instance with value 3 rather than as either
        // constant.
        if (valuesMap.containsKey(n)) {
            return valuesMap.get(n);
        } else {
            return new SelfFittingErrorState(n);
        }
    }

    public int getValue() {
        return id;
    }

    private final int id;

    private static final Map<Integer, SelfFittingErrorState> valuesMap = new java.util.HashMap<Integer, SelfFittingErrorState>();

    static {
        try {
            for (Field f : SelfFittingErrorState.class.getFields()) {
                SelfFittingErrorState p = (SelfFittingErrorState) f.get(null);
                valuesMap.put(p.getValue(), p);
            }
        } catch (IllegalAccessException e) {
        }
    }
}
