/*
 * Defines instrument states as public constants of an enum-like class, each with a distinct
 * single-bit integer code, and the class can also carry codes it does not name. A static block
 * collects every public field by reflection into a map keyed by code, and fromOrdinal looks native
 * integers up there. Codes with no constant, such as a combination of bits, come back as new
 * unnamed instances.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class FittingInstrumentState {

    /**
     * Codes are powers of two from 0x01 up to 0x200, ten values in all.
     */
    public static final welledex.sdk.FittingInstrumentState NormalMode = new welledex.sdk.FittingInstrumentState(
        0x01);

    public static final welledex.sdk.FittingInstrumentState ReadingDHR = new welledex.sdk.FittingInstrumentState(
        0x02);

    public static final welledex.sdk.FittingInstrumentState ReadDHR = new welledex.sdk.FittingInstrumentState(
        0x04);

    public static final welledex.sdk.FittingInstrumentState Connecting = new welledex.sdk.FittingInstrumentState(
        0x08);

    public static final welledex.sdk.FittingInstrumentState Connected = new welledex.sdk.FittingInstrumentState(
        0x10);

    public static final welledex.sdk.FittingInstrumentState Detecting = new welledex.sdk.FittingInstrumentState(
        0x20);

    public static final welledex.sdk.FittingInstrumentState Authenticating = new welledex.sdk.FittingInstrumentState(
        0x40);

    public static final welledex.sdk.FittingInstrumentState Authenticated = new welledex.sdk.FittingInstrumentState(
        0x80);

    public static final welledex.sdk.FittingInstrumentState AuthenticationFailed = new welledex.sdk.FittingInstrumentState(
        0x100);

    public static final welledex.sdk.FittingInstrumentState FittingMode = new welledex.sdk.FittingInstrumentState(
        0x200);

    /**
     * Filled only by the static block below, which runs after the constants because static
     * initialisers execute in source order.
     */
    private static final Map<Integer, welledex.sdk.FittingInstrumentState> valuesMap = new HashMap<Integer, welledex.sdk.FittingInstrumentState>();
    static {
        try {
            // The constants are the class's only public fields, so each cast succeeds.
            for (Field f : welledex.sdk.FittingInstrumentState.class.getFields()) {
                welledex.sdk.FittingInstrumentState v = (welledex.sdk.FittingInstrumentState) f.get(null);
                FittingInstrumentState.valuesMap.put(v.getValue(), v);
            }
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Package-private, so outside code gets instances only through the constants or fromOrdinal.
     */
    FittingInstrumentState(int value) {
        this.id = value;
    }

    /**
     * Returns the shared constant for a listed code, so == works for named states; for example
     * fromOrdinal(0x10) gives Connected, while fromOrdinal(0x03) gives a fresh object on each call
     * that matches no constant by == or equals.
     */
    public static welledex.sdk.FittingInstrumentState fromOrdinal(int value) {
        if (FittingInstrumentState.valuesMap.containsKey(value)) {
            return FittingInstrumentState.valuesMap.get(value);
        }
        return new welledex.sdk.FittingInstrumentState(value);
    }

    private final int id;

    public int getValue() {
        return id;
    }
}
