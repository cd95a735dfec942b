/*
 * Java handle to a native pair of left and right audiograms plus a creation time in Unix seconds,
 * with a JSON form. fromJson loads a JSON string into the existing native object and getJson reads
 * one back, while the side accessors and placement return new Audiogram wrappers over native
 * pointers, or null when the pointer is null. Each call forwards __object to native code and
 * checks exceptions before the result is converted.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class Audiograms {
    public Pointer __object;

    public Audiograms (Pointer obj) { this.__object = obj; }

    public Audiograms () {
        this.__object = Native_welledex.INSTANCE.sdk_Audiograms_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    public Audiograms (Audiogram left, Audiogram right) {
        // Either side may be null; it is passed on as a null pointer instead of throwing.
        this.__object = Native_welledex.INSTANCE.sdk_Audiograms_new_1(((left == null) ? null : left.__object), ((right == null) ? null : right.__object));
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Acts on this instance and returns nothing; read the result back through the getters.
     */
    public void fromJson (String json) {
        Native_welledex.INSTANCE.sdk_Audiograms_FromJson(this.__object, json);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public Audiogram[] getBoth () {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray ret = Native_welledex.INSTANCE.sdk_Audiograms_get_Both(this.__object);
        mono.embeddinator.Runtime.checkExceptions();

        int len = ret.array.len;
        // Zero length returns an empty Java array without touching the data buffer; otherwise each
        // of len pointers is read and null ones stay null in the result.
        if (len == 0)
            return new Audiogram[0];

        Pointer[] pointers = new Pointer[len];
        ret.array.data.read(0, pointers, 0, len);
        Audiogram[] audiograms = new Audiogram[len];
        for (int i = 0; i < len; i++) {
            Pointer pointer = pointers[i];

            audiograms[i] = (pointer == Pointer.NULL) ? null : new Audiogram(pointer);
        }

        return audiograms;
    }

    public long getCreationDateUnixTimeSeconds () {
        long ret = Native_welledex.INSTANCE.sdk_Audiograms_get_CreationDateUnixTimeSeconds(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return ret;
    }

    public String getJson () {
        String ret = Native_welledex.INSTANCE.sdk_Audiograms_get_Json(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return ret;
    }

    public Audiogram getLeft () {
        Pointer ret = Native_welledex.INSTANCE.sdk_Audiograms_get_Left(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        // Each call wraps the returned pointer in a new Audiogram, so two calls give distinct Java
        // objects even for the same native pointer.
        return (ret == Pointer.NULL) ? null : new Audiogram(ret);
    }

    public Audiogram getRight () {
        Pointer ret = Native_welledex.INSTANCE.sdk_Audiograms_get_Right(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return (ret == Pointer.NULL) ? null : new Audiogram(ret);
    }

    public Audiogram placement (Side side) {
        // The side is sent as its integer code; a null side throws NullPointerException.
        int __side = side.getValue();
        Pointer ret = Native_welledex.INSTANCE.sdk_Audiograms_Placement(this.__object, __side);
        mono.embeddinator.Runtime.checkExceptions();
        return (ret == Pointer.NULL) ? null : new Audiogram(ret);
    }

    public void setCreationDateUnixTimeSeconds (long value) {
        Native_welledex.INSTANCE.sdk_Audiograms_set_CreationDateUnixTimeSeconds(this.__object, value);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setLeft (Audiogram value) {
        Native_welledex.INSTANCE.sdk_Audiograms_set_Left(this.__object, ((value == null) ? null : value.__object));
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setRight (Audiogram value) {
        Native_welledex.INSTANCE.sdk_Audiograms_set_Right(this.__object, ((value == null) ? null : value.__object));
        mono.embeddinator.Runtime.checkExceptions();
    }
}
