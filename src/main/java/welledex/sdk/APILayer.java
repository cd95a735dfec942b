/*
 * Wraps the native API object behind a JNA Pointer and forwards initialization, connection,
 * lifecycle, log-level and version calls to Native_welledex. Each method runs
 * Runtime.checkExceptions directly after its native call. Sub-objects come back as new wrappers
 * around the returned pointer, or as null when that pointer is Pointer.NULL. The log level crosses
 * the boundary as an int.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class APILayer {
    public Pointer __object;

    public APILayer() {
        this.__object = Native_welledex.INSTANCE.sdk_APILayer_new();
        Runtime.checkExceptions();
    }

    public APILayer(Pointer instance) {
        this.__object = instance;
    }

    /**
     * Static, so the native getter is called without any instance handle and needs no APILayer
     * object.
     */
    public static String getVersion() {
        String value = Native_welledex.INSTANCE.sdk_APILayer_get_Version();
        Runtime.checkExceptions();
        return value;
    }

    public void connect(String first, String second) {
        Native_welledex.INSTANCE.sdk_APILayer_Connect(this.__object, first, second);
        Runtime.checkExceptions();
    }

    public void forgetSystem() {
        Native_welledex.INSTANCE.sdk_APILayer_ForgetSystem(this.__object);
        Runtime.checkExceptions();
    }

    /**
     * Builds a new ADKConfiguration over the returned handle on each call, or returns null for
     * Pointer.NULL.
     */
    public ADKConfiguration getADKConfiguration() {
        Pointer pointer = Native_welledex.INSTANCE.sdk_APILayer_get_ADKConfiguration(this.__object);
        Runtime.checkExceptions();
        if (pointer == Pointer.NULL) {
            return null;
        }
        ADKConfiguration aDKConfiguration = new ADKConfiguration(pointer);
        return aDKConfiguration;
    }

    public FittingEngine getFittingEngine() {
        Pointer pointer = Native_welledex.INSTANCE.sdk_APILayer_get_FittingEngine(this.__object);
        Runtime.checkExceptions();
        if (pointer == Pointer.NULL) {
            return null;
        }
        FittingEngine fittingEngine = new FittingEngine(pointer);
        return fittingEngine;
    }

    public Hearing getHearing() {
        Pointer pointer = Native_welledex.INSTANCE.sdk_APILayer_get_Hearing(this.__object);
        Runtime.checkExceptions();
        if (pointer == Pointer.NULL) {
            return null;
        }
        Hearing hearing = new Hearing(pointer);
        return hearing;
    }

    /**
     * Converts the native int with LogLevel.fromOrdinal, while setLogLevel sends getValue, so a
     * level round-trips unchanged only if both use the same numbering.
     */
    public LogLevel getLogLevel() {
        int level = Native_welledex.INSTANCE.sdk_APILayer_get_LogLevel(this.__object);
        Runtime.checkExceptions();
        return LogLevel.fromOrdinal(level);
    }

    public String getSDKVersion() {
        String value = Native_welledex.INSTANCE.sdk_APILayer_get_SDKVersion(this.__object);
        Runtime.checkExceptions();
        return value;
    }

    public void initialize(String first, String second) {
        Native_welledex.INSTANCE.sdk_APILayer_Initialize(this.__object, first, second);
        Runtime.checkExceptions();
    }

    /**
     * A null logLevel throws NullPointerException at getValue before any native call is made.
     */
    public void setLogLevel(LogLevel logLevel) {
        int value = logLevel.getValue();
        Native_welledex.INSTANCE.sdk_APILayer_set_LogLevel(this.__object, value);
        Runtime.checkExceptions();
    }

    /**
     * Lifecycle signal forwarded with only the instance handle; wentToForeground below does the
     * same.
     */
    public void wentToBackground() {
        Native_welledex.INSTANCE.sdk_APILayer_WentToBackground(this.__object);
        Runtime.checkExceptions();
    }

    public void wentToForeground() {
        Native_welledex.INSTANCE.sdk_APILayer_WentToForeground(this.__object);
        Runtime.checkExceptions();
    }
}
