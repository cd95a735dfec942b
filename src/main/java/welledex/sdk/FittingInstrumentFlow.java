/*
 * Wraps a handle to a native object and reads and writes its state and time by calling functions
 * on Native_welledex.INSTANCE. Each native call is followed by Runtime.checkExceptions, so an
 * error raised on the native side throws before the result is used.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class FittingInstrumentFlow {
    /**
     * Adopts an existing native handle without any native call; getFlows in FittingInstrumentFlows
     * uses this for each non-null element.
     */
    public FittingInstrumentFlow(Pointer __object) {
        this.__object = __object;
    }

    public FittingInstrumentFlow() {
        this.__object = Native_welledex.INSTANCE.sdk_FittingInstrumentFlow_new();
        {
            Runtime.checkExceptions();
        }
    }

    /**
     * Public so other wrappers can read it, such as FittingInstrumentFlows.setFlows when it packs
     * handles into a native array.
     */
    public Pointer __object;

    public welledex.sdk.FittingInstrumentState getState() {
        
        int ___result = Native_welledex.INSTANCE
            .sdk_FittingInstrumentFlow_get_State(__object);
        {
            Runtime.checkExceptions();
        }
        // Converts the native integer through fromOrdinal, so an unlisted code still yields a
        // state object rather than failing.
        return welledex.sdk.FittingInstrumentState.fromOrdinal(___result);
    }

    public long getTime() {
        
        long ___result = Native_welledex.INSTANCE
            .sdk_FittingInstrumentFlow_get_Time(__object);
        {
            Runtime.checkExceptions();
        }
        return ___result;
    }

    public void setState(welledex.sdk.FittingInstrumentState value) {
        // Sends the state's numeric code; a null state throws NullPointerException here, before
        // any native call.
        int __arg0 = (int) value.getValue();
        Native_welledex.INSTANCE
            .sdk_FittingInstrumentFlow_set_State(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public void setTime(long value) {
        long __arg0 = (long) value;
        Native_welledex.INSTANCE
            .sdk_FittingInstrumentFlow_set_Time(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }
}
