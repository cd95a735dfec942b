/*
 * Wraps a native receiver-in-ear object and exposes its current and fitted ReceiverData, its
 * ReceiverStatus and an error state. Each access is one Native_welledex call on the handle in
 * __object, followed by Runtime.checkExceptions. Nested objects cross as handles: getters wrap a
 * non-NULL handle in a new Java wrapper, and setters pass the wrapper's own handle.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class ReceiverInEar {
    public Pointer __object;


    public ReceiverInEar(Pointer value) {
        __object = value;
    }

    public ReceiverInEar () {
        __object = Native_welledex.INSTANCE.sdk_ReceiverInEar_new ();
        Runtime.checkExceptions();
    }

    public ReceiverData getCurrentReceiverData () {
        Pointer r_welledex = Native_welledex.INSTANCE.sdk_ReceiverInEar_get_CurrentReceiverData (__object);
        Runtime.checkExceptions();
        // Each call builds a new ReceiverData around the returned handle, so two calls give
        // objects that differ by == even for the same handle; a NULL handle gives null.
        return r_welledex == Pointer.NULL ? null : new ReceiverData(r_welledex);
    }

    public ReceiverData getFittedReceiverData () {
        Pointer r_welledex = Native_welledex.INSTANCE.sdk_ReceiverInEar_get_FittedReceiverData (__object);
        Runtime.checkExceptions();
        // The fitted data is reached through its own native getter and is wrapped the same way as
        // the current data.
        return r_welledex == Pointer.NULL ? null : new ReceiverData(r_welledex);
    }

    public RieErrorState getRieErrorState () {
        int r_welledex = Native_welledex.INSTANCE.sdk_ReceiverInEar_get_RieErrorState (__object);
        Runtime.checkExceptions();
        return RieErrorState.fromOrdinal ( r_welledex );
    }

    public ReceiverStatus getStatus () {
        Pointer r_welledex = Native_welledex.INSTANCE.sdk_ReceiverInEar_get_Status (__object);
        Runtime.checkExceptions();
        // A NULL handle gives null, and each non-null result is a new ReceiverStatus wrapper.
        return r_welledex == Pointer.NULL ? null : new ReceiverStatus(r_welledex);
    }

    public void setCurrentReceiverData (ReceiverData value) {
        // A null value is sent as Pointer.NULL instead of failing on value.__object.
        Native_welledex.INSTANCE.sdk_ReceiverInEar_set_CurrentReceiverData (__object, value == null ? Pointer.NULL : value.__object);
        Runtime.checkExceptions();
    }

    public void setFittedReceiverData (ReceiverData value) {
        Native_welledex.INSTANCE.sdk_ReceiverInEar_set_FittedReceiverData (__object, value == null ? Pointer.NULL : value.__object);
        Runtime.checkExceptions();
    }

    public void setStatus (ReceiverStatus value) {
        // A null status is also sent as Pointer.NULL.
        Native_welledex.INSTANCE.sdk_ReceiverInEar_set_Status (__object, value == null ? Pointer.NULL : value.__object);
        Runtime.checkExceptions();
    }

}
