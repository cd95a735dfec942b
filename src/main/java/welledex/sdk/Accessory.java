/*
 * Wraps a native accessory object behind a JNA handle, so Java code can read the accessory's
 * state, change its settings, and start pairing, bonding, disconnect and firmware-update actions.
 * The handle is kept in the inherited __object field and is the only state on the Java side. Each
 * method passes it to one native function, calls Runtime.checkExceptions, and only then converts
 * the raw result. Native bytes become booleans, native ints become AccessoryType or BondState
 * through fromOrdinal, and native arrays become Java arrays. A handle must be set before any
 * method runs, either by a native-creating constructor or by the pointer-wrapping one.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

public class Accessory extends welledex.sdk.PlatformNotify {
    /**
     * Wraps an existing native handle without creating anything, as AccessoryManager.getDevice
     * does for each non-NULL pointer it gets back.
     */
    public Accessory(Pointer __object) {
        super(__object);
    }

    public Accessory(String advertisementPackage, String uuid) {
        // The superclass gets null first because the native object does not exist yet. The handle
        // is assigned only after the native constructor returns, and checkExceptions runs before
        // the new wrapper reaches the caller.
        super((Pointer)null);
        this.__object = welledex.Native_welledex.INSTANCE.sdk_Accessory_new(advertisementPackage, uuid);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public Accessory(String advertisementPackage) {
        super((Pointer)null);
        // Follows the same sequence as the two-argument constructor, but the native side receives
        // only the advertisement package and no UUID.
        this.__object = welledex.Native_welledex.INSTANCE.sdk_Accessory_new_1(advertisementPackage);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void checkMagicPairing() {
        welledex.Native_welledex.INSTANCE.sdk_Accessory_CheckMagicPairing(__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void createBond() {
        welledex.Native_welledex.INSTANCE.sdk_Accessory_CreateBond(__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void disconnect() {
        welledex.Native_welledex.INSTANCE.sdk_Accessory_Disconnect(__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public AccessoryType getAccessoryType() {
        int __result = welledex.Native_welledex.INSTANCE.sdk_Accessory_get_AccessoryType(__object);
        mono.embeddinator.Runtime.checkExceptions();
        // The raw int is mapped back to an enum by fromOrdinal, and the exception check comes
        // first, so a failed call never reaches the mapping.
        return AccessoryType.fromOrdinal(__result);
    }

    public String getAdvertisementPackage() {
        String __result = welledex.Native_welledex.INSTANCE.sdk_Accessory_get_AdvertisementPackage(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result;
    }

    public String[] getAvailableFirmwareVersions() {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray __result = welledex.Native_welledex.INSTANCE.sdk_Accessory_get_AvailableFirmwareVersions(__object);
        mono.embeddinator.Runtime.checkExceptions();
        // The native array holds len string pointers, and getStringArray reads exactly that many
        // starting at offset 0, so a native list of three versions gives a three-element Java
        // array.
        return __result.array.data.getStringArray(0, __result.array.len);
    }

    public BondState getBondState() {
        int __result = welledex.Native_welledex.INSTANCE.sdk_Accessory_get_BondState(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return BondState.fromOrdinal(__result);
    }

    public String getFirmwareUpdateState() {
        String __result = welledex.Native_welledex.INSTANCE.sdk_Accessory_get_FirmwareUpdateState(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result;
    }

    public String getFirmwareVersion() {
        String __result = welledex.Native_welledex.INSTANCE.sdk_Accessory_get_FirmwareVersion(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result;
    }

    public boolean getIsEncryptionEnabled() {
        byte __result = welledex.Native_welledex.INSTANCE.sdk_Accessory_get_IsEncryptionEnabled(__object);
        mono.embeddinator.Runtime.checkExceptions();
        // Any nonzero byte counts as true, so 1 and 2 both give true and only 0 gives false.
        return __result != (byte)0;
    }

    public boolean getIsMagicallyPaired() {
        byte __result = welledex.Native_welledex.INSTANCE.sdk_Accessory_get_IsMagicallyPaired(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result != (byte)0;
    }

    public boolean getIsStereoEnabled() {
        byte __result = welledex.Native_welledex.INSTANCE.sdk_Accessory_get_IsStereoEnabled(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result != (byte)0;
    }

    public String getName() {
        String __result = welledex.Native_welledex.INSTANCE.sdk_Accessory_get_Name(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result;
    }

    public int getSoundDelay() {
        int __result = welledex.Native_welledex.INSTANCE.sdk_Accessory_get_SoundDelay(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result;
    }

    public String getUUID() {
        String __result = welledex.Native_welledex.INSTANCE.sdk_Accessory_get_UUID(__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __result;
    }

    public void loadSettings() {
        welledex.Native_welledex.INSTANCE.sdk_Accessory_LoadSettings(__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void removeBonds() {
        welledex.Native_welledex.INSTANCE.sdk_Accessory_RemoveBonds(__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setBroadcastCode(String code) {
        welledex.Native_welledex.INSTANCE.sdk_Accessory_SetBroadcastCode(__object, code);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setDeviceName(String name) {
        welledex.Native_welledex.INSTANCE.sdk_Accessory_SetDeviceName(__object, name);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setIsEncryptionEnabled(boolean value) {
        // The boolean crosses the boundary as one byte, always 1 for true and 0 for false, which
        // matches the nonzero test the getters use.
        welledex.Native_welledex.INSTANCE.sdk_Accessory_set_IsEncryptionEnabled(__object, (byte)(value ? 1 : 0));
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setIsStereoEnabled(boolean value) {
        welledex.Native_welledex.INSTANCE.sdk_Accessory_set_IsStereoEnabled(__object, (byte)(value ? 1 : 0));
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setSoundDelay(int value) {
        welledex.Native_welledex.INSTANCE.sdk_Accessory_set_SoundDelay(__object, value);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void startFirmwareUpdate(String firmwareFile) {
        // Only the path string crosses to native code. The Java side keeps no record of the
        // update, so any later state has to be read back, for example through
        // getFirmwareUpdateState.
        welledex.Native_welledex.INSTANCE.sdk_Accessory_StartFirmwareUpdate(__object, firmwareFile);
        mono.embeddinator.Runtime.checkExceptions();
    }
}
