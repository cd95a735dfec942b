/*
 * Maps integer codes to shared RieErrorState constants. A static block registers each public
 * constant under its code. fromOrdinal turns a native int back into that constant, or into a new
 * instance carrying the code if it is not registered.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class RieErrorState {

    // Unknown
    public static final RieErrorState Unknown = new RieErrorState(0);

    // Ok
    public static final RieErrorState Ok = new RieErrorState(1);

    // NotOk
    public static final RieErrorState NotOk = new RieErrorState(2);

    RieErrorState(int id) {
        this.id = id;
    }

    public static RieErrorState fromOrdinal(int n) {
        // Code 2 returns the NotOk constant itself, while code 7 falls through and gets a fresh
        // instance that no other call shares.
        if (valuesMap.containsKey(n)) {
            return valuesMap.get(n);
        } else {
            return new RieErrorState(n);
        }
    }

    public int getValue() {
        return id;
    }

    private final int id;

    private static final Map<Integer, RieErrorState> valuesMap = new java.util.HashMap<Integer, RieErrorState>();

    static {
        try {
            for (Field f : RieErrorState.class.getFields()) {
                RieErrorState p = (RieErrorState) f.get(null);
                valuesMap.put(p.getValue(), p);
            }
        } catch (IllegalAccessException e) {
        }
    }
}
