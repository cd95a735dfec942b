package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

/**
 * Java wrapper over a native ScannedAuracastStream handle. Each accessor checks for a native
 * exception right after the native call.
 */
public class ScannedAuracastStream {

    /**
     * Returns a new Java copy of the native bytes. Its length is the native array's len, read as a
     * byte count.
     */
    public byte[] getBluetoothAddress() {
        Runtime.RuntimeLibrary.MonoEmbedArray emba = Native_welledex.INSTANCE.sdk_ScannedAuracastStream_get_BluetoothAddress(__object);
        // Checked before emba is read, so a pending native exception is raised before any array
        // data is touched.
        Runtime.checkExceptions();
        Runtime.RuntimeLibrary.GArray ga = emba.array;
        int s = ga.element_size;
        int n = (int)ga.len;
        byte[] ret = new byte[n];
        ga.data.read(0, ret, 0, n);
        return ret;
    }

    /**
     * value must be non-null and non-empty, because JNA Memory rejects a zero size. The bytes are
     * copied into new native memory before the call.
     */
    public void setBluetoothAddress(byte[] value) {
        Runtime.RuntimeLibrary.MonoEmbedArray.ByValue emba = new Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
        Runtime.RuntimeLibrary.GArray.ByReference ga = new Runtime.RuntimeLibrary.GArray.ByReference();
        // This must come before the allocation, which reads element_size through emba.array. For
        // example, 4 bytes at element size 1 give a 4-byte buffer.
        emba.array = ga;
        ga.element_size = 1;
        ga.len = value.length;
        ga.data = new Memory(emba.array.element_size * Math.max(1, value.length));
        emba.array.data.write(0, value, 0, value.length);
        Native_welledex.INSTANCE.sdk_ScannedAuracastStream_set_BluetoothAddress(__object, emba);
        Runtime.checkExceptions();
    }

    /**
     * Copies the native bytes out in the same way as getBluetoothAddress.
     */
    public byte[] getBroadcastCode() {
        Runtime.RuntimeLibrary.MonoEmbedArray emba = Native_welledex.INSTANCE.sdk_ScannedAuracastStream_get_BroadcastCode(__object);
        Runtime.checkExceptions();
        Runtime.RuntimeLibrary.GArray ga = emba.array;
        int s = ga.element_size;
        int n = (int)ga.len;
        byte[] ret = new byte[n];
        ga.data.read(0, ret, 0, n);
        return ret;
    }

    /**
     * Same rules as setBluetoothAddress: value must be non-null and non-empty, and it is copied
     * into newly allocated native memory.
     */
    public void setBroadcastCode(byte[] value) {
        Runtime.RuntimeLibrary.MonoEmbedArray.ByValue emba = new Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
        Runtime.RuntimeLibrary.GArray.ByReference ga = new Runtime.RuntimeLibrary.GArray.ByReference();
        emba.array = ga;
        ga.element_size = 1;
        ga.len = value.length;
        ga.data = new Memory(emba.array.element_size * Math.max(1, value.length));
        emba.array.data.write(0, value, 0, value.length);
        Native_welledex.INSTANCE.sdk_ScannedAuracastStream_set_BroadcastCode(__object, emba);
        Runtime.checkExceptions();
    }

    /**
     * Native handle passed unchanged to every call. It is not checked for null here.
     */
    public Pointer __object;

    /**
     * Wraps an existing native object without creating a new one.
     */
    public ScannedAuracastStream(Pointer native_obj) {
        this.__object = native_obj;
    }

    /**
     * Creates a new native object. checkExceptions raises any failure during creation.
     */
    public ScannedAuracastStream() {
        this.__object = Native_welledex.INSTANCE.sdk_ScannedAuracastStream_new();
        ;
        Runtime.checkExceptions();
    }

