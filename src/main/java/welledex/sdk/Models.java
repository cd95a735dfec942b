package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

/// A collection of objects that represent the device models.
/**
 * The **Models** object provides the list of available device model objects.
 */
public class Models {
    public Pointer __object;

    public Models(Pointer __object) {
        this.__object = __object;
    }

    public Models() {
        // The native call comes first, then checkExceptions, before the handle is kept in
        // __object.
        this.__object = Native_welledex.INSTANCE.sdk_Models_new();
        mono.embeddinator.Runtime.checkExceptions();
    }


}
