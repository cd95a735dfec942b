/*
 * Wraps a native set of receiver status flags reached through __object. Each flag crosses the
 * native boundary as a byte: getters turn any nonzero byte into true, and setters send 1 or 0.
 * Every accessor is one Native_welledex call on the handle, followed by Runtime.checkExceptions
 * before the result is converted or the setter returns.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class ReceiverStatus {
    public Pointer __object;


    /**
     * Takes over an existing handle without any native call, as ReceiverInEar.getStatus does.
     */
    public ReceiverStatus(Pointer value) {
        __object = value;
    }

    public ReceiverStatus () {
        // Creates a new native status object and keeps its handle for every later call.
        __object = Native_welledex.INSTANCE.sdk_ReceiverStatus_new ();
        Runtime.checkExceptions();
    }

    public boolean getIsCRCValid () {
        byte r_welledex = Native_welledex.INSTANCE.sdk_ReceiverStatus_get_IsCRCValid (__object);
        Runtime.checkExceptions();
        // Any nonzero byte counts as true, so 1, 2 and 0xFF all give true; only 0 gives false.
        return r_welledex != 0;
    }

    public boolean getIsPowerLevelChanged () {
        byte r_welledex = Native_welledex.INSTANCE.sdk_ReceiverStatus_get_IsPowerLevelChanged (__object);
        Runtime.checkExceptions();
        // Uses the same nonzero test as getIsCRCValid.
        return r_welledex != 0;
    }

    public boolean getIsReceiverAttached () {
        byte r_welledex = Native_welledex.INSTANCE.sdk_ReceiverStatus_get_IsReceiverAttached (__object);
        Runtime.checkExceptions();
        // A byte of 0 reports the receiver as not attached; any other value reports it as
        // attached.
        return r_welledex != 0;
    }

    public boolean getIsReceiverTypeChanged () {
        byte r_welledex = Native_welledex.INSTANCE.sdk_ReceiverStatus_get_IsReceiverTypeChanged (__object);
        Runtime.checkExceptions();
        return r_welledex != 0;
    }

    public boolean getIsRomVersionSupported () {
        byte r_welledex = Native_welledex.INSTANCE.sdk_ReceiverStatus_get_IsRomVersionSupported (__object);
        Runtime.checkExceptions();
        // Uses the nonzero-means-true conversion like the other getters.
        return r_welledex != 0;
    }

    public boolean getIsSafeLevelApplied () {
        byte r_welledex = Native_welledex.INSTANCE.sdk_ReceiverStatus_get_IsSafeLevelApplied (__object);
        Runtime.checkExceptions();
        // A raw byte other than 0 or 1 still converts to plain true here.
        return r_welledex != 0;
    }

    public boolean getIsSideChanged () {
        byte r_welledex = Native_welledex.INSTANCE.sdk_ReceiverStatus_get_IsSideChanged (__object);
        Runtime.checkExceptions();
        return r_welledex != 0;
    }

    public boolean getIsTubeLengthChanged () {
        byte r_welledex = Native_welledex.INSTANCE.sdk_ReceiverStatus_get_IsTubeLengthChanged (__object);
        Runtime.checkExceptions();
        return r_welledex != 0;
    }

    public void setIsCRCValid (boolean value) {
        // true is sent as exactly 1 and false as 0; the cast narrows the int 1 or 0 to a byte
        // without changing its value.
        byte native_value = (byte) (value ? 1 : 0);
        Native_welledex.INSTANCE.sdk_ReceiverStatus_set_IsCRCValid (__object, native_value);
        Runtime.checkExceptions();
    }

    public void setIsPowerLevelChanged (boolean value) {
        // Sends the flag as a byte, 1 or 0, as setIsCRCValid does.
        byte native_value = (byte) (value ? 1 : 0);
        Native_welledex.INSTANCE.sdk_ReceiverStatus_set_IsPowerLevelChanged (__object, native_value);
        Runtime.checkExceptions();
    }

    public void setIsReceiverAttached (boolean value) {
        byte native_value = (byte) (value ? 1 : 0);
        // The native setter gets the byte 1 or 0, never a Java boolean.
        Native_welledex.INSTANCE.sdk_ReceiverStatus_set_IsReceiverAttached (__object, native_value);
        Runtime.checkExceptions();
    }

    public void setIsReceiverTypeChanged (boolean value) {
        byte native_value = (byte) (value ? 1 : 0);
        Native_welledex.INSTANCE.sdk_ReceiverStatus_set_IsReceiverTypeChanged (__object, native_value);
        Runtime.checkExceptions();
    }

    public void setIsRomVersionSupported (boolean value) {
        byte native_value = (byte) (value ? 1 : 0);
        // true becomes 1 and false becomes 0 before the native call.
        Native_welledex.INSTANCE.sdk_ReceiverStatus_set_IsRomVersionSupported (__object, native_value);
        Runtime.checkExceptions();
    }

    public void setIsSafeLevelApplied (boolean value) {
        byte native_value = (byte) (value ? 1 : 0);
        Native_welledex.INSTANCE.sdk_ReceiverStatus_set_IsSafeLevelApplied (__object, native_value);
        Runtime.checkExceptions();
    }

    public void setIsSideChanged (boolean value) {
        byte native_value = (byte) (value ? 1 : 0);
        // The same 1-or-0 encoding used by every setter in this class.
        Native_welledex.INSTANCE.sdk_ReceiverStatus_set_IsSideChanged (__object, native_value);
        Runtime.checkExceptions();
    }

    public void setIsTubeLengthChanged (boolean value) {
        byte native_value = (byte) (value ? 1 : 0);
        // Encodes the flag as 1 or 0, matching the nonzero test the getters use.
        Native_welledex.INSTANCE.sdk_ReceiverStatus_set_IsTubeLengthChanged (__object, native_value);
        Runtime.checkExceptions();
    }

}
