/*
 * Models the device's melody codes as shared Melody instances, each wrapping one int id, in the
 * style of an enum that can still carry ids it does not name. When the class loads, the static
 * block reflects over the public constants and indexes them by id in valuesMap. fromOrdinal then
 * turns a raw id into the matching shared constant, or into a fresh instance when the id is
 * outside the set. getValue is the reverse step and returns the raw id.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Possible supported melodies on the device.
 */
public final class Melody {
    /**
     * Package-private, so code outside welledex.sdk can obtain a Melody only through the constants
     * or fromOrdinal.
     */
    Melody(int i) { this.id = i; }
    private final int id;
    
    /**
     * These ints are private, and getFields returns only public members, so they never reach the
     * reflection loop or its Melody cast.
     */
    private static final int kMelodyIdle = 0;
    private static final int kMelodyKill = 22;
    private static final int kMelodyBusy = 23;
    private static final int kMelodyVolumeChange = 5;
    private static final int kMelodyVolumeLimitReached = 6;
    private static final int kMelodyProgram1Selected = 1;
    private static final int kMelodyProgram2Selected = 2;
    private static final int kMelodyProgram3Selected = 3;
    private static final int kMelodyProgram4Selected = 4;
    private static final int kMelodyDAIProgramSelected = 11;
    private static final int kMelodyAutoPhoneProgramSelected = 10;
    private static final int kMelodyStreamingEnabled = 12;
    private static final int kMelodyBTBStreamingEnabled = 16;
    private static final int kMelodyBTPhoneRinging = 14;
    private static final int kMelodyDelayedActivation5Sec = 21;
    private static final int kMelodyDelayedActivation10Sec = 9;
    private static final int kMelodyDelayedActivation20Sec = 19;
    private static final int kMelodyDelayedActivation30Sec = 20;
    private static final int kMelodyDeviceDiagnostics = 17;
    private static final int kMelodyFlightMode = 15;
    private static final int kMelodyLowBatteryWarning = 7;
    private static final int kMelodyPowerDown = 8;
    private static final int kMelodyWirelessPairingSucceeded = 13;
    private static final int kMelodyWirelessExit = 18;
    /**
     * 0 Idle state
     */
    public static final Melody Idle = new Melody(kMelodyIdle);
    /**
     * 22 Kill
     */
    public static final Melody Kill = new Melody(kMelodyKill);
    /**
     * 23 Busy
     */
    public static final Melody Busy = new Melody(kMelodyBusy);
    /**
     * 5 Volume (change)
     */
    public static final Melody VolumeChange = new Melody(kMelodyVolumeChange);
    /**
     * 6 Volume limit reached
     */
    public static final Melody VolumeLimitReached = new Melody(kMelodyVolumeLimitReached);
    /**
     * 1 Program 1 selected (bong)
     */
    public static final Melody Program1Selected = new Melody(kMelodyProgram1Selected);
    /**
     * 2 Program 2 selected (bong-bong)
     */
    public static final Melody Program2Selected = new Melody(kMelodyProgram2Selected);
    /**
     * 3 Program 3 selected (bong-bong-bong)
     */
    public static final Melody Program3Selected = new Melody(kMelodyProgram3Selected);
    /**
     * 4 Program 4 selected (bong-bong-bong-bong)
     */
    public static final Melody Program4Selected = new Melody(kMelodyProgram4Selected);
    /**
     * 11 DAI program
     */
    public static final Melody DAIProgramSelected = new Melody(kMelodyDAIProgramSelected);
    /**
     * 10 Auto/Phone program (bong-click-clap-clang-dawn-spin)
     */
    public static final Melody AutoPhoneProgramSelected = new Melody(kMelodyAutoPhoneProgramSelected);
    /**
     * 12 Streaming (click-clap-clang)
     */
    public static final Melody StreamingEnabled = new Melody(kMelodyStreamingEnabled);
    /**
     * 16 Bluetooth Streaming
     */
    public static final Melody BTBStreamingEnabled = new Melody(kMelodyBTBStreamingEnabled);
    /**
     * 14 BT Phone Ringing
     */
    public static final Melody BTPhoneRinging = new Melody(kMelodyBTPhoneRinging);
    /**
     * 21 Delayed activation 5 sec
     */
    public static final Melody DelayedActivation5Sec = new Melody(kMelodyDelayedActivation5Sec);
    /**
     * 9 Delayed activation 10 sec
     */
    public static final Melody DelayedActivation10Sec = new Melody(kMelodyDelayedActivation10Sec);
    /**
     * 19 Delayed activation 20 sec
     */
    public static final Melody DelayedActivation20Sec = new Melody(kMelodyDelayedActivation20Sec);
    /**
     * 20 Delayed activation 30 sec
     */
    public static final Melody DelayedActivation30Sec = new Melody(kMelodyDelayedActivation30Sec);
    /**
     * 17 Device diagnostics
     */
    public static final Melody DeviceDiagnostics = new Melody(kMelodyDeviceDiagnostics);
    /**
     * 15 Flight mode
     */
    public static final Melody FlightMode = new Melody(kMelodyFlightMode);
    /**
     * 7 Low battery warning (bong-bong-bong-bong-bong)
     */
    public static final Melody LowBatteryWarning = new Melody(kMelodyLowBatteryWarning);
    /**
     * 8 Power down (four notes, descending)
     */
    public static final Melody PowerDown = new Melody(kMelodyPowerDown);
    /**
     * 13 (Wireless) Pairing succeeded
     */
    public static final Melody WirelessPairingSucceeded = new Melody(kMelodyWirelessPairingSucceeded);
    /**
     * 18 Wireless exit
     */
    public static final Melody WirelessExit = new Melody(kMelodyWirelessExit);

    /**
     * Static initializers run in source order, so this map and every constant must stay above the
     * static block; otherwise the block would read null fields while loading the class.
     */
    private static final Map<Integer, Melody> valuesMap = new HashMap<Integer, Melody>();

    static {
        try {
            // getFields yields the 24 public static Melody constants, and get(null) reads each one
            // without a receiver because the fields are static. A public field of any other type
            // added here would fail the cast with a ClassCastException during class loading.
            for (Field f : Melody.class.getFields()) {
                Melody value = (Melody) f.get(null);
                // The ids 0 through 23 each belong to exactly one constant, so no put replaces
                // another entry.
                valuesMap.put(value.getValue(), value);
            }
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * The ordinal is the raw device id, not the declaration position: fromOrdinal(22) returns Kill
     * although Kill is declared second, and fromOrdinal(5) returns VolumeChange.
     */
    public static Melody fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);

        // An unknown id such as 24 yields a new Melody that keeps that id. Melody does not
        // override equals, so this object equals no constant, and two calls with the same unknown
        // id return distinct objects.
        return new Melody(ordinal);
    }

    /**
     * For any constant, fromOrdinal(getValue()) returns that same shared object.
     */
    public int getValue() {
        return id;
    }
}
