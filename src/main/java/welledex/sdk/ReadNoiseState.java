/*
 * States named by the constants below, with codes 0 to 4, held as shared objects. A reverse table
 * built by reflection lets a plain int code map back to the matching constant.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ReadNoiseState {
    public static final ReadNoiseState Stopped = new ReadNoiseState(0);
    public static final ReadNoiseState Stopping = new ReadNoiseState(1);
    public static final ReadNoiseState Starting = new ReadNoiseState(2);
    public static final ReadNoiseState Started = new ReadNoiseState(3);
    public static final ReadNoiseState ValueUpdated = new ReadNoiseState(4);
    private static final Map<Integer, ReadNoiseState> valuesMap;

    static {
        valuesMap = new HashMap<Integer, ReadNoiseState>();
        try {
            // Reflection finds the five public constants, which are already set because they come
            // before this block; each is keyed by its code, for example Started under 3.
            Field[] fields = ReadNoiseState.class.getFields();
            for (Field field : fields) {
                ReadNoiseState errorCode = (ReadNoiseState) field.get(null);
                valuesMap.put(errorCode.getValue(), errorCode);
            }
        } catch (IllegalAccessException e) {
        }
    }

    private final int id;

    ReadNoiseState(int value) {
        id = value;
    }

    /**
     * Codes 0 to 4 return the shared constant. Any other code, such as -1 or 5, returns a new
     * instance that matches none of them by ==.
     */
    public static ReadNoiseState fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);
        else
            return new ReadNoiseState(ordinal);
    }

    public int getValue() {
        return id;
    }

}
