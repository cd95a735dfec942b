/*
 * Wraps a handle to a native gain record tied to one frequency, which is given at construction,
 * with four integer levels: soft, medium, loud and MPO. The frequency crosses as its integer code
 * and comes back through Frequency.fromOrdinal, while the levels cross as plain ints. There is a
 * getter for the frequency but no Java setter.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class Gain {
    public Gain(Pointer __object) {
        this.__object = __object;
    }

    /**
     * Passes the frequency's numeric code, for example 1000 for Frequency1000; a null frequency
     * throws NullPointerException before any native object is made.
     */
    public Gain(welledex.sdk.Frequency frequency) {
        int __arg0 = (int) frequency.getValue();
        this.__object = Native_welledex.INSTANCE.sdk_Gain_new(__arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public Pointer __object;

    public welledex.sdk.Frequency getFrequency() {
        
        int ___result = Native_welledex.INSTANCE.sdk_Gain_get_Frequency(__object);
        {
            Runtime.checkExceptions();
        }
        // A listed code returns the shared constant, while an unlisted one such as 125 gives a new
        // Frequency.
        return welledex.sdk.Frequency.fromOrdinal(___result);
    }

    public int getLoud() {
        
        int ___result = Native_welledex.INSTANCE.sdk_Gain_get_Loud(__object);
        {
            Runtime.checkExceptions();
        }
        return ___result;
    }

    public int getMPO() {
        
        int ___result = Native_welledex.INSTANCE.sdk_Gain_get_MPO(__object);
        {
            Runtime.checkExceptions();
        }
        return ___result;
    }

    public int getMedium() {
        
        int ___result = Native_welledex.INSTANCE.sdk_Gain_get_Medium(__object);
        {
            Runtime.checkExceptions();
        }
        return ___result;
    }

    public int getSoft() {
        
        int ___result = Native_welledex.INSTANCE.sdk_Gain_get_Soft(__object);
        {
            Runtime.checkExceptions();
        }
        return ___result;
    }

    public void setLoud(int value) {
        // The cast is a no-op; any int passes through with no range check in Java.
        int __arg0 = (int) value;
        Native_welledex.INSTANCE.sdk_Gain_set_Loud(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public void setMPO(int value) {
        int __arg0 = (int) value;
        Native_welledex.INSTANCE.sdk_Gain_set_MPO(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public void setMedium(int value) {
        int __arg0 = (int) value;
        Native_welledex.INSTANCE.sdk_Gain_set_Medium(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public void setSoft(int value) {
        int __arg0 = (int) value;
        Native_welledex.INSTANCE.sdk_Gain_set_Soft(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }
}
