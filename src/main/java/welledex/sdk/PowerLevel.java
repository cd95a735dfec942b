/*
 * Wraps the power level of the signal sent to the device as four shared instances, Low through
 * Ultra with codes 0 to 3, indexed by code at class load for lookup by fromOrdinal.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines the power levels of the signal to be sent to the device.
 */
public final class PowerLevel {
    PowerLevel(int i) { this.id = i; }
    private final int id;
    
    private static final int kPowerLow = 0;
    private static final int kPowerNormal = 1;
    private static final int kPowerHigh = 2;
    private static final int kPowerUltra = 3;
    /**
     * 0 Low
     */
    public static final PowerLevel Low = new PowerLevel(kPowerLow);
    /**
     * 1 Normal
     */
    public static final PowerLevel Normal = new PowerLevel(kPowerNormal);
    /**
     * 2 High
     */
    public static final PowerLevel High = new PowerLevel(kPowerHigh);
    /**
     * 3 Ultra
     */
    public static final PowerLevel Ultra = new PowerLevel(kPowerUltra);

    private static final Map<Integer, PowerLevel> valuesMap = new HashMap<Integer, PowerLevel>();

    static {
        try {
            // Only the four public PowerLevel constants are visited here; the private int codes
            // are not public, so getFields skips them.
            for (Field f : PowerLevel.class.getFields()) {
                PowerLevel value = (PowerLevel) f.get(null);
                valuesMap.put(value.getValue(), value);
            }
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * fromOrdinal(1) returns Normal. A code above 3 or below 0 returns a fresh instance carrying
     * that code instead of failing.
     */
    public static PowerLevel fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);

        return new PowerLevel(ordinal);
    }

    public int getValue() {
        return id;
    }
}
