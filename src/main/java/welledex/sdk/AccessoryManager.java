/*
 * Wraps a native registry of accessories. Accessory wrappers are added, updated and deleted by
 * passing their handles, one device is looked up by UUID, and the stored list comes back as
 * StoredAccessory wrappers. The manager handle is the only Java state, and Runtime.checkExceptions
 * follows every native call before results are wrapped.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

public class AccessoryManager extends welledex.sdk.PlatformNotify {
    public AccessoryManager(Pointer __object) {
        super(__object);
    }

    public AccessoryManager() {
        super((Pointer)null);
        this.__object = welledex.Native_welledex.INSTANCE.sdk_AccessoryManager_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void addDevice(Accessory accessory) {
        // A null accessory is forwarded as a null pointer instead of being rejected on the Java
        // side.
        welledex.Native_welledex.INSTANCE.sdk_AccessoryManager_AddDevice(__object, (accessory == null) ? null : accessory.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void deleteDevice(Accessory accessory) {
        welledex.Native_welledex.INSTANCE.sdk_AccessoryManager_DeleteDevice(__object, (accessory == null) ? null : accessory.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public Accessory getDevice(String uuid) {
        Pointer __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryManager_GetDevice(__object, uuid);
        mono.embeddinator.Runtime.checkExceptions();
        // Each call builds a fresh Accessory around the returned pointer, so two lookups of the
        // same UUID give distinct Java objects, and a NULL pointer becomes null.
        return (__result == Pointer.NULL) ? null : new Accessory(__result);
    }

    public StoredAccessory[] getStoredDevices() {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryManager_get_StoredDevices(__object);
        mono.embeddinator.Runtime.checkExceptions();
        // An empty native list returns a new zero-length array without reading the data pointer.
        if (__result.array.len == 0) {
            return new StoredAccessory[]{};
        }
        Pointer[] __temp_0 = new Pointer[__result.array.len];
        __result.array.data.read(0, __temp_0, 0, __result.array.len);
        StoredAccessory[] __return = new StoredAccessory[__result.array.len];
        for (int __idx = 0; __idx < __result.array.len; ++__idx) {
            // Null slots stay null, so the pointers [p, NULL, q] give [wrapper, null, wrapper].
            __return[__idx] = (__temp_0[__idx] == Pointer.NULL) ? null : new StoredAccessory(__temp_0[__idx]);
        }
        return __return;
    }

    public void updateDevice(Accessory accessory) {
        welledex.Native_welledex.INSTANCE.sdk_AccessoryManager_UpdateDevice(__object, (accessory == null) ? null : accessory.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }
}
