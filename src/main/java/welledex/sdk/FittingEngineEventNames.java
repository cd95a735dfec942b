/*
 * Exposes named string values held on the native side through static getter and setter pairs, one
 * pair per name. Each method forwards straight to a matching function on Native_welledex.INSTANCE
 * and then calls Runtime.checkExceptions before it returns. Nothing is cached in Java, so every
 * get crosses the native boundary again and sees whatever the native side holds at that moment.
 * The two constructors only create or wrap a handle; the name accessors are all static and take no
 * handle.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class  FittingEngineEventNames {

	/**
	 * Raw native handle for this instance; it is public and reassignable, and it is stored as
	 * given or as returned by the native constructor.
	 */
	public Pointer __object; 
	 
	/**
	 * Wraps a handle obtained elsewhere without any native call or exception check, so a NULL or
	 * stale pointer is stored unchanged.
	 */
	public FittingEngineEventNames(Pointer __object) {
		this.__object = __object; 
	}
	
	/**
	 * Asks the native library for a fresh instance. The handle is assigned before the exception
	 * check, so if the check throws, construction fails and the caller never receives the object.
	 */
	public FittingEngineEventNames() {
		this.__object = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_new();
		Runtime.checkExceptions(); 
		 
	}
		

	
	/**
	 * Static, so no handle is passed and the result is whatever the native side holds for the
	 * class as a whole, converted to a Java String by the JNA mapping.
	 */
	public static String getFittingNamespace() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingNamespace();
		// Checked before the return so that a failed native read throws here instead of handing
		// back a value from a call that went wrong; every accessor in this class keeps this
		// call-then-check order.
		Runtime.checkExceptions(); 
		return ret;
	}
	
	/**
	 * The singular Program names and the plural Programs names below are separate native entries,
	 * so picking the wrong getter yields a different name.
	 */
	public static String getFittingEngine_ApplyGainsToProgramFailed() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_ApplyGainsToProgramFailed();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_ApplyGainsToProgramSuccess() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_ApplyGainsToProgramSuccess();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	/**
	 * Plural counterpart of the pair above, with the same Failed-then-Success order.
	 */
	public static String getFittingEngine_ApplyGainsToProgramsFailed() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_ApplyGainsToProgramsFailed();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_ApplyGainsToProgramsSuccess() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_ApplyGainsToProgramsSuccess();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	/**
	 * Calibration progress, state and status names come in Left and Right pairs, each backed by
	 * its own native function; code that works on one side has to call the getter for that side.
	 */
	public static String getFittingEngine_CalibrationProgressLeft() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_CalibrationProgressLeft();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_CalibrationProgressRight() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_CalibrationProgressRight();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_CalibrationStateLeft() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_CalibrationStateLeft();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_CalibrationStateRight() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_CalibrationStateRight();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_CalibrationStatusLeft() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_CalibrationStatusLeft();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_CalibrationStatusRight() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_CalibrationStatusRight();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	/**
	 * The failure and success names for factory reset are spelled differently (HearingInstruments
	 * against Instruments), so the pair cannot be found by swapping Failed for Success in a method
	 * name.
	 */
	public static String getFittingEngine_FactoryResetHearingInstrumentsFailed() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_FactoryResetHearingInstrumentsFailed();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_FactoryResetInstrumentsSuccess() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_FactoryResetInstrumentsSuccess();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_FittingSaveProgressChanged() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_FittingSaveProgressChanged();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_GainsGenerated() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_GainsGenerated();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_InSituState() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_InSituState();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	/**
	 * Noise level is split by side, while the measurement state below has a single name for both
	 * sides.
	 */
	public static String getFittingEngine_NoiseMeasurementNoiseLevelLeft() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_NoiseMeasurementNoiseLevelLeft();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_NoiseMeasurementNoiseLevelRight() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_NoiseMeasurementNoiseLevelRight();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_NoiseMeasurementState() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_NoiseMeasurementState();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_PatientNameUpdateFailed() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_PatientNameUpdateFailed();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	/**
	 * The success getter here says Updated while the failure getter above says Update, so the two
	 * names are not mirror images.
	 */
	public static String getFittingEngine_PatientNameUpdatedSuccess() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_PatientNameUpdatedSuccess();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	/**
	 * Singular Instrument in this success getter but plural Instruments in the failure getter
	 * below, and unlike the other pairs, Success comes before Failed here.
	 */
	public static String getFittingEngine_RebootHearingInstrumentSuccess() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_RebootHearingInstrumentSuccess();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_RebootHearingInstrumentsFailed() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_RebootHearingInstrumentsFailed();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	/**
	 * Credential-request names are also split by side, so each side must be looked up separately.
	 */
	public static String getFittingEngine_RequestingFittingAuthenticationCredentialsLeft() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_RequestingFittingAuthenticationCredentialsLeft();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_RequestingFittingAuthenticationCredentialsRight() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_RequestingFittingAuthenticationCredentialsRight();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_SavingFittingInHearingInstrumentsFailed() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_SavingFittingInHearingInstrumentsFailed();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	public static String getFittingEngine_SavingFittingInHearingInstrumentsSuccess() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_SavingFittingInHearingInstrumentsSuccess();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	/**
	 * Last getter. The setters that follow mirror the getters one to one, in the same order, 28 of
	 * each.
	 */
	public static String getFittingEngine_StateChanged() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngineEventNames_get_FittingEngine_StateChanged();
		Runtime.checkExceptions(); 
		return ret;
	}
	
	/**
	 * Writes the namespace on the native side. The value gets no Java-side check, so null or empty
	 * strings reach the native function unchanged and any rejection comes back only through the
	 * exception check that follows.
	 */
	public static void setFittingNamespace(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingNamespace(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_ApplyGainsToProgramFailed(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_ApplyGainsToProgramFailed(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_ApplyGainsToProgramSuccess(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_ApplyGainsToProgramSuccess(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_ApplyGainsToProgramsFailed(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_ApplyGainsToProgramsFailed(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_ApplyGainsToProgramsSuccess(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_ApplyGainsToProgramsSuccess(value);
		Runtime.checkExceptions(); 
	}
	
	/**
	 * Each side has its own setter, so changing the name for both sides takes two calls.
	 */
	public static void setFittingEngine_CalibrationProgressLeft(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_CalibrationProgressLeft(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_CalibrationProgressRight(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_CalibrationProgressRight(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_CalibrationStateLeft(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_CalibrationStateLeft(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_CalibrationStateRight(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_CalibrationStateRight(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_CalibrationStatusLeft(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_CalibrationStatusLeft(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_CalibrationStatusRight(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_CalibrationStatusRight(value);
		Runtime.checkExceptions(); 
	}
	
	/**
	 * Keeps the same spelling as its getter, HearingInstruments for failure and Instruments for
	 * success below.
	 */
	public static void setFittingEngine_FactoryResetHearingInstrumentsFailed(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_FactoryResetHearingInstrumentsFailed(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_FactoryResetInstrumentsSuccess(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_FactoryResetInstrumentsSuccess(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_FittingSaveProgressChanged(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_FittingSaveProgressChanged(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_GainsGenerated(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_GainsGenerated(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_InSituState(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_InSituState(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_NoiseMeasurementNoiseLevelLeft(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_NoiseMeasurementNoiseLevelLeft(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_NoiseMeasurementNoiseLevelRight(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_NoiseMeasurementNoiseLevelRight(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_NoiseMeasurementState(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_NoiseMeasurementState(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_PatientNameUpdateFailed(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_PatientNameUpdateFailed(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_PatientNameUpdatedSuccess(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_PatientNameUpdatedSuccess(value);
		Runtime.checkExceptions(); 
	}
	
	/**
	 * As with the getters, the reboot success setter uses the singular Instrument and the failure
	 * setter below uses the plural.
	 */
	public static void setFittingEngine_RebootHearingInstrumentSuccess(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_RebootHearingInstrumentSuccess(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_RebootHearingInstrumentsFailed(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_RebootHearingInstrumentsFailed(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_RequestingFittingAuthenticationCredentialsLeft(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_RequestingFittingAuthenticationCredentialsLeft(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_RequestingFittingAuthenticationCredentialsRight(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_RequestingFittingAuthenticationCredentialsRight(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_SavingFittingInHearingInstrumentsFailed(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_SavingFittingInHearingInstrumentsFailed(value);
		Runtime.checkExceptions(); 
	}
	
	public static void setFittingEngine_SavingFittingInHearingInstrumentsSuccess(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_SavingFittingInHearingInstrumentsSuccess(value);
		Runtime.checkExceptions(); 
	}
	
	/**
	 * Like every setter here it returns nothing, so a caller that needs the stored value must read
	 * it back through the matching getter.
	 */
	public static void setFittingEngine_StateChanged(String value) {
		Native_welledex.INSTANCE.sdk_FittingEngineEventNames_set_FittingEngine_StateChanged(value);
		Runtime.checkExceptions(); 
	}
}
