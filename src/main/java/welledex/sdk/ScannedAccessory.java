package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

/**
 * Java wrapper over a native ScannedAccessory handle. Every accessor calls Runtime.checkExceptions
 * right after the native call, so a native failure is raised before the result is used.
 */
public class ScannedAccessory {

    /**
     * Returns a new Java copy of the native bytes. Changing the returned array does not change the
     * native object.
     */
    public byte[] getSerialnumber() {
        Runtime.RuntimeLibrary.MonoEmbedArray emba = Native_welledex.INSTANCE.sdk_ScannedAccessory_get_Serialnumber(__object);
        // Checked before emba is read, so a pending native exception is raised before any array
        // data is touched.
        Runtime.checkExceptions();
        Runtime.RuntimeLibrary.GArray ga = emba.array;
        int s = ga.element_size;
        // len is used as the number of bytes to copy, which matches the element size of 1 that the
        // setter writes.
        int n = (int)ga.len;
        byte[] ret = new byte[n];
        ga.data.read(0, ret, 0, n);
        return ret;
    }

    /**
     * value must be non-null and non-empty, because JNA Memory rejects a zero size. The bytes are
     * copied into new native memory before the native call.
     */
    public void setSerialnumber(byte[] value) {
        Runtime.RuntimeLibrary.MonoEmbedArray.ByValue emba = new Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
        Runtime.RuntimeLibrary.GArray.ByReference ga = new Runtime.RuntimeLibrary.GArray.ByReference();
        // This must come before the allocation below, which reads element_size through emba.array.
        // For example, 6 bytes at element size 1 allocate a 6-byte buffer.
        emba.array = ga;
        ga.element_size = 1;
        ga.len = value.length;
        ga.data = new Memory(emba.array.element_size * Math.max(1, value.length));
        emba.array.data.write(0, value, 0, value.length);
        Native_welledex.INSTANCE.sdk_ScannedAccessory_set_Serialnumber(__object, emba);
        Runtime.checkExceptions();
    }

    /**
     * Copies the native bytes out in the same way as getSerialnumber.
     */
    public byte[] getBroadcastId() {
        Runtime.RuntimeLibrary.MonoEmbedArray emba = Native_welledex.INSTANCE.sdk_ScannedAccessory_get_BroadcastId(__object);
        Runtime.checkExceptions();
        Runtime.RuntimeLibrary.GArray ga = emba.array;
        int s = ga.element_size;
        int n = (int)ga.len;
        byte[] ret = new byte[n];
        ga.data.read(0, ret, 0, n);
        return ret;
    }

    /**
     * Same rules as setSerialnumber: value must be non-null and non-empty, and it is copied into
     * newly allocated native memory.
     */
    public void setBroadcastId(byte[] value) {
        Runtime.RuntimeLibrary.MonoEmbedArray.ByValue emba = new Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
        Runtime.RuntimeLibrary.GArray.ByReference ga = new Runtime.RuntimeLibrary.GArray.ByReference();
        emba.array = ga;
        ga.element_size = 1;
        ga.len = value.length;
        ga.data = new Memory(emba.array.element_size * Math.max(1, value.length));
        emba.array.data.write(0, value, 0, value.length);
        Native_welledex.INSTANCE.sdk_ScannedAccessory_set_BroadcastId(__object, emba);
        Runtime.checkExceptions();
    }

    /**
     * Native handle passed unchanged to every call. It is not checked for null here.
     */
    public Pointer __object;

    /**
     * Wraps an existing native object without creating a new one.
     */
    public ScannedAccessory(Pointer native_obj) {
        this.__object = native_obj;
    }

    /**
     * Creates a new native object. checkExceptions raises any failure during creation.
     */
    public ScannedAccessory() {
        this.__object = Native_welledex.INSTANCE.sdk_ScannedAccessory_new();
        ;
        Runtime.checkExceptions();
    }

