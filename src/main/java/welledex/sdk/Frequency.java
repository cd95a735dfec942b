/*
 * Represents frequencies as an enum-like class whose codes are the numbers in the constant names,
 * ten values from 250 to 8000. A static block maps each code to its constant by reflection, so
 * fromOrdinal(1000) returns the shared Frequency1000, while a code not listed, such as 125, yields
 * a new instance carrying that value.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Frequency {

    /**
     * Codes are the plain numbers rather than indices, so getValue passes them straight to native
     * calls such as the Gain constructor.
     */
    public static final welledex.sdk.Frequency Frequency250 = new welledex.sdk.Frequency(
        250);

    public static final welledex.sdk.Frequency Frequency500 = new welledex.sdk.Frequency(
        500);

    public static final welledex.sdk.Frequency Frequency750 = new welledex.sdk.Frequency(
        750);

    public static final welledex.sdk.Frequency Frequency1000 = new welledex.sdk.Frequency(
        1000);

    public static final welledex.sdk.Frequency Frequency1500 = new welledex.sdk.Frequency(
        1500);

    public static final welledex.sdk.Frequency Frequency2000 = new welledex.sdk.Frequency(
        2000);

    public static final welledex.sdk.Frequency Frequency3000 = new welledex.sdk.Frequency(
        3000);

    public static final welledex.sdk.Frequency Frequency4000 = new welledex.sdk.Frequency(
        4000);

    public static final welledex.sdk.Frequency Frequency6000 = new welledex.sdk.Frequency(
        6000);

    public static final welledex.sdk.Frequency Frequency8000 = new welledex.sdk.Frequency(
        8000);

    private static final Map<Integer, welledex.sdk.Frequency> valuesMap = new HashMap<Integer, welledex.sdk.Frequency>();
    static {
        try {
            for (Field f : welledex.sdk.Frequency.class.getFields()) {
                welledex.sdk.Frequency v = (welledex.sdk.Frequency) f.get(null);
                Frequency.valuesMap.put(v.getValue(), v);
            }
        } catch (IllegalAccessException e) {
        }
    }

    Frequency(int value) {
        this.id = value;
    }

    /**
     * Gain rebuilds its frequency through this method, so an identity check against the constants
     * holds only for listed codes.
     */
    public static welledex.sdk.Frequency fromOrdinal(int value) {
        if (Frequency.valuesMap.containsKey(value)) {
            return Frequency.valuesMap.get(value);
        }
        return new welledex.sdk.Frequency(value);
    }

    private final int id;

    public int getValue() {
        return id;
    }
}
