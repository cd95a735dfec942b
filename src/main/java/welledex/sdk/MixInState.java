/*
 * Represents the mix-in connection state as six shared instances keyed by codes 0x00 to 0x05. The
 * static block fills valuesMap from the public constants so that fromOrdinal can return the
 * constant for a raw code.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The state of the mix-in device.
 */
public final class MixInState {
    MixInState(int i) { this.id = i; }
    private final int id;
    
    private static final int kStateNoMixIn = 0x00;
    private static final int kStateLEConnected = 0x01;
    private static final int kStateBluetoothBridge = 0x02;
    private static final int kStateSAS = 0x03;
    private static final int kStateSpouseMicrophone = 0x04;
    private static final int kStateLEBroadcast = 0x05;
    /**
     * No MixIn
     */
    public static final MixInState NoMixIn = new MixInState(kStateNoMixIn);
    /**
     * Device connected via LE
     */
    public static final MixInState LEConnected = new MixInState(kStateLEConnected);
    /**
     * Device connected through Bluetooth bridge
     */
    public static final MixInState BluetoothBridge = new MixInState(kStateBluetoothBridge);
    /**
     * Device connected through Streaming Accessory Solution
     */
    public static final MixInState Sas = new MixInState(kStateSAS);
    /**
     * Device connected using the Spouse microphone protocol
     */
    public static final MixInState SpouseMic = new MixInState(kStateSpouseMicrophone);
    /**
     * Device connected using LE Broadcast
     */
    public static final MixInState LEBroadcast = new MixInState(kStateLEBroadcast);

    /**
     * Must stay above the static block, because static initializers run in source order and the
     * block writes into this map.
     */
    private static final Map<Integer, MixInState> valuesMap = new HashMap<Integer, MixInState>();

    static {
        try {
            for (Field f : MixInState.class.getFields()) {
                MixInState value = (MixInState) f.get(null);
                valuesMap.put(value.getValue(), value);
            }
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * fromOrdinal(0x03) returns Sas. For 0x06 or any other unlisted code it returns a new
     * MixInState carrying that code, which cannot be matched against the constants with ==.
     */
    public static MixInState fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);

        return new MixInState(ordinal);
    }

    public int getValue() {
        return id;
    }
}
