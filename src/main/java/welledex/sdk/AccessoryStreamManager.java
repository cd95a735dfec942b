/*
 * Manages native audio stream sources. The caller supplies scanned accessories as sources, lists
 * them or fetches the main one as AccessoryStreamSource wrappers, selects one, and toggles
 * playback of the main streamer. Java holds only the native handle. Arrays are marshalled by hand
 * into a MonoEmbedArray structure going in and read back as pointer lists coming out, and
 * Runtime.checkExceptions follows every native call.
 */
package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

public final class AccessoryStreamManager extends welledex.sdk.PlatformNotify {
    public AccessoryStreamManager(Pointer __object) {
        super(__object);
    }

    public AccessoryStreamManager() {
        super((Pointer)null);
        this.__object = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamManager_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void dispose() {
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamManager_Dispose(__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public boolean getIsPlaying() {
        byte __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamManager_get_IsPlaying(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result != (byte)0;
    }

    public AccessoryStreamSource getMainStreamer() {
        Pointer __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamManager_GetMainStreamer(__object);
        mono.embeddinator.Runtime.checkExceptions();
        // A NULL pointer means there is no main streamer and becomes null; otherwise a new wrapper
        // is built on every call.
        return (__result == Pointer.NULL) ? null : new AccessoryStreamSource(__result);
    }

    public AccessoryStreamSource[] getStreamerList() {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamManager_get_StreamerList(__object);
        mono.embeddinator.Runtime.checkExceptions();
        if (__result.array.len == 0) {
            return new AccessoryStreamSource[]{};
        }
        Pointer[] __temp_0 = new Pointer[__result.array.len];
        __result.array.data.read(0, __temp_0, 0, __result.array.len);
        AccessoryStreamSource[] __return = new AccessoryStreamSource[__result.array.len];
        for (int __idx = 0; __idx < __result.array.len; ++__idx) {
            __return[__idx] = (__temp_0[__idx] == Pointer.NULL) ? null : new AccessoryStreamSource(__temp_0[__idx]);
        }
        return __return;
    }

    public void mainStreamerPlayPause() {
        // This is a single toggle, and the Java side does not track whether playback is on, so
        // getIsPlaying is the way to read the resulting state.
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamManager_MainStreamerPlayPause(__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void selectStreamer(AccessoryStreamSource streamSource) {
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamManager_SelectStreamer(__object, (streamSource == null) ? null : streamSource.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setAccessoryStreamSources(ScannedAccessory[] value) {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue __temp_0 = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
        // Each element's handle is collected in order, and null elements are sent as Pointer.NULL
        // so positions are kept. The value array itself must not be null, or value.length throws.
        Pointer[] __temp_1 = new Pointer[value.length];
        for (int __idx = 0; __idx < value.length; ++__idx) {
            __temp_1[__idx] = (value[__idx] == null) ? Pointer.NULL : value[__idx].__object;
        }
        __temp_0.array = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
        // Each slot holds one native pointer, so on a runtime with 8-byte pointers three sources
        // take 24 bytes.
        __temp_0.array.element_size = Native.POINTER_SIZE;
        __temp_0.array.len = value.length;
        // The allocation is at least one element because JNA rejects a zero-size Memory. An empty
        // input still reports len 0.
        __temp_0.array.data = new Memory(__temp_0.array.element_size * Math.max(1, value.length));
        __temp_0.array.data.write(0, __temp_1, 0, value.length);
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamManager_set_AccessoryStreamSources(__object, __temp_0);
        mono.embeddinator.Runtime.checkExceptions();
    }
}
