/*
 * Wraps a native receiver record through the handle in __object. A caller either wraps a handle
 * that another wrapper returns, as ReceiverInEar does, or creates a new native object with the
 * no-argument constructor. Each getter and setter then makes one Native_welledex call on that
 * handle, followed by Runtime.checkExceptions. Enum properties cross as int codes through
 * fromOrdinal and getValue, the ROM version as a handle wrapped in Version, and the two small
 * numeric properties as raw bytes.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class ReceiverData {
    public Pointer __object;


    public ReceiverData(Pointer value) {
        __object = value;
    }

    public ReceiverData () {
        __object = Native_welledex.INSTANCE.sdk_ReceiverData_new ();
        Runtime.checkExceptions();
    }

    public PowerLevel getPowerLevel () {
        int r_welledex = Native_welledex.INSTANCE.sdk_ReceiverData_get_PowerLevel (__object);
        Runtime.checkExceptions();
        return PowerLevel.fromOrdinal ( r_welledex );
    }

    public ReceiverType getReceiverType () {
        int r_welledex = Native_welledex.INSTANCE.sdk_ReceiverData_get_ReceiverType (__object);
        Runtime.checkExceptions();
        // ReceiverType.fromOrdinal maps 0 to RIE and 255 to Undefined; a gap code such as 1 gives
        // a new instance that equals no constant.
        return ReceiverType.fromOrdinal ( r_welledex );
    }

    public Version getRomVersion () {
        Pointer r_welledex = Native_welledex.INSTANCE.sdk_ReceiverData_get_RomVersion (__object);
        Runtime.checkExceptions();
        // A NULL handle means there is no version and is returned as null; otherwise each call
        // builds a new Version around the handle.
        return r_welledex == Pointer.NULL ? null : new Version(r_welledex);
    }

    public String getSerialNumber () {
        String r_welledex = Native_welledex.INSTANCE.sdk_ReceiverData_get_SerialNumber (__object);
        Runtime.checkExceptions();
        return r_welledex;
    }

    public TransducerSide getSide () {
        int r_welledex = Native_welledex.INSTANCE.sdk_ReceiverData_get_Side (__object);
        Runtime.checkExceptions();
        return TransducerSide.fromOrdinal ( r_welledex );
    }

    public byte getTransducerDataVersion () {
        // A Java byte is signed, so a raw value above 127 reads as negative: 0xC8 reads as -56,
        // and value & 0xFF recovers 200.
        byte r_welledex = Native_welledex.INSTANCE.sdk_ReceiverData_get_TransducerDataVersion (__object);
        Runtime.checkExceptions();
        return r_welledex;
    }

    public byte getTubeLength () {
        // Same signed-byte rule as getTransducerDataVersion, so mask with 0xFF to read 0 to 255.
        byte r_welledex = Native_welledex.INSTANCE.sdk_ReceiverData_get_TubeLength (__object);
        Runtime.checkExceptions();
        return r_welledex;
    }

    public void setPowerLevel (PowerLevel value) {
        // getValue is called before the native call, so a null value throws NullPointerException
        // and nothing is sent.
        int native_value = value.getValue();
        Native_welledex.INSTANCE.sdk_ReceiverData_set_PowerLevel (__object, native_value);
        Runtime.checkExceptions();
    }

    public void setReceiverType (ReceiverType value) {
        // A null ReceiverType fails here in the same way, before any native call.
        int native_value = value.getValue();
        Native_welledex.INSTANCE.sdk_ReceiverData_set_ReceiverType (__object, native_value);
        Runtime.checkExceptions();
    }

    public void setRomVersion (Version value) {
        // Passing null sends Pointer.NULL; otherwise the Version's own handle is passed.
        Native_welledex.INSTANCE.sdk_ReceiverData_set_RomVersion (__object, value == null ? Pointer.NULL : value.__object);
        Runtime.checkExceptions();
    }

    public void setSerialNumber (String value) {
        Native_welledex.INSTANCE.sdk_ReceiverData_set_SerialNumber (__object, value);
        Runtime.checkExceptions();
    }

    public void setSide (TransducerSide value) {
        // A null side throws NullPointerException at getValue, before the native call.
        int native_value = value.getValue();
        Native_welledex.INSTANCE.sdk_ReceiverData_set_Side (__object, native_value);
        Runtime.checkExceptions();
    }

    public void setTransducerDataVersion (byte value) {
        Native_welledex.INSTANCE.sdk_ReceiverData_set_TransducerDataVersion (__object, value);
        Runtime.checkExceptions();
    }

    public void setTubeLength (byte value) {
        Native_welledex.INSTANCE.sdk_ReceiverData_set_TubeLength (__object, value);
        Runtime.checkExceptions();
    }

}
