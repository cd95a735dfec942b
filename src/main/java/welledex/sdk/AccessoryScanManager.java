/*
 * Controls a native scan for accessories. startScanning and stopScanning drive the scan,
 * getIsScanning reports it, getFoundDevices returns what has been collected as ScannedAccessory
 * wrappers, and clearFoundDevices empties that list. All state sits behind the single native
 * handle, and each call runs Runtime.checkExceptions before any result is converted.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

public final class AccessoryScanManager extends welledex.sdk.PlatformNotify {
    public AccessoryScanManager(Pointer __object) {
        super(__object);
    }

    public AccessoryScanManager() {
        super((Pointer)null);
        this.__object = welledex.Native_welledex.INSTANCE.sdk_AccessoryScanManager_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void clearFoundDevices() {
        welledex.Native_welledex.INSTANCE.sdk_AccessoryScanManager_ClearFoundDevices(__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void dispose() {
        // Only the native object is disposed. This wrapper keeps its handle, so any call made
        // after dispose still sends that handle to native code.
        welledex.Native_welledex.INSTANCE.sdk_AccessoryScanManager_Dispose(__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public ScannedAccessory[] getFoundDevices() {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryScanManager_get_FoundDevices(__object);
        mono.embeddinator.Runtime.checkExceptions();
        if (__result.array.len == 0) {
            return new ScannedAccessory[]{};
        }
        Pointer[] __temp_0 = new Pointer[__result.array.len];
        // The pointers are copied out in one bulk read of len entries, and each non-NULL one is
        // then wrapped. A list of four with one NULL slot yields four entries, one of them null.
        __result.array.data.read(0, __temp_0, 0, __result.array.len);
        ScannedAccessory[] __return = new ScannedAccessory[__result.array.len];
        for (int __idx = 0; __idx < __result.array.len; ++__idx) {
            __return[__idx] = (__temp_0[__idx] == Pointer.NULL) ? null : new ScannedAccessory(__temp_0[__idx]);
        }
        return __return;
    }

    public boolean getIsScanning() {
        byte __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryScanManager_get_IsScanning(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result != (byte)0;
    }

    public void startScanning() {
        welledex.Native_welledex.INSTANCE.sdk_AccessoryScanManager_StartScanning(__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void stopScanning() {
        welledex.Native_welledex.INSTANCE.sdk_AccessoryScanManager_StopScanning(__object);
        mono.embeddinator.Runtime.checkExceptions();
    }
}
