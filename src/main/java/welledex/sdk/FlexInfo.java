/*
 * Wraps a handle to a native object with one boolean flag, read and written through native
 * functions that exchange it as a byte, each call followed by Runtime.checkExceptions.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class FlexInfo {
    public FlexInfo(Pointer __object) {
        this.__object = __object;
    }

    public FlexInfo() {
        this.__object = Native_welledex.INSTANCE.sdk_FlexInfo_new();
        {
            Runtime.checkExceptions();
        }
    }

    public Pointer __object;

    public boolean getIsFlexDemoDevice() {
        
        byte ___result = Native_welledex.INSTANCE.sdk_FlexInfo_get_IsFlexDemoDevice(__object);
        {
            Runtime.checkExceptions();
        }
        // Any non-zero byte reads as true.
        return ___result != 0;
    }

    public void setIsFlexDemoDevice(boolean value) {
        // true is sent as 1 and false as 0, which the getter's non-zero test reads back as the
        // same flag.
        byte __arg0 = (byte) (value ? 1 : 0);
        Native_welledex.INSTANCE.sdk_FlexInfo_set_IsFlexDemoDevice(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }
}
