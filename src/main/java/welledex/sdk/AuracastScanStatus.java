/*
 * Enum-like set of ten Auracast scan status codes, 0 to 9, from ScanningStarted to Undefined, used
 * by AuracastManager to turn native int results into shared status objects.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class AuracastScanStatus {
    public final static AuracastScanStatus ScanningStarted = new AuracastScanStatus(0);
    public final static AuracastScanStatus ScanningStoppedByApp = new AuracastScanStatus(1);
    public final static AuracastScanStatus ScanningStoppedByHi = new AuracastScanStatus(2);
    public final static AuracastScanStatus ScanningInterruptedByPhoneCall = new AuracastScanStatus(3);
    public final static AuracastScanStatus ScanningStoppedByTimeout = new AuracastScanStatus(4);
    public final static AuracastScanStatus MaxBroadcastersDetected = new AuracastScanStatus(5);
    public final static AuracastScanStatus ScanningNotStartedStreaming = new AuracastScanStatus(6);
    public final static AuracastScanStatus ScanningNotStartedPhoneStreaming = new AuracastScanStatus(7);
    public final static AuracastScanStatus ScanningNotStartedBatteryLow = new AuracastScanStatus(8);
    public final static AuracastScanStatus Undefined = new AuracastScanStatus(9);

    /**
     * Filled once by the static block below, which runs after all ten constants exist and keys
     * each by its id.
     */
    private final static Map<Integer, AuracastScanStatus> valuesMap = new HashMap<Integer, AuracastScanStatus>();
    static {
        try {
            for (final Field value : AuracastScanStatus.class
                    .getFields()) {
                final AuracastScanStatus enumObject = (AuracastScanStatus) value.get(null);
                valuesMap.put(enumObject.getValue(), enumObject);
            }
        } catch (IllegalAccessException e) {
        }
    }

    private final int id;

    AuracastScanStatus(int id) {
        this.id = id;
    }

    /**
     * Known codes return the shared constant, so identity comparison works: fromOrdinal(4) ==
     * ScanningStoppedByTimeout. An unknown code such as 12 does not fall back to Undefined; it
     * returns a new instance with id 12 that equals no constant by reference.
     */
    public static AuracastScanStatus fromOrdinal(int ordinalValue) {
        if (valuesMap.containsKey(ordinalValue)) {
            return valuesMap.get(ordinalValue);
        }

        return new AuracastScanStatus(ordinalValue);
    }

    public int getValue() {
        return this.id;
    }
}
