/*
 * Cloud initialization states as an enum-like class with three codes, 0 to 2. fromOrdinal maps raw
 * ints back through a map filled by reflection at class load.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class CloudState { 
    private final int id;
    CloudState(int id) { this.id = id;}
    public int getValue() { return id; }
 
    public final static CloudState Uninitialized = new CloudState(0);
    public final static CloudState Initializing = new CloudState(1);
    public final static CloudState Initialized = new CloudState(2);

    private static final Map<Integer, CloudState> valuesMap = new HashMap<Integer, CloudState>();
    static {
        try {
            for (Field field : CloudState.class.getFields()) {
                CloudState myEnum = (CloudState) field.get(null);
                valuesMap.put(myEnum.getValue(), myEnum);
            }
        } catch(IllegalAccessException e) { }
    }
 
    public static CloudState fromOrdinal(int ordinal) { 
        if (valuesMap.containsKey(ordinal)) {
            return valuesMap.get(ordinal);
        }
        // Codes outside 0 to 2 yield a new, unshared CloudState rather than null or an exception.
        return new CloudState(ordinal); 
    }
}
