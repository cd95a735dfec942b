/*
 * Wraps a handle to a native rating record and exposes its fields as getters and setters, each
 * forwarding to a matching native function and then calling Runtime.checkExceptions. Enum-like
 * fields cross the boundary as integers converted with fromOrdinal and getValue, booleans as a
 * single byte, counts as 16-bit shorts and the identifier as a String. Java holds no state besides
 * the handle, so every read goes back to the native object.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class FittingRating {
    /**
     * Wraps an existing handle without calling native code or checking it for null.
     */
    public FittingRating(Pointer __object) {
        this.__object = __object;
    }

    public FittingRating() {
        // Creates a fresh native record; checkExceptions right after lets a construction failure
        // throw before the handle is used.
        this.__object = Native_welledex.INSTANCE.sdk_FittingRating_new();
        {
            Runtime.checkExceptions();
        }
    }

    /**
     * Public so callers can pass this handle to other native calls.
     */
    public Pointer __object;

    public welledex.sdk.FittingComparisonValue getFittingComparison() {
        
        int ___result = Native_welledex.INSTANCE
            .sdk_FittingRating_get_FittingComparison(__object);
        {
            Runtime.checkExceptions();
        }
        return welledex.sdk.FittingComparisonValue.fromOrdinal(___result);
    }

    public boolean getIsFirstFit() {
        
        byte ___result = Native_welledex.INSTANCE
            .sdk_FittingRating_get_IsFirstFit(__object);
        {
            Runtime.checkExceptions();
        }
        // Any non-zero byte counts as true, not only 1.
        return ___result != 0;
    }

    public short getNotificationsRemaining() {
        
        // Java's short is signed, so the value here is in the range -32768 to 32767.
        short ___result = Native_welledex.INSTANCE
            .sdk_FittingRating_get_NotificationsRemaining(__object);
        {
            Runtime.checkExceptions();
        }
        return ___result;
    }

    public short getNumberOfNotificationsSent() {
        
        short ___result = Native_welledex.INSTANCE
            .sdk_FittingRating_get_NumberOfNotificationsSent(__object);
        {
            Runtime.checkExceptions();
        }
        return ___result;
    }

    public java.lang.String getRFTID() {
        
        String ___result = Native_welledex.INSTANCE.sdk_FittingRating_get_RFTID(__object);
        {
            Runtime.checkExceptions();
        }
        return ___result;
    }

    public welledex.sdk.RFTRatingsStatus getStatus() {
        
        int ___result = Native_welledex.INSTANCE.sdk_FittingRating_get_Status(__object);
        {
            Runtime.checkExceptions();
        }
        return welledex.sdk.RFTRatingsStatus.fromOrdinal(___result);
    }

    public welledex.sdk.FittingType getTypeOfFitting() {
        
        int ___result = Native_welledex.INSTANCE.sdk_FittingRating_get_TypeOfFitting(__object);
        {
            Runtime.checkExceptions();
        }
        // fromOrdinal maps 0x00 to InofficeFitting and 0x01 to RemoteFineTuning; any other code
        // yields a new FittingType instance rather than failing.
        return welledex.sdk.FittingType.fromOrdinal(___result);
    }

    public welledex.sdk.RFTRatingsValue getValue() {
        
        int ___result = Native_welledex.INSTANCE.sdk_FittingRating_get_Value(__object);
        {
            Runtime.checkExceptions();
        }
        return welledex.sdk.RFTRatingsValue.fromOrdinal(___result);
    }

    public void setFittingComparison(welledex.sdk.FittingComparisonValue value) {
        // Sends the numeric code; a null argument throws NullPointerException before the native
        // call, as in the other enum setters here.
        int __arg0 = (int) value.getValue();
        Native_welledex.INSTANCE.sdk_FittingRating_set_FittingComparison(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public void setIsFirstFit(boolean value) {
        // Encodes the flag as 1 or 0, which the non-zero test in getIsFirstFit reads back
        // correctly.
        byte __arg0 = (byte) (value ? 1 : 0);
        Native_welledex.INSTANCE.sdk_FittingRating_set_IsFirstFit(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public void setNotificationsRemaining(short value) {
        // The cast is a no-op; the short passes through unchanged.
        short __arg0 = (short) value;
        Native_welledex.INSTANCE
            .sdk_FittingRating_set_NotificationsRemaining(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public void setNumberOfNotificationsSent(short value) {
        short __arg0 = (short) value;
        Native_welledex.INSTANCE
            .sdk_FittingRating_set_NumberOfNotificationsSent(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public void setRFTID(java.lang.String value) {
        // The String is passed as is, and JNA converts it to a native string for the call.
        String __arg0 = (String) (value);
        Native_welledex.INSTANCE.sdk_FittingRating_set_RFTID(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public void setStatus(welledex.sdk.RFTRatingsStatus value) {
        int __arg0 = (int) value.getValue();
        Native_welledex.INSTANCE.sdk_FittingRating_set_Status(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public void setTypeOfFitting(welledex.sdk.FittingType value) {
        // FittingType.getValue gives 0x00 or 0x01 for the named constants.
        int __arg0 = (int) value.getValue();
        Native_welledex.INSTANCE.sdk_FittingRating_set_TypeOfFitting(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public void setValue(welledex.sdk.RFTRatingsValue value) {
        int __arg0 = (int) value.getValue();
        Native_welledex.INSTANCE.sdk_FittingRating_set_Value(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }
}
