/*
 * Java handle to a native audiogram, made of an ear side and an array of AudiogramPoint handles.
 * Point arrays cross the native boundary as a MonoEmbedArray whose data buffer holds one pointer
 * per element, and the two array methods convert between that layout and Java arrays, mapping null
 * entries to Pointer.NULL and back.
 */
package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class Audiogram {
    public Pointer __object;

    public Audiogram (Pointer obj) { this.__object = obj; }

    public Audiogram () {
        this.__object = Native_welledex.INSTANCE.sdk_Audiogram_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    public Side getEarSide () {
        int ret = Native_welledex.INSTANCE.sdk_Audiogram_get_EarSide(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return Side.fromOrdinal(ret);
    }

    public AudiogramPoint[] getPoints () {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray ret = Native_welledex.INSTANCE.sdk_Audiogram_get_Points(this.__object);
        mono.embeddinator.Runtime.checkExceptions();

        int len = ret.array.len;
        // An empty native array returns early, so the data buffer is never read.
        if (len == 0)
            return new AudiogramPoint[0];

        Pointer[] pointers = new Pointer[len];
        ret.array.data.read(0, pointers, 0, len);
        AudiogramPoint[] points = new AudiogramPoint[len];
        for (int i = 0; i < len; i++) {
            Pointer pointer = pointers[i];

            // A null native pointer becomes a null array slot rather than a wrapper around null.
            points[i] = (pointer == Pointer.NULL) ? null : new AudiogramPoint(pointer);
        }

        return points;
    }

    public void setEarSide (Side value) {
        // A null side throws NullPointerException here, before the native call.
        int __value = value.getValue();
        Native_welledex.INSTANCE.sdk_Audiogram_set_EarSide(this.__object, __value);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void setPoints (AudiogramPoint[] value) {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue array = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();


        java.util.ArrayList<Pointer> pointerList = new java.util.ArrayList<Pointer>();
        for (AudiogramPoint point : value)
            pointerList.add((point == null) ? Pointer.NULL : point.__object);

        Pointer[] pointers = pointerList.toArray(new Pointer[0]);

        array.array = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
        array.array.element_size = Native.POINTER_SIZE;
        array.array.len = (int) value.length;
        // At least one slot is allocated because JNA Memory rejects a zero size, while len still
        // records the true count; with 3 points and 8-byte pointers the buffer is 24 bytes.
        array.array.data = new Memory(Native.POINTER_SIZE * Math.max(1, value.length));
        array.array.data.write(0, pointers, 0, pointers.length);

        Native_welledex.INSTANCE.sdk_Audiogram_set_Points(this.__object, array);
        mono.embeddinator.Runtime.checkExceptions();
    }
}
