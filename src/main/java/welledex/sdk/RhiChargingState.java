/*
 * Charging states as shared constants with codes 0 to 5. A reverse table from code to constant is
 * filled by reflection over the public constant fields when the class loads.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class RhiChargingState {
    public static final RhiChargingState Idle = new RhiChargingState(0);
    public static final RhiChargingState Discovering = new RhiChargingState(1);
    public static final RhiChargingState Charging = new RhiChargingState(2);
    public static final RhiChargingState Maintenance = new RhiChargingState(3);
    public static final RhiChargingState DiscoveryFailed = new RhiChargingState(4);
    public static final RhiChargingState Inserted = new RhiChargingState(5);
    private static final Map<Integer, RhiChargingState> valuesMap;

    static {
        valuesMap = new HashMap<Integer, RhiChargingState>();
        try {
            // The six constants are declared before this block, so field.get(null) finds them
            // already set; each goes in under its code, for example Charging under 2.
            Field[] fields = RhiChargingState.class.getFields();
            for (Field field : fields) {
                RhiChargingState errorCode = (RhiChargingState) field.get(null);
                valuesMap.put(errorCode.getValue(), errorCode);
            }
        } catch (IllegalAccessException e) {
        }
    }

    private final int id;

    RhiChargingState(int value) {
        id = value;
    }

    /**
     * Codes 0 to 5 return the shared constant. A code like 6 returns a new instance, so two
     * lookups of 6 give different objects.
     */
    public static RhiChargingState fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);
        else
            return new RhiChargingState(ordinal);
    }

    /**
     * Returns the code used as this constant's key in valuesMap.
     */
    public int getValue() {
        return id;
    }

}
