/*
 * Java handle to a native ambient-noise record holding three int levels: average, session minimum
 * and session maximum. Each accessor passes the shared __object pointer to its matching native
 * function and then runs Runtime.checkExceptions before returning. The Java side checks no range
 * or order among minimum, average and maximum.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class AmbientNoise {
    /**
     * Pointer to the native instance that every accessor uses; wrapping a null pointer makes each
     * call pass null to native code.
     */
    public Pointer __object;

    public AmbientNoise (Pointer obj) { this.__object = obj; }

    public AmbientNoise () {
        // Allocates a new native instance, unlike the Pointer constructor, which only wraps an
        // existing one.
        this.__object = Native_welledex.INSTANCE.sdk_AmbientNoise_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    public int getAverage () {
        int ret = Native_welledex.INSTANCE.sdk_AmbientNoise_get_Average(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return ret;
    }

    public int getMaximumNoiseLevelInSession () {
        int ret = Native_welledex.INSTANCE.sdk_AmbientNoise_get_MaximumNoiseLevelInSession(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return ret;
    }

    public int getMinimumNoiseLevelInSession () {
        int ret = Native_welledex.INSTANCE.sdk_AmbientNoise_get_MinimumNoiseLevelInSession(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return ret;
    }

    public void setAverage (int value) {
        Native_welledex.INSTANCE.sdk_AmbientNoise_set_Average(this.__object, value);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setMaximumNoiseLevelInSession (int value) {
        Native_welledex.INSTANCE.sdk_AmbientNoise_set_MaximumNoiseLevelInSession(this.__object, value);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setMinimumNoiseLevelInSession (int value) {
        Native_welledex.INSTANCE.sdk_AmbientNoise_set_MinimumNoiseLevelInSession(this.__object, value);
        mono.embeddinator.Runtime.checkExceptions();
    }
}
