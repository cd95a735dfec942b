/*
 * Receiver kinds as shared constants with non-contiguous int codes 0, 2, 3, 5, 7, 8 and 255. A
 * reverse table built by reflection lets ReceiverData turn native codes back into these constants.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ReceiverType {
    public static final ReceiverType RIE = new ReceiverType(0);
    public static final ReceiverType VRIE = new ReceiverType(2);
    public static final ReceiverType MIE = new ReceiverType(3);
    public static final ReceiverType MaRIE = new ReceiverType(5);
    public static final ReceiverType MaVRIE = new ReceiverType(7);
    public static final ReceiverType AoCC = new ReceiverType(8);
    public static final ReceiverType Undefined = new ReceiverType(255);
    private static final Map<Integer, ReceiverType> valuesMap;

    static {
        valuesMap = new HashMap<Integer, ReceiverType>();
        try {
            // Picks up the seven public constants, which are already set because they are declared
            // above this block.
            Field[] fields = ReceiverType.class.getFields();
            for (Field field : fields) {
                ReceiverType errorCode = (ReceiverType) field.get(null);
                valuesMap.put(errorCode.getValue(), errorCode);
            }
        } catch (IllegalAccessException e) {
        }
    }

    private final int id;

    ReceiverType(int value) {
        id = value;
    }

    /**
     * Gap codes such as 1, 4 or 6 are not in the map and return a new instance holding that code,
     * matching no constant by ==, not even Undefined.
     */
    public static ReceiverType fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);
        else
            return new ReceiverType(ordinal);
    }

    public int getValue() {
        return id;
    }

}
