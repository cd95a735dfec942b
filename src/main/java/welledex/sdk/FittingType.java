/*
 * Models fitting types as an enum-like class with two named integer codes, 0x00 and 0x01, plus a
 * map filled by reflection that fromOrdinal uses to turn native integers back into the shared
 * constants. Codes outside the map become new unnamed instances instead of an error.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class FittingType {

    public static final welledex.sdk.FittingType InofficeFitting = new welledex.sdk.FittingType(
        0x00);

    public static final welledex.sdk.FittingType RemoteFineTuning = new welledex.sdk.FittingType(
        0x01);

    private static final Map<Integer, welledex.sdk.FittingType> valuesMap = new HashMap<Integer, welledex.sdk.FittingType>();
    static {
        try {
            for (Field f : welledex.sdk.FittingType.class.getFields()) {
                welledex.sdk.FittingType v = (welledex.sdk.FittingType) f.get(null);
                FittingType.valuesMap.put(v.getValue(), v);
            }
        } catch (IllegalAccessException e) {
        }
    }

    FittingType(int value) {
        this.id = value;
    }

    /**
     * For example, fromOrdinal(1) returns RemoteFineTuning itself, while fromOrdinal(5) returns a
     * new object each time.
     */
    public static welledex.sdk.FittingType fromOrdinal(int value) {
        if (FittingType.valuesMap.containsKey(value)) {
            return FittingType.valuesMap.get(value);
        }
        return new welledex.sdk.FittingType(value);
    }

    private final int id;

    public int getValue() {
        return id;
    }
}