    /**
     * Returns a value indicating whether the data is encrypted.
     *
     * @return IsEncrypted type is bool
     */
    public boolean getIsEncrypted() {
        // Any nonzero byte from native code counts as true, not only 1.
        boolean ret = Native_welledex.INSTANCE.sdk_ScannedAuracastStream_get_IsEncrypted(__object) != 0;
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * Returns a value indicating whether the data is encrypted.
     *
     * @param value IsEncrypted type is bool
     */
    public void setIsEncrypted(boolean value) {
        // Encodes true as 1 and false as 0 for the native side.
        byte n0 = (byte)((value) ? (1) : (0));
        Native_welledex.INSTANCE.sdk_ScannedAuracastStream_set_IsEncrypted(__object, n0);
        ;
        Runtime.checkExceptions();
    }

    /**
     * Returns a value indicating whether the stream is supported.
     *
     * @return IsSupported type is bool
     */
    public boolean getIsSupported() {
        // Any nonzero byte from native code counts as true, not only 1.
        boolean ret = Native_welledex.INSTANCE.sdk_ScannedAuracastStream_get_IsSupported(__object) != 0;
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * Returns a value indicating whether the stream is supported.
     *
     * @param value IsSupported type is bool
     */
    public void setIsSupported(boolean value) {
        // Encodes true as 1 and false as 0 for the native side.
        byte n0 = (byte)((value) ? (1) : (0));
        Native_welledex.INSTANCE.sdk_ScannedAuracastStream_set_IsSupported(__object, n0);
        ;
        Runtime.checkExceptions();
    }

    /**
     * Gets the language of the stream.
     *
     * @return Language type is string
     */
    public String getLanguage() {
        String ret = Native_welledex.INSTANCE.sdk_ScannedAuracastStream_get_Language(__object);
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * Gets the language of the stream.
     *
     * @param value Language type is string
     */
    public void setLanguage(String value) {
        Native_welledex.INSTANCE.sdk_ScannedAuracastStream_set_Language(__object, value);
        ;
        Runtime.checkExceptions();
    }

    /**
     * Gets the left stream channel, if applicable. Otherwise, null.
     *
     * @return Left type is Welledex.Sdk.AuracastStreamChannel
     */
    public AuracastStreamChannel getLeft() {
        Pointer raw_ret = Native_welledex.INSTANCE.sdk_ScannedAuracastStream_get_Left(__object);
        Runtime.checkExceptions();
        AuracastStreamChannel ret;
        // A null native pointer becomes null. Otherwise a new wrapper is built on every call, so
        // two calls give distinct Java objects.
        if (raw_ret == Pointer.NULL)
            ret = null;
        else
            ret = new AuracastStreamChannel(raw_ret);
        return ret;
    }

    /**
     * Gets the left stream channel, if applicable. Otherwise, null.
     *
     * @param value Left type is Welledex.Sdk.AuracastStreamChannel
     */
    public void setLeft(AuracastStreamChannel value) {
        // A null channel is sent as a null pointer. Otherwise only the channel's native handle is
        // passed.
        Native_welledex.INSTANCE.sdk_ScannedAuracastStream_set_Left(__object, (null == value) ? (null) : (value.__object));
        ;
        Runtime.checkExceptions();
    }

    /**
     * Gets the name for the stream.
     *
     * @return Name type is string
     */
    public String getName() {
        String ret = Native_welledex.INSTANCE.sdk_ScannedAuracastStream_get_Name(__object);
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * Gets the name for the stream.
     *
     * @param value Name type is string
     */
    public void setName(String value) {
        Native_welledex.INSTANCE.sdk_ScannedAuracastStream_set_Name(__object, value);
        ;
        Runtime.checkExceptions();
    }

    /**
     * Gets the program info for the stream.
     *
     * @return ProgramInfo type is string
     */
    public String getProgramInfo() {
        String ret = Native_welledex.INSTANCE.sdk_ScannedAuracastStream_get_ProgramInfo(__object);
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * Gets the program info for the stream.
     *
     * @param value ProgramInfo type is string
     */
    public void setProgramInfo(String value) {
        Native_welledex.INSTANCE.sdk_ScannedAuracastStream_set_ProgramInfo(__object, value);
        ;
        Runtime.checkExceptions();
    }

    /**
     * Gets the right stream channel, if applicable. Otherwise, null.
     *
     * @return Right type is Welledex.Sdk.AuracastStreamChannel
     */
    public AuracastStreamChannel getRight() {
        Pointer raw_ret = Native_welledex.INSTANCE.sdk_ScannedAuracastStream_get_Right(__object);
        Runtime.checkExceptions();
        AuracastStreamChannel ret;
        // Same null handling as getLeft: a new wrapper is built per call, and a null pointer gives
        // null.
        if (raw_ret == Pointer.NULL)
            ret = null;
        else
            ret = new AuracastStreamChannel(raw_ret);
        return ret;
    }

    /**
     * Gets the right stream channel, if applicable. Otherwise, null.
     *
     * @param value Right type is Welledex.Sdk.AuracastStreamChannel
     */
    public void setRight(AuracastStreamChannel value) {
        // A null channel is sent as a null pointer. Otherwise only the channel's native handle is
        // passed.
        Native_welledex.INSTANCE.sdk_ScannedAuracastStream_set_Right(__object, (null == value) ? (null) : (value.__object));
        ;
        Runtime.checkExceptions();
    }

    /**
     * Gets the rssi for the stream.
     *
     * @return Rssi type is int
     */
    public int getRssi() {
        int ret = Native_welledex.INSTANCE.sdk_ScannedAuracastStream_get_Rssi(__object);
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * Gets the rssi for the stream.
     *
     * @param value Rssi type is int
     */
    public void setRssi(int value) {
        Native_welledex.INSTANCE.sdk_ScannedAuracastStream_set_Rssi(__object, value);
        ;
        Runtime.checkExceptions();
    }

    /**
     * Gets the samplings frequency for the stream.
     *
     * @return SamplingsFrequency type is string
     */
    public String getSamplingsFrequency() {
        String ret = Native_welledex.INSTANCE.sdk_ScannedAuracastStream_get_SamplingsFrequency(__object);
        ;
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * Gets the samplings frequency for the stream.
     *
     * @param value SamplingsFrequency type is string
     */
    public void setSamplingsFrequency(String value) {
        Native_welledex.INSTANCE.sdk_ScannedAuracastStream_set_SamplingsFrequency(__object, value);
        ;
        Runtime.checkExceptions();
    }
}
