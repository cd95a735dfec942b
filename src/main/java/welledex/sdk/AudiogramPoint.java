/*
 * Java handle to one native audiogram point: a frequency held as a short and a threshold held as
 * an int. Getters and setters forward the shared __object pointer to native calls and check
 * exceptions after each.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class AudiogramPoint {
    public Pointer __object;

    public AudiogramPoint (Pointer obj) { this.__object = obj; }

    public AudiogramPoint () {
        this.__object = Native_welledex.INSTANCE.sdk_AudiogramPoint_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Builds the native point with both values in one call; as a short, frequency is limited to
     * -32768..32767, so a cast of 40000 arrives as -25536.
     */
    public AudiogramPoint (short frequency, int threshold) {
        this.__object = Native_welledex.INSTANCE.sdk_AudiogramPoint_new_1(frequency, threshold);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public short getFrequency () {
        short ret = Native_welledex.INSTANCE.sdk_AudiogramPoint_get_Frequency(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return ret;
    }

    public int getThreshold () {
        int ret = Native_welledex.INSTANCE.sdk_AudiogramPoint_get_Threshold(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return ret;
    }

    public void setFrequency (short value) {
        Native_welledex.INSTANCE.sdk_AudiogramPoint_set_Frequency(this.__object, value);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setThreshold (int value) {
        Native_welledex.INSTANCE.sdk_AudiogramPoint_set_Threshold(this.__object, value);
        mono.embeddinator.Runtime.checkExceptions();
    }
}