    /**
     * Advertisement package of the accessory.
     *
     * @return AccessoryAdvertisementPackage type is string
     */
    public String getAccessoryAdvertisementPackage() {
        String ret = Native_welledex.INSTANCE.sdk_ScannedAccessory_get_AccessoryAdvertisementPackage(__object);
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * Advertisement package of the accessory.
     *
     * @param value AccessoryAdvertisementPackage type is string
     */
    public void setAccessoryAdvertisementPackage(String value) {
        Native_welledex.INSTANCE.sdk_ScannedAccessory_set_AccessoryAdvertisementPackage(__object, value);
        ;
        Runtime.checkExceptions();
    }

    /**
     * BLE id of the accessory.
     *
     * @return AccessoryBleId type is int
     */
    public int getAccessoryBleId() {
        int ret = Native_welledex.INSTANCE.sdk_ScannedAccessory_get_AccessoryBleId(__object);
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * BLE id of the accessory.
     *
     * @param value AccessoryBleId type is int
     */
    public void setAccessoryBleId(int value) {
        Native_welledex.INSTANCE.sdk_ScannedAccessory_set_AccessoryBleId(__object, value);
        ;
        Runtime.checkExceptions();
    }

    /**
     * The firmware version in text format.
     *
     * @return AccessoryFirmwareVersion type is string
     */
    public String getAccessoryFirmwareVersion() {
        String ret = Native_welledex.INSTANCE.sdk_ScannedAccessory_get_AccessoryFirmwareVersion(__object);
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * The firmware version in text format.
     *
     * @param value AccessoryFirmwareVersion type is string
     */
    public void setAccessoryFirmwareVersion(String value) {
        Native_welledex.INSTANCE.sdk_ScannedAccessory_set_AccessoryFirmwareVersion(__object, value);
        ;
        Runtime.checkExceptions();
    }

    /**
     * Type of the accessory.
     *
     * @return AccessoryType type is Welledex.Sdk.AccessoryType
     */
    public AccessoryType getAccessoryType() {
        // The raw number is turned into an AccessoryType through AccessoryType.fromOrdinal.
        int ret = Native_welledex.INSTANCE.sdk_ScannedAccessory_get_AccessoryType(__object);
        ;
        Runtime.checkExceptions();
        return AccessoryType.fromOrdinal(ret);
    }

    /**
     * Type of the accessory.
     *
     * @param value AccessoryType type is Welledex.Sdk.AccessoryType
     */
    public void setAccessoryType(AccessoryType value) {
        // value must not be null, because getValue is called on it before the native call.
        int n0 = value.getValue();
        Native_welledex.INSTANCE.sdk_ScannedAccessory_set_AccessoryType(__object, n0);
        ;
        Runtime.checkExceptions();
    }

    /**
     * The battery level of the accessory.
     *
     * @return BatteryLevel type is int
     */
    public int getBatteryLevel() {
        int ret = Native_welledex.INSTANCE.sdk_ScannedAccessory_get_BatteryLevel(__object);
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * The battery level of the accessory.
     *
     * @param value BatteryLevel type is int
     */
    public void setBatteryLevel(int value) {
        Native_welledex.INSTANCE.sdk_ScannedAccessory_set_BatteryLevel(__object, value);
        ;
        Runtime.checkExceptions();
    }

    /**
     * Brand of the accessory.
     *
     * @return Brand type is Welledex.Sdk.Brand
     */
    public Brand getBrand() {
        int ret = Native_welledex.INSTANCE.sdk_ScannedAccessory_get_Brand(__object);
        ;
        Runtime.checkExceptions();
        return Brand.fromOrdinal(ret);
    }

    /**
     * Brand of the accessory.
     *
     * @param value Brand type is Welledex.Sdk.Brand
     */
    public void setBrand(Brand value) {
        // value must not be null, because getValue is called on it before the native call.
        int n0 = value.getValue();
        Native_welledex.INSTANCE.sdk_ScannedAccessory_set_Brand(__object, n0);
        ;
        Runtime.checkExceptions();
    }

    /**
     * The device UUID, stored as a string.
     *
     * @return DeviceUUID type is string
     */
    public String getDeviceUUID() {
        String ret = Native_welledex.INSTANCE.sdk_ScannedAccessory_get_DeviceUUID(__object);
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * The device UUID, stored as a string.
     *
     * @param value DeviceUUID type is string
     */
    public void setDeviceUUID(String value) {
        Native_welledex.INSTANCE.sdk_ScannedAccessory_set_DeviceUUID(__object, value);
        ;
        Runtime.checkExceptions();
    }

    /**
     * Ble name of the accessory.
     *
     * @return Name type is string
     */
    public String getName() {
        String ret = Native_welledex.INSTANCE.sdk_ScannedAccessory_get_Name(__object);
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * Ble name of the accessory.
     *
     * @param value Name type is string
     */
    public void setName(String value) {
        Native_welledex.INSTANCE.sdk_ScannedAccessory_set_Name(__object, value);
        ;
        Runtime.checkExceptions();
    }

    /**
     * Signal strength (RSSI) of the accessory.
     *
     * @return RSSI type is int
     */
    public int getRSSI() {
        int ret = Native_welledex.INSTANCE.sdk_ScannedAccessory_get_RSSI(__object);
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * Signal strength (RSSI) of the accessory.
     *
     * @param value RSSI type is int
     */
    public void setRSSI(int value) {
        Native_welledex.INSTANCE.sdk_ScannedAccessory_set_RSSI(__object, value);
        ;
        Runtime.checkExceptions();
    }
}
