/*
 * Models gain profiles as an enum-like class with three named codes, 0x00 to 0x02, and a map
 * filled by reflection at class load. fromOrdinal returns the matching shared constant, or a new
 * unnamed instance for any other code.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class GainProfile {

    public static final welledex.sdk.GainProfile Normal = new welledex.sdk.GainProfile(
        0x00);

    public static final welledex.sdk.GainProfile Clearer = new welledex.sdk.GainProfile(
        0x01);

    public static final welledex.sdk.GainProfile Fuller = new welledex.sdk.GainProfile(
        0x02);

    private static final Map<Integer, welledex.sdk.GainProfile> valuesMap = new HashMap<Integer, welledex.sdk.GainProfile>();
    static {
        try {
            for (Field f : welledex.sdk.GainProfile.class.getFields()) {
                welledex.sdk.GainProfile v = (welledex.sdk.GainProfile) f.get(null);
                GainProfile.valuesMap.put(v.getValue(), v);
            }
        } catch (IllegalAccessException e) {
        }
    }

    GainProfile(int value) {
        this.id = value;
    }

    /**
     * For example, fromOrdinal(2) gives Fuller, while fromOrdinal(3) gives a new GainProfile that
     * is identical to none of the three.
     */
    public static welledex.sdk.GainProfile fromOrdinal(int value) {
        if (GainProfile.valuesMap.containsKey(value)) {
            return GainProfile.valuesMap.get(value);
        }
        return new welledex.sdk.GainProfile(value);
    }

    private final int id;

    public int getValue() {
        return id;
    }
}
