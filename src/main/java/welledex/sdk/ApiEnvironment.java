/*
 * Enum-like wrapper for three API environment codes, INT=0, TST=1 and VER=2, resolved from ints
 * through fromOrdinal.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ApiEnvironment {
    public final static ApiEnvironment INT = new ApiEnvironment(0);
    public final static ApiEnvironment TST = new ApiEnvironment(1);
    public final static ApiEnvironment VER = new ApiEnvironment(2);

    private final static Map<Integer, ApiEnvironment> valuesMap = new HashMap<Integer, ApiEnvironment>();
    static {
        // Runs after the three constants and the map are initialized, since static initializers
        // execute in textual order; each public field is read reflectively and stored under its
        // code.
        try {
            for (final Field value : ApiEnvironment.class
                    .getFields()) {
                final ApiEnvironment enumObject = (ApiEnvironment) value.get(null);
                valuesMap.put(enumObject.getValue(), enumObject);
            }
        } catch (IllegalAccessException e) {
        }
    }

    private final int id;

    ApiEnvironment(int id) {
        this.id = id;
    }

    public static ApiEnvironment fromOrdinal(int ordinalValue) {
        if (valuesMap.containsKey(ordinalValue)) {
            return valuesMap.get(ordinalValue);
        }

        // Unknown codes, such as 5, still yield a value, whose getValue returns 5.
        return new ApiEnvironment(ordinalValue);
    }

    public int getValue() {
        return this.id;
    }
}
