/*
 * Calibration lifecycle states as an enum-like class: four constants with codes 0 to 3, a
 * code-to-constant map built by reflection at class load, and fromOrdinal to map a raw code back.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class CalibrationState { 
    private final int id;
    CalibrationState(int id) { this.id = id;}
    public int getValue() { return id; }
 
    public final static CalibrationState Stopped = new CalibrationState(0);
    public final static CalibrationState Stopping = new CalibrationState(1);
    public final static CalibrationState Starting = new CalibrationState(2);
    public final static CalibrationState Started = new CalibrationState(3);

    private static final Map<Integer, CalibrationState> valuesMap = new HashMap<Integer, CalibrationState>();
    static {
        // The constants are declared above this block, so they are already set when reflection
        // reads them; below it, field.get would return null and getValue would throw.
        try {
            for (Field field : CalibrationState.class.getFields()) {
                CalibrationState myEnum = (CalibrationState) field.get(null);
                valuesMap.put(myEnum.getValue(), myEnum);
            }
        } catch(IllegalAccessException e) { }
    }
 
    public static CalibrationState fromOrdinal(int ordinal) { 
        if (valuesMap.containsKey(ordinal)) {
            return valuesMap.get(ordinal);
        }
        return new CalibrationState(ordinal); 
    }
}
