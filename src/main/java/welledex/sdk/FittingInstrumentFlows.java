/*
 * Wraps a native object holding a list of flows and converts that list between a native GArray of
 * raw pointers and a Java array of FittingInstrumentFlow wrappers. getFlows reads the pointers out
 * and wraps each one, while setFlows builds a fresh GArray from the wrappers' handles and hands it
 * to the native setter. Null elements map to Pointer.NULL and back in both directions.
 */
package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class FittingInstrumentFlows {
    public FittingInstrumentFlows(Pointer __object) {
        this.__object = __object;
    }

    public FittingInstrumentFlows() {
        this.__object = Native_welledex.INSTANCE.sdk_FittingInstrumentFlows_new();
        {
            Runtime.checkExceptions();
        }
    }

    public Pointer __object;

    public welledex.sdk.FittingInstrumentFlow[] getFlows() {
        
        Runtime.RuntimeLibrary.MonoEmbedArray ___result = Native_welledex.INSTANCE
            .sdk_FittingInstrumentFlows_get_Flows(__object);
        {
            Runtime.checkExceptions();
        }
        
        Runtime.RuntimeLibrary.GArray __array = ___result.array;
        int len = __array.len;
        // An empty native array returns a zero-length Java array without reading the data buffer.
        if (len == 0) {
            return new welledex.sdk.FittingInstrumentFlow[0];
        }
        com.sun.jna.Pointer[] __pointers = new com.sun.jna.Pointer[len];
        // Copies len pointer-sized slots from the native buffer in one read; for len 3 that gives
        // three handles.
        __array.data.read(0L, __pointers, 0, len);
        welledex.sdk.FittingInstrumentFlow[] __result = new welledex.sdk.FittingInstrumentFlow[len];
        for (int i = 0; i < len; i++) {
            
            com.sun.jna.Pointer __item = __pointers[i];
            
            welledex.sdk.FittingInstrumentFlow __obj = null;
            // A null native slot stays null in the result rather than becoming a wrapper around a
            // null handle.
            if (__item == com.sun.jna.Pointer.NULL) {
                __obj = null;
            } else {
                // The wrapper just stores the pointer read from the slot.
                __obj = new welledex.sdk.FittingInstrumentFlow(__item);
            }
            __result[i] = __obj;
        }
        return __result;
    }

    public void setFlows(welledex.sdk.FittingInstrumentFlow[] value) {
        Runtime.RuntimeLibrary.MonoEmbedArray.ByValue __arg0 = new Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
        {
            // Collects each element's handle, with null elements sent as Pointer.NULL; a null
            // array itself throws NullPointerException on value.length.
            com.sun.jna.Pointer[] _tmp = new com.sun.jna.Pointer[value.length];
            for (int _i = 0; _i < value.length; _i++) {
                welledex.sdk.FittingInstrumentFlow _item = value[_i];
                com.sun.jna.Pointer _tmp_item = _item == null
                    ? com.sun.jna.Pointer.NULL
                    : _item.__object;
                _tmp[_i] = _tmp_item;
            }
            // Native side expects a GArray of raw pointers
            Runtime.RuntimeLibrary.GArray.ByReference _array = new Runtime.RuntimeLibrary.GArray.ByReference();
            __arg0.array = _array;
            _array.element_size = Native.POINTER_SIZE;
            // len holds the true count, so an empty input is reported as length zero even though
            // one slot is allocated below.
            _array.len = value.length;
            // Byte size is element_size times count, with at least one slot; for example, three
            // flows with 8-byte pointers need 24 bytes.
            _array.data = new Memory(_array.element_size * Math.max(1, value.length));
            __arg0.array.data.write(0L, _tmp, 0, value.length);
        }
        // The GArray is passed inside a by-value MonoEmbedArray, and checkExceptions afterwards
        // reports any native-side failure.
        Native_welledex.INSTANCE.sdk_FittingInstrumentFlows_set_Flows(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }
}
