/*
 * Holds a handle to a native stream-source record and exposes its fields through Java getters and
 * setters. Unlike the other wrappers it keeps the handle in its own public __object field, which
 * AccessoryStreamManager.selectStreamer reads directly. Getters convert results only after
 * Runtime.checkExceptions. Byte arrays are copied in full in both directions, enum setters send
 * getValue(), and enum getters decode through fromOrdinal.
 */
package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

public class AccessoryStreamSource {
    /**
     * This is the raw native handle, and every method here passes it unchanged to native code.
     */
    public Pointer __object;

    public AccessoryStreamSource(Pointer __object) {
        // Wraps an existing pointer, as the stream manager does for each non-NULL entry it reads
        // back.
        this.__object = __object;
    }

    public AccessoryStreamSource() {
        // super() here is Object's constructor. The handle comes from the native constructor and
        // is checked for exceptions before the wrapper is used.
        super();
        this.__object = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    public ScannedAuracastStream getAuracastStream() {
        Pointer __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_get_AuracastStream(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return (__result == Pointer.NULL) ? null : new ScannedAuracastStream(__result);
    }

    public byte[] getBluetoothAddress() {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_get_BluetoothAddress(__object);
        mono.embeddinator.Runtime.checkExceptions();
        // The Java array is sized to the native length and filled by one read of len bytes, so a
        // six-byte address gives a six-element Java copy.
        byte[] __return = new byte[__result.array.len];
        __result.array.data.read(0, __return, 0, __result.array.len);
        return __return;
    }

    public byte[] getBondedSerialNumber() {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_get_BondedSerialNumber(__object);
        mono.embeddinator.Runtime.checkExceptions();
        byte[] __return = new byte[__result.array.len];
        __result.array.data.read(0, __return, 0, __result.array.len);
        return __return;
    }

    public ProgramCategory getCategory() {
        int __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_get_Category(__object);
        mono.embeddinator.Runtime.checkExceptions();
        // The category arrives as an int and is decoded through fromOrdinal only after the
        // exception check.
        return ProgramCategory.fromOrdinal(__result);
    }

    public boolean getIsAutoStreamEnabled() {
        byte __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_get_IsAutoStreamEnabled(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result != (byte)0;
    }

    public boolean getIsAvailable() {
        byte __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_get_IsAvailable(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result != (byte)0;
    }

    public boolean getIsSasStreamer() {
        byte __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_get_IsSasStreamer(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result != (byte)0;
    }

    public String getName() {
        String __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_get_Name(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result;
    }

    public int getProgramSlot() {
        int __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_get_ProgramSlot(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result;
    }

    public ProgramAccessoryTypeNative getProximityAccessoryCategory() {
        int __result = welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_get_ProximityAccessoryCategory(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return ProgramAccessoryTypeNative.fromOrdinal(__result);
    }

    public void setAuracastStream(ScannedAuracastStream value) {
        // A null stream is forwarded as a null pointer instead of being rejected.
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_set_AuracastStream(__object, (value == null) ? null : value.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setBluetoothAddress(byte[] value) {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue __temp_0 = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
        __temp_0.array = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
        // Bytes are marshalled one per element into a fresh MonoEmbedArray. The buffer is at least
        // one byte because JNA forbids a zero-size Memory, while len still records the true count,
        // for example 0 for an empty array and 6 for a six-byte address.
        __temp_0.array.element_size = 1;
        __temp_0.array.len = value.length;
        __temp_0.array.data = new Memory(__temp_0.array.element_size * Math.max(1, value.length));
        __temp_0.array.data.write(0, value, 0, value.length);
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_set_BluetoothAddress(__object, __temp_0);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setBondedSerialNumber(byte[] value) {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue __temp_0 = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
        __temp_0.array = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
        __temp_0.array.element_size = 1;
        __temp_0.array.len = value.length;
        __temp_0.array.data = new Memory(__temp_0.array.element_size * Math.max(1, value.length));
        __temp_0.array.data.write(0, value, 0, value.length);
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_set_BondedSerialNumber(__object, __temp_0);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setCategory(ProgramCategory value) {
        // getValue() runs before the native call, so a null category throws NullPointerException
        // and nothing is sent.
        int __temp_0 = value.getValue();
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_set_Category(__object, __temp_0);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setIsAutoStreamEnabled(boolean value) {
        // The flag is sent as byte 1 or 0, the counterpart of the getters' nonzero test.
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_set_IsAutoStreamEnabled(__object, (byte)(value ? 1 : 0));
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setIsAvailable(boolean value) {
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_set_IsAvailable(__object, (byte)(value ? 1 : 0));
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setName(String value) {
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_set_Name(__object, value);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setProgramSlot(int value) {
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_set_ProgramSlot(__object, value);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setProximityAccessoryCategory(ProgramAccessoryTypeNative value) {
        // As in setCategory, a null value throws here before any native call.
        int __temp_0 = value.getValue();
        welledex.Native_welledex.INSTANCE.sdk_AccessoryStreamSource_set_ProximityAccessoryCategory(__object, __temp_0);
        mono.embeddinator.Runtime.checkExceptions();
    }
}
