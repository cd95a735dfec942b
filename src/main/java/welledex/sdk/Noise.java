package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

/// An object for reading, storing, and providing information on real-time ambient noise readings from the hearing device.
/**
 * Instances of the **Noise** object allow noise reading sessions to be started and
 * stopped on the hearing device. The accumulated information for the ambient noise analysis is
 * provided through this object.
 */
public class Noise extends PlatformNotify {
    public Noise(Pointer __object) {
        super(__object);
    }

    public Noise() {
        // Java requires super() first, so the base is built with a null handle and the native
        // object is created and assigned afterwards.
        super((Pointer)null);
        this.__object = Native_welledex.INSTANCE.sdk_Noise_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    /// The object that contains the result of the most recent 1-second noise measurement for one ear.
    public AmbientNoise  getAmbientNoise1Sec() {
        Pointer res = Native_welledex.INSTANCE.sdk_Noise_get_AmbientNoise1Sec(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        AmbientNoise __res = null;
        // This getter and the other two noise getters return null, not an empty AmbientNoise, when
        // the native side gives no object.
        if (res != null && res != Pointer.NULL)
        __res = new AmbientNoise(res);
        return __res;
    }



    /// The object that contains the result of the most recent 5-second noise measurement for one ear.
    public AmbientNoise  getAmbientNoise5Sec() {
        Pointer res = Native_welledex.INSTANCE.sdk_Noise_get_AmbientNoise5Sec(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        AmbientNoise __res = null;
        if (res != null && res != Pointer.NULL)
        __res = new AmbientNoise(res);
        return __res;
    }



    /// The object that contains the result of the noise level measurement for one ear.
    public AmbientNoise  getNoiseLevel() {
        Pointer res = Native_welledex.INSTANCE.sdk_Noise_get_NoiseLevel(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        AmbientNoise __res = null;
        if (res != null && res != Pointer.NULL)
        __res = new AmbientNoise(res);
        return __res;
    }



    /// The side (`Side.Left` or `Side.Right`) of the hearing device currently being read.
    public Side  getSide() {
        int res = Native_welledex.INSTANCE.sdk_Noise_get_Side(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        // The raw int from the native side is mapped through Side.fromOrdinal; Java never sets the
        // side here.
        return Side.fromOrdinal(res);
    }



    /// The current noise reading state.
    public ReadNoiseState  getState() {
        int res = Native_welledex.INSTANCE.sdk_Noise_get_State(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return ReadNoiseState.fromOrdinal(res);
    }


    /// Reads 1- and 5-second ambient noise analysis result objects from the hearing device if the Noise object has been started.
    public void  read() {
        Native_welledex.INSTANCE.sdk_Noise_Read(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /// Initiates and begins an ambient noise analysis session on the hearing device.
    /**
     * @param omitNoiseLevel == true to omit read noise level result; otherwise, return only the read noise
     * level result.
     */
    public void  start(boolean omitNoiseLevel) {
        // The boolean is passed to the native side as a byte: 1 for true, 0 for false.
        Native_welledex.INSTANCE.sdk_Noise_Start(this.__object, (byte)(omitNoiseLevel ? 1 : 0));
        mono.embeddinator.Runtime.checkExceptions();
    }

    /// Stops the currently running or queued ambient noise analysis session.
    /**
     * The current analysis state reverts to `ReadNoiseState.NotStarted` and the Read command is subsequently ignored.
     */
    public void  stop() {
        Native_welledex.INSTANCE.sdk_Noise_Stop(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }


}
