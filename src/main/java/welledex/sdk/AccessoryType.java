/*
 * Maps integer codes to shared AccessoryType constants in the style of an enum, while still
 * accepting codes outside the known set. The static block indexes every public constant by its
 * code, and fromOrdinal looks codes up there.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class AccessoryType {
    public final static AccessoryType Unknown = new AccessoryType(0);
    public final static AccessoryType MultiMic = new AccessoryType(1);
    public final static AccessoryType TvStreamer3 = new AccessoryType(2);

    /**
     * Declared after the constants so that, in textual static-initialization order, the block
     * below finds them already built rather than null.
     */
    private final static Map<Integer, AccessoryType> valuesMap = new HashMap<Integer, AccessoryType>();
    static {
        try {
            for (final Field value : AccessoryType.class
                    .getFields()) {
                final AccessoryType enumObject = (AccessoryType) value.get(null);
                valuesMap.put(enumObject.getValue(), enumObject);
            }
        } catch (IllegalAccessException e) {
        }
    }

    private final int id;

    AccessoryType(int id) {
        this.id = id;
    }

    public static AccessoryType fromOrdinal(int ordinalValue) {
        if (valuesMap.containsKey(ordinalValue)) {
            return valuesMap.get(ordinalValue);
        }

        return new AccessoryType(ordinalValue);
    }

    public int getValue() {
        return this.id;
    }
}
