/*
 * Enum-like set of region codes, EU=0, US=1 and AU=2, each returned as the same shared object when
 * looked up by code.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ApiRegion {
    public final static ApiRegion EU = new ApiRegion(0);
    public final static ApiRegion US = new ApiRegion(1);
    public final static ApiRegion AU = new ApiRegion(2);

    private final static Map<Integer, ApiRegion> valuesMap = new HashMap<Integer, ApiRegion>();
    static {
        try {
            for (final Field value : ApiRegion.class
                    .getFields()) {
                final ApiRegion enumObject = (ApiRegion) value.get(null);
                valuesMap.put(enumObject.getValue(), enumObject);
            }
        } catch (IllegalAccessException e) {
        }
    }

    private final int id;

    ApiRegion(int id) {
        this.id = id;
    }

    /**
     * Looks the code up in the reflectively filled map; for example 1 gives US, while 3 gives a
     * new, unshared ApiRegion carrying 3.
     */
    public static ApiRegion fromOrdinal(int ordinalValue) {
        if (valuesMap.containsKey(ordinalValue)) {
            return valuesMap.get(ordinalValue);
        }

        return new ApiRegion(ordinalValue);
    }

    public int getValue() {
        return this.id;
    }
}
