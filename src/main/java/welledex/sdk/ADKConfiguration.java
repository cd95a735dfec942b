/*
 * Wraps a native configuration object held as a JNA Pointer, exposing its strings, flags, string
 * array and sub-objects as Java getters and setters. Each accessor passes __object to a matching
 * Native_welledex function and calls Runtime.checkExceptions before using or returning the result.
 * Sub-object getters build a new wrapper around the returned pointer or give null, and sub-object
 * setters send the wrapper's pointer or Pointer.NULL. Booleans cross the boundary as bytes.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;
import mono.embeddinator.Runtime.RuntimeLibrary.GArray;
import mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray;

public class ADKConfiguration {
    /**
     * Native handle passed first to every native call; it is public because sub-object setters
     * read it from other wrappers, as setCloud does.
     */
    public Pointer __object;

    public ADKConfiguration() {
        this.__object = Native_welledex.INSTANCE.sdk_ADKConfiguration_new();
        Runtime.checkExceptions();
    }

    /**
     * Wraps an existing handle with no native call or check; getters such as
     * APILayer.getADKConfiguration use it after ruling out Pointer.NULL.
     */
    public ADKConfiguration(Pointer instance) {
        this.__object = instance;
    }

    public String[] getAllFirmwareFolderNames() {
        // The native call returns a MonoEmbedArray whose GArray supplies the element count len and
        // a data pointer to the strings.
        MonoEmbedArray embedArray = Native_welledex.INSTANCE.sdk_ADKConfiguration_get_AllFirmwareFolderNames(this.__object);
        Runtime.checkExceptions();
        GArray garray = embedArray.array;
        int elementSize = garray.element_size;
        int len = garray.len;
        // For len 3, JNA reads three consecutive native string pointers from offset 0 of data and
        // converts each one, giving a three-element array.
        String[] strings = garray.data.getStringArray(0L, len);
        return strings;
    }

    public String getClient() {
        String value = Native_welledex.INSTANCE.sdk_ADKConfiguration_get_Client(this.__object);
        Runtime.checkExceptions();
        return value;
    }

    /**
     * Pointer.NULL becomes null; any other pointer is wrapped in a new CloudSettings on each call,
     * so repeated calls give distinct Java wrappers.
     */
    public CloudSettings getCloud() {
        Pointer pointer = Native_welledex.INSTANCE.sdk_ADKConfiguration_get_Cloud(this.__object);
        Runtime.checkExceptions();
        // JNA's Pointer.NULL is the null reference, so this is a plain null check made before any
        // wrapper is built.
        if (pointer == Pointer.NULL) {
            return null;
        }
        CloudSettings cloudsettings = new CloudSettings(pointer);
        return cloudsettings;
    }

    public String getConfigurationVersion() {
        String value = Native_welledex.INSTANCE.sdk_ADKConfiguration_get_ConfigurationVersion(this.__object);
        Runtime.checkExceptions();
        return value;
    }

    public String getDatabaseVersion() {
        String value = Native_welledex.INSTANCE.sdk_ADKConfiguration_get_DatabaseVersion(this.__object);
        Runtime.checkExceptions();
        return value;
    }

    public Connectivity getHearingInstrumentChecker() {
        Pointer pointer = Native_welledex.INSTANCE.sdk_ADKConfiguration_get_HearingInstrumentChecker(this.__object);
        Runtime.checkExceptions();
        if (pointer == Pointer.NULL) {
            return null;
        }
        Connectivity connectivity = new Connectivity(pointer);
        return connectivity;
    }

    /**
     * The native flag arrives as a byte: 0 maps to false and any other value, such as 1 or -1,
     * maps to true.
     */
    public boolean getIsDigitalFeedbackSuppressionSupported() {
        byte flag = Native_welledex.INSTANCE.sdk_ADKConfiguration_get_IsDigitalFeedbackSuppressionSupported(this.__object);
        Runtime.checkExceptions();
        return flag != 0;
    }

    public boolean getIsFittingEngineIncluded() {
        byte flag = Native_welledex.INSTANCE.sdk_ADKConfiguration_get_IsFittingEngineIncluded(this.__object);
        Runtime.checkExceptions();
        return flag != 0;
    }

    public boolean getIsNoahESSupported() {
        byte flag = Native_welledex.INSTANCE.sdk_ADKConfiguration_get_IsNoahESSupported(this.__object);
        Runtime.checkExceptions();
        return flag != 0;
    }

    public Models getModels() {
        Pointer pointer = Native_welledex.INSTANCE.sdk_ADKConfiguration_get_Models(this.__object);
        Runtime.checkExceptions();
        if (pointer == Pointer.NULL) {
            return null;
        }
        Models models = new Models(pointer);
        return models;
    }

    public void setClient(String value) {
        Native_welledex.INSTANCE.sdk_ADKConfiguration_set_Client(this.__object, value);
        Runtime.checkExceptions();
    }

    /**
     * A null argument is sent as Pointer.NULL; otherwise the wrapper's own __object handle is
     * passed to the native setter.
     */
    public void setCloud(CloudSettings cloudsettings) {
        Pointer nullPointer = Pointer.NULL;
        Pointer cloudPointer = nullPointer;
        if (cloudsettings != null) {
            cloudPointer = cloudsettings.__object;
        }
        Native_welledex.INSTANCE.sdk_ADKConfiguration_set_Cloud(this.__object, cloudPointer);
        Runtime.checkExceptions();
    }

    public void setConfigurationVersion(String value) {
        Native_welledex.INSTANCE.sdk_ADKConfiguration_set_ConfigurationVersion(this.__object, value);
        Runtime.checkExceptions();
    }

    public void setDatabaseVersion(String value) {
        Native_welledex.INSTANCE.sdk_ADKConfiguration_set_DatabaseVersion(this.__object, value);
        Runtime.checkExceptions();
    }

    public void setHearingInstrumentChecker(Connectivity connectivity) {
        Pointer nullPointer = Pointer.NULL;
        Pointer connectivityPointer = nullPointer;
        if (connectivity != null) {
            connectivityPointer = connectivity.__object;
        }
        Native_welledex.INSTANCE.sdk_ADKConfiguration_set_HearingInstrumentChecker(this.__object, connectivityPointer);
        Runtime.checkExceptions();
    }

    /**
     * Sends true as byte 1 and false as 0, which the nonzero test in the getter reads back
     * unchanged.
     */
    public void setIsDigitalFeedbackSuppressionSupported(boolean supported) {
        Native_welledex.INSTANCE.sdk_ADKConfiguration_set_IsDigitalFeedbackSuppressionSupported(this.__object, (byte) (supported ? 1 : 0));
        Runtime.checkExceptions();
    }

    public void setIsNoahESSupported(boolean supported) {
        Native_welledex.INSTANCE.sdk_ADKConfiguration_set_IsNoahESSupported(this.__object, (byte) (supported ? 1 : 0));
        Runtime.checkExceptions();
    }

    public void setModels(Models models) {
        Pointer nullPointer = Pointer.NULL;
        Pointer modelsPointer = nullPointer;
        if (models != null) {
            modelsPointer = models.__object;
        }
        Native_welledex.INSTANCE.sdk_ADKConfiguration_set_Models(this.__object, modelsPointer);
        Runtime.checkExceptions();
    }
}
