/*
 * Java handle to a native Auracast broadcast manager: it scans for streams, lists those found, and
 * starts or stops listening to one, optionally with a password. Status getters turn native int
 * codes into AuracastScanStatus and AuracastStreamStatus values through fromOrdinal, and stream
 * handles go both ways as ScannedAuracastStream wrappers around native pointers. The native
 * pointer lives in the __object field inherited from PlatformNotify, which every method passes to
 * its native function before checking exceptions.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class AuracastManager extends PlatformNotify {

    public AuracastManager (Pointer obj) { super(obj); }

    public AuracastManager () {
        // Java requires the super call first, so the superclass constructor runs with null and the
        // native instance is created and stored in __object only after it returns.
        super(null);
        this.__object = Native_welledex.INSTANCE.sdk_AuracastManager_new();
        mono.embeddinator.Runtime.checkExceptions();
    }

    public ScannedAuracastStream getActiveAuracastStream () {
        Pointer ret = Native_welledex.INSTANCE.sdk_AuracastManager_get_ActiveAuracastStream(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return (ret == Pointer.NULL) ? null : new ScannedAuracastStream(ret);
    }

    public ScannedAuracastStream[] getFoundAuracastStreams () {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray ret = Native_welledex.INSTANCE.sdk_AuracastManager_get_FoundAuracastStreams(this.__object);
        mono.embeddinator.Runtime.checkExceptions();

        int len = ret.array.len;
        // An empty result returns early; otherwise each pointer in the buffer is wrapped, and null
        // pointers yield null entries.
        if (len == 0)
            return new ScannedAuracastStream[0];

        Pointer[] pointers = new Pointer[len];
        ret.array.data.read(0, pointers, 0, len);
        ScannedAuracastStream[] streams = new ScannedAuracastStream[len];
        for (int i = 0; i < len; i++) {
            Pointer pointer = pointers[i];

            streams[i] = (pointer == Pointer.NULL) ? null : new ScannedAuracastStream(pointer);
        }

        return streams;
    }

    public AuracastScanStatus getScanStatus () {
        int ret = Native_welledex.INSTANCE.sdk_AuracastManager_get_ScanStatus(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return AuracastScanStatus.fromOrdinal(ret);
    }

    public AuracastStreamStatus getStreamStatus () {
        int ret = Native_welledex.INSTANCE.sdk_AuracastManager_get_StreamStatus(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return AuracastStreamStatus.fromOrdinal(ret);
    }

    public void initialize (int applicationAppId, int streamAppId) {
        // Both ids are passed through unchanged; nothing on the Java side requires this to run
        // before scanning or streaming.
        Native_welledex.INSTANCE.sdk_AuracastManager_Initialize(this.__object, applicationAppId, streamAppId);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public boolean isAuracastStreamPasswordValid (String password) {
        byte ret = Native_welledex.INSTANCE.sdk_AuracastManager_IsAuracastStreamPasswordValid(this.__object, password);
        mono.embeddinator.Runtime.checkExceptions();
        // The native result is a byte; any nonzero value means valid.
        return ret != 0;
    }

    public void startScanning () {
        Native_welledex.INSTANCE.sdk_AuracastManager_StartScanning(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void startStreaming (ScannedAuracastStream broadcaster, String password) {
        // A null broadcaster is sent as a null pointer rather than rejected here.
        Native_welledex.INSTANCE.sdk_AuracastManager_StartStreaming(this.__object, ((broadcaster == null) ? null : broadcaster.__object), password);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void stopScanning () {
        Native_welledex.INSTANCE.sdk_AuracastManager_StopScanning(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public void stopStreaming () {
        Native_welledex.INSTANCE.sdk_AuracastManager_StopStreaming(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }
}
