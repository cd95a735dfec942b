/*
 * Calibration result codes as an enum-like class with seventeen constants, codes 0 to 16. A static
 * block uses reflection to map each code to its constant, and fromOrdinal looks codes up in that
 * map.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class CalibrationStatus { 
    private final int id;
    CalibrationStatus(int id) { this.id = id;}
    public int getValue() { return id; }
 
    public final static CalibrationStatus DFSInitSuccess = new CalibrationStatus(0);
    public final static CalibrationStatus DFSInitNotInitialized = new CalibrationStatus(1);
    public final static CalibrationStatus DFSInitAborted = new CalibrationStatus(2);
    public final static CalibrationStatus DFSInitNoisyF = new CalibrationStatus(3);
    public final static CalibrationStatus DFSInitNoisyR = new CalibrationStatus(4);
    public final static CalibrationStatus DFSInitNoisyMie = new CalibrationStatus(5);
    public final static CalibrationStatus DFSInitMathError = new CalibrationStatus(6);
    public final static CalibrationStatus DFSInitWriteLogError = new CalibrationStatus(7);
    public final static CalibrationStatus DFSInitFailed = new CalibrationStatus(8);
    public final static CalibrationStatus DFSInitDelayTooLarge = new CalibrationStatus(9);
    public final static CalibrationStatus DFSInitUnstableDevice = new CalibrationStatus(10);
    public final static CalibrationStatus DFSInitModelingDisabled = new CalibrationStatus(11);
    public final static CalibrationStatus DFSInitProblemInOmniModel = new CalibrationStatus(12);
    public final static CalibrationStatus DFSInitTypeNotSpecified = new CalibrationStatus(13);
    public final static CalibrationStatus DFSInitNotSynchronized = new CalibrationStatus(14);
    public final static CalibrationStatus DFSInitLowBatteryOccured = new CalibrationStatus(15);
    public final static CalibrationStatus DFSDisconnected = new CalibrationStatus(16);

    private static final Map<Integer, CalibrationStatus> valuesMap = new HashMap<Integer, CalibrationStatus>();
    static {
        try {
            // getFields returns only public fields, and each one here must be a static
            // CalibrationStatus: a public field of another type would make the cast throw during
            // class initialization, and that exception is not caught below.
            for (Field field : CalibrationStatus.class.getFields()) {
                CalibrationStatus myEnum = (CalibrationStatus) field.get(null);
                // If two constants shared a code, only one would stay in the map, and which one
                // depends on the unspecified order of getFields.
                valuesMap.put(myEnum.getValue(), myEnum);
            }
        } catch(IllegalAccessException e) { }
    }
 
    public static CalibrationStatus fromOrdinal(int ordinal) { 
        if (valuesMap.containsKey(ordinal)) {
            return valuesMap.get(ordinal);
        }
        // fromOrdinal(3) returns the shared DFSInitNoisyF instance; fromOrdinal(17) returns a new
        // object with value 17.
        return new CalibrationStatus(ordinal); 
    }
}
