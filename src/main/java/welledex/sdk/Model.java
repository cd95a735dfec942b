package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

/// An object that represents the device model.
/**
 * The **Model** object represents the device model.
 */
public class Model {
    public Pointer __object;

    /**
     * Wraps the given native handle as is; nothing here checks it for null.
     */
    public Model(Pointer __object) {
        this.__object = __object;
    }

    public Model() {
        // As with every native call in this class, checkExceptions runs straight after the call,
        // before its result is stored or returned.
        this.__object = Native_welledex.INSTANCE.sdk_Model_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    /// An object that represents the default fitting settings for the device model.
    public DefaultFittingSettings  getDefaultFittingSettings() {
        Pointer res = Native_welledex.INSTANCE.sdk_Model_get_DefaultFittingSettings(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        DefaultFittingSettings __res = null;
        // Both Java null and Pointer.NULL count as no object and give a null result instead of a
        // wrapper.
        if (res != null && res != Pointer.NULL)
        __res = new DefaultFittingSettings(res);
        return __res;
    }



    /// The device model name.
    public String  getModelName() {
        String res = Native_welledex.INSTANCE.sdk_Model_get_ModelName(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return res;
    }


    /// An object that represents the default fitting settings for the device model.
    public void  setDefaultFittingSettings(DefaultFittingSettings value) {
        // A null argument is passed on as a null native pointer rather than dereferenced.
        Native_welledex.INSTANCE.sdk_Model_set_DefaultFittingSettings(this.__object, value == null ? null : value.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }



    /// The device model name.
    public void  setModelName(String value) {
        Native_welledex.INSTANCE.sdk_Model_set_ModelName(this.__object, value);
        mono.embeddinator.Runtime.checkExceptions();
    }


}
