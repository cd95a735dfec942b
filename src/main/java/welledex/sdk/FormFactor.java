/*
 * Lists device form factors as an enum-like class of public integer constants, indexed at class
 * load by a reflective scan into a map that fromOrdinal uses to return the matching shared
 * constant. Codes are not contiguous: 0x00 through 0x0D are named, then 0x19, 0x1D, 0x1E and 0x3F.
 * Any code in the gaps comes back as a new unnamed instance.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class FormFactor {

    /**
     * Each constant's code must stay distinct, because the lookup map is keyed by code and a
     * duplicate would replace the earlier entry.
     */
    public static final welledex.sdk.FormFactor BehindTheEar = new welledex.sdk.FormFactor(
        0x00);

    public static final welledex.sdk.FormFactor PowerBehindTheEar = new welledex.sdk.FormFactor(
        0x01);

    public static final welledex.sdk.FormFactor MiniBehindTheEar = new welledex.sdk.FormFactor(
        0x02);

    public static final welledex.sdk.FormFactor RecieverInTheEar = new welledex.sdk.FormFactor(
        0x03);

    public static final welledex.sdk.FormFactor MiniRecieverInTheEar = new welledex.sdk.FormFactor(
        0x04);

    public static final welledex.sdk.FormFactor InTheEar = new welledex.sdk.FormFactor(
        0x05);

    public static final welledex.sdk.FormFactor MicrophoneInTheEar = new welledex.sdk.FormFactor(
        0x06);

    public static final welledex.sdk.FormFactor InTheCanal = new welledex.sdk.FormFactor(
        0x07);

    public static final welledex.sdk.FormFactor MicrophoneInTheCanal = new welledex.sdk.FormFactor(
        0x08);

    public static final welledex.sdk.FormFactor CompletelyInTheCanal = new welledex.sdk.FormFactor(
        0x09);

    public static final welledex.sdk.FormFactor MicrophoneCompletelyInTheCanal = new welledex.sdk.FormFactor(
        0x0A);

    public static final welledex.sdk.FormFactor InvisibleInTheCanal = new welledex.sdk.FormFactor(
        0x0B);

    public static final welledex.sdk.FormFactor HighPowerBehindTheEar = new welledex.sdk.FormFactor(
        0x0C);

    public static final welledex.sdk.FormFactor MicroReceiverInTheEar = new welledex.sdk.FormFactor(
        0x0D);

    /**
     * The sequence jumps here from 0x0D to 0x19, so codes 0x0E through 0x18 have no named
     * constant.
     */
    public static final welledex.sdk.FormFactor HybridDeviceImage = new welledex.sdk.FormFactor(
        0x19);

    public static final welledex.sdk.FormFactor BAHA = new welledex.sdk.FormFactor(
        0x1D);

    public static final welledex.sdk.FormFactor OSIA = new welledex.sdk.FormFactor(
        0x1E);

    public static final welledex.sdk.FormFactor OverTheCounter = new welledex.sdk.FormFactor(
        0x3F);

    /**
     * Filled by the static block below, which runs after all constants exist because static
     * initialisers execute in source order.
     */
    private static final Map<Integer, welledex.sdk.FormFactor> valuesMap = new HashMap<Integer, welledex.sdk.FormFactor>();
    static {
        try {
            for (Field f : welledex.sdk.FormFactor.class.getFields()) {
                welledex.sdk.FormFactor v = (welledex.sdk.FormFactor) f.get(null);
                FormFactor.valuesMap.put(v.getValue(), v);
            }
        } catch (IllegalAccessException e) {
        }
    }

    FormFactor(int value) {
        this.id = value;
    }

    /**
     * For example, fromOrdinal(0x1D) returns BAHA, while fromOrdinal(0x0E) returns a new
     * FormFactor whose getValue is 14 and which matches no constant.
     */
    public static welledex.sdk.FormFactor fromOrdinal(int value) {
        if (FormFactor.valuesMap.containsKey(value)) {
            return FormFactor.valuesMap.get(value);
        }
        return new welledex.sdk.FormFactor(value);
    }

    private final int id;

    public int getValue() {
        return id;
    }
}
