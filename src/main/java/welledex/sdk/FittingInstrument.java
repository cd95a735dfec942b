/*
 * Wraps a native instrument object behind a pointer handle and converts each native read into a
 * Java value. Pointers become new wrapper objects or null, integer codes become constants through
 * fromOrdinal, and strings and ints pass straight through. Every instance method passes __object
 * as the first native argument and calls Runtime.checkExceptions right after the native call,
 * before any conversion or return. The two setters send either an authentication response object
 * or a failure message for the same handle.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class FittingInstrument {

    public Pointer __object;

    /**
     * Wraps an existing handle with no native call or check, so a NULL pointer is stored as is and
     * is passed on by every later method.
     */
    public FittingInstrument(Pointer __object) {
        this.__object = __object;
    }

    public FittingInstrument() {
        this.__object = Native_welledex.INSTANCE.sdk_FittingInstrument_new();
        Runtime.checkExceptions();

    }

    public AuthenticationRequest getAuthenticationRequest() {
        Pointer ret = Native_welledex.INSTANCE.sdk_FittingInstrument_get_AuthenticationRequest(__object);
        Runtime.checkExceptions();
        // A new wrapper is built on every call, so two calls give distinct Java objects even for
        // the same native pointer; a NULL result becomes null.
        return ret == Pointer.NULL ? null : new AuthenticationRequest(ret);
    }

    public BatteryLevel getBatteryLevel() {
        int ret = Native_welledex.INSTANCE.sdk_FittingInstrument_get_BatteryLevel(__object);
        Runtime.checkExceptions();
        // Conversion happens only after the exception check, so an integer from a failed call is
        // never turned into a constant.
        return BatteryLevel.fromOrdinal(ret);
    }

    public Configuration getEarSide() {
        int ret = Native_welledex.INSTANCE.sdk_FittingInstrument_get_EarSide(__object);
        Runtime.checkExceptions();
        return Configuration.fromOrdinal(ret);
    }

    public SelfFittingErrorState getErrors() {
        int ret = Native_welledex.INSTANCE.sdk_FittingInstrument_get_Errors(__object);
        Runtime.checkExceptions();
        return SelfFittingErrorState.fromOrdinal(ret);
    }

    public FeedbackSuppression getFeedbackSuppression() {
        Pointer ret = Native_welledex.INSTANCE.sdk_FittingInstrument_get_FeedbackSuppression(__object);
        Runtime.checkExceptions();
        return ret == Pointer.NULL ? null : new FeedbackSuppression(ret);
    }

    public String getFittingNetworkNodeAsBase64() {
        String ret = Native_welledex.INSTANCE.sdk_FittingInstrument_get_FittingNetworkNodeAsBase64(__object);
        Runtime.checkExceptions();
        return ret;
    }

    public FittingInstrumentFlows getFlows() {
        Pointer ret = Native_welledex.INSTANCE.sdk_FittingInstrument_get_Flows(__object);
        Runtime.checkExceptions();
        return ret == Pointer.NULL ? null : new FittingInstrumentFlows(ret);
    }

	public InSituControls getInSituControls() {
        Pointer ret = Native_welledex.INSTANCE.sdk_FittingInstrument_get_InSituControls(__object);
        Runtime.checkExceptions();
        return ret == Pointer.NULL ? null : new InSituControls(ret);
    }

    public Noise getNoise() {
        Pointer ret = Native_welledex.INSTANCE.sdk_FittingInstrument_get_Noise(__object);
        Runtime.checkExceptions();
        return ret == Pointer.NULL ? null : new Noise(ret);
    }

    public String getRawDFSData() {
        String ret = Native_welledex.INSTANCE.sdk_FittingInstrument_get_RawDFSData(__object);
        Runtime.checkExceptions();
        return ret;
    }

    /**
     * Returned as the raw native int; no range is enforced here.
     */
    public int getSaveProgress() {
        int ret = Native_welledex.INSTANCE.sdk_FittingInstrument_get_SaveProgress(__object);
        Runtime.checkExceptions();
        return ret;
    }

    public FittingInstrumentState getState() {
        int ret = Native_welledex.INSTANCE.sdk_FittingInstrument_get_State(__object);
        Runtime.checkExceptions();
        return FittingInstrumentState.fromOrdinal(ret);
    }

    public void setAuthenticationResponse(AuthenticationResponse value_0) {
        // A null response is sent as a null pointer instead of being rejected, so the native side
        // decides how a missing response is handled.
        Native_welledex.INSTANCE.sdk_FittingInstrument_set_AuthenticationResponse(__object, value_0 == null ? null : value_0.__object);
		Runtime.checkExceptions();
    }

    public void setAuthenticationResponseFailed(String message_0) {
        // The message is passed through unchanged, including null or empty strings.
        Native_welledex.INSTANCE.sdk_FittingInstrument_SetAuthenticationResponseFailed(__object, message_0);
		Runtime.checkExceptions();
    }
}
