/*
 * Wraps a native fitting engine object for audiometry and instrument configuration, behind the
 * inherited __object handle. Every method passes that handle to a matching function on
 * Native_welledex.INSTANCE and then calls mono.embeddinator.Runtime.checkExceptions before using
 * any result. Returned pointers become new wrapper objects, or null when the native side returns
 * Pointer.NULL. Returned bytes become booleans, and returned ints become FittingEngineErrorState
 * or FittingEngineState values. Either construct the engine with new FittingEngine() or wrap an
 * existing handle before calling anything else, because every call reads __object.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

/**
 * Provides audiometry and configuration of instruments 
 */
public class FittingEngine extends PlatformNotify
{
	/**
	 * Wraps a handle that already exists and creates no new native object, so the caller decides
	 * which native engine this instance talks to.
	 */
	public FittingEngine(Pointer handle) {
		super(handle);
	}

	/**
	 * A null gains argument is sent as a null pointer instead of failing in Java. The scaled flag
	 * crosses the boundary as a byte, 1 for true and 0 for false.
	 */
	public void applyGains(Gains gains, boolean scaled) {
		Native_welledex.INSTANCE.sdk_FittingEngine_ApplyGains(__object, (gains == null ? null : gains.__object), (byte)(scaled ? 1 : 0));
		// The exception check runs straight after the native call, so a failure inside ApplyGains
		// is handled before this method returns.
		mono.embeddinator.Runtime.checkExceptions();
	}
	/** Gets the object containing parameters to update the patient record. */
	public UpdatePatientRequest getUpdatePatientRequestObject() {
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_GetUpdatePatientRequestObject(__object);
		mono.embeddinator.Runtime.checkExceptions();
		// Pointer.NULL means the native side has no request object, so the method returns null
		// instead of wrapping an empty handle.
		if (ret == Pointer.NULL)
			return null;
		return new UpdatePatientRequest(ret);
	}

	/** Creates a FittingEngine instance. */
	public FittingEngine() {
		// The superclass is built with no handle. The native engine is created on the next line
		// and its handle is stored in __object afterwards, so __object stays null until
		// sdk_FittingEngine_new returns.
		super((Pointer)null);
		this.__object = Native_welledex.INSTANCE.sdk_FittingEngine_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	/**
	 * Same as the two-argument applyGains, but it calls the _1 native variant. timeoutInSeconds is
	 * passed through without any check here, so zero or negative values are left to the native
	 * side.
	 */
	public void applyGains(Gains gains, boolean scaled, int timeoutInSeconds) {
		Native_welledex.INSTANCE.sdk_FittingEngine_ApplyGains_1(__object, (gains == null ? null : gains.__object), (byte)(scaled ? 1 : 0), timeoutInSeconds);
		mono.embeddinator.Runtime.checkExceptions();
	}

	/** Gets the object containing parameters to update the patient record for the given patient details. */
	public UpdatePatientRequest getUpdatePatientRequestObject(String patientFileName, String patientID, String firstName, String lastName) {
		// The four strings go to the native side exactly as given, including null.
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_GetUpdatePatientRequestObject_1(__object, patientFileName, patientID, firstName, lastName);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		return new UpdatePatientRequest(ret);
	}

	/** Notifies that ADK files have been copied to ADK path. */
	public void adkFilesCopiedToAdkFilesPath() {
		Native_welledex.INSTANCE.sdk_FittingEngine_AdkFilesCopiedToAdkFilesPath(__object);
		mono.embeddinator.Runtime.checkExceptions();
	}

	/**
	 * gender is dereferenced before the native call, so a null gender throws NullPointerException.
	 * A null audiograms is allowed and is sent as a null pointer.
	 */
	public Gains calculateGains(Gender gender, int age, Audiograms audiograms, boolean isScaled) {
		int genderValue = gender.getValue();
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_CalculateGains(__object, genderValue, age, (audiograms == null ? null : audiograms.__object), (byte)(isScaled ? 1 : 0));
		mono.embeddinator.Runtime.checkExceptions();
		// A null native result becomes a null Gains, so callers must check for null before reading
		// gains.
		if (ret == Pointer.NULL)
			return null;
		return new Gains(ret);
	}

	public void detect(DhrChallenge challenge) {
		Native_welledex.INSTANCE.sdk_FittingEngine_Detect(__object, (challenge == null ? null : challenge.__object));
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void disposeFittingEngine() {
		Native_welledex.INSTANCE.sdk_FittingEngine_DisposeFittingEngine(__object);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public String getAdkFilesPath() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_AdkFilesPath(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public Audiograms getAppliedAudiograms() {
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_AppliedAudiograms(__object);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		return new Audiograms(ret);
	}

	public Gains getAppliedGains() {
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_AppliedGains(__object);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		return new Gains(ret);
	}

	public Audiograms getDefaultAudiograms() {
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_DefaultAudiograms(__object);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		return new Audiograms(ret);
	}

	public Gains getDefaultGains() {
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_DefaultGains(__object);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		return new Gains(ret);
	}

	public Audiograms getDetectedAudiograms() {
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_DetectedAudiograms(__object);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		return new Audiograms(ret);
	}

	public Gains getDetectedGains() {
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_DetectedGains(__object);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		return new Gains(ret);
	}

	public FittingEngineErrorState getErrorState() {
		// The native engine reports its error state as an int. FittingEngineErrorState.fromOrdinal
		// maps known ids to their shared constants, for example 4 to HIsNotConnectedWithADK. An
		// unknown id such as 42 gets a new instance instead of an exception.
		int __returnValue = Native_welledex.INSTANCE.sdk_FittingEngine_get_ErrorState(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return FittingEngineErrorState.fromOrdinal(__returnValue);
	}

	public String getHIsModelName() {
		String ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_HIsModelName(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public boolean getIsDigitalFeedbackSuppressionSupported() {
		// Any nonzero byte counts as true, so a native value of 2 also gives true.
		byte ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_IsDigitalFeedbackSuppressionSupported(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret != 0;
	}

	public boolean getIsNoahESSupported() {
		byte ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_IsNoahESSupported(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret != 0;
	}

	/** Gets if the engine is saving hearing instruments. */
	public boolean getIsSaving() {
		byte ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_IsSaving(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret != 0;
	}

	public FittingInstrument getLeft() {
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_Left(__object);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		return new FittingInstrument(ret);
	}

	/** Gets the minimum battery level. */
	public int getMinimumBatteryLevel() {
		int ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_MinimumBatteryLevel(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	/** Gets the monitor interval. */
	public int getMonitorInterval() {
		int ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_MonitorInterval(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public String getPatientName() {
		// The patient name is read through the _1 native variant, not through a property getter as
		// most other getters here are.
		String ret = Native_welledex.INSTANCE.sdk_FittingEngine_GetPatientName_1(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public FittingInstrument getRight() {
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_Right(__object);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		return new FittingInstrument(ret);
	}

	public boolean getShouldCopyAdkFiles() {
		byte ret = Native_welledex.INSTANCE.sdk_FittingEngine_get_ShouldCopyAdkFiles(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret != 0;
	}

	public String[] getStandardAudiogramNames() {
		// The native getter returns an embedded array descriptor. Its GArray holds the element
		// count in len and the string data pointer in data.
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray arrayTData = Native_welledex.INSTANCE.sdk_FittingEngine_get_StandardAudiogramNames(__object);
		mono.embeddinator.Runtime.checkExceptions();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray array = arrayTData.array;
		int itemSize = array.element_size;
		int length = array.len;
		// Reads exactly len strings from data, starting at offset 0. For example, len 3 gives a
		// three-element Java array, and len 0 gives an empty one.
		return arrayTData.array.data.getStringArray(0, length);
	}

	public FittingEngineState getState() {
		int __returnValue = Native_welledex.INSTANCE.sdk_FittingEngine_get_State(__object);
		mono.embeddinator.Runtime.checkExceptions();
		// Converted with FittingEngineState.fromOrdinal, just as getErrorState converts its value.
		return FittingEngineState.fromOrdinal(__returnValue);
	}

	/**
	 * Gets the instrument associated with a specified instrument configuration.
	 */
	public FittingInstrument instrumentForConfiguration(Configuration configuration) {
		// configuration is dereferenced to get its int value, so a null argument throws
		// NullPointerException before any native call is made.
		int configurationValue = configuration.getValue();
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_InstrumentForConfiguration(__object, configurationValue);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		return new FittingInstrument(ret);
	}

	/**
	 * Gets the instrument associated with a specified instrument side.
	 */
	public FittingInstrument instrumentForSide(Side side) {
		// side is unwrapped to its int value in the same way, so null fails here. Pointer.NULL
		// from the native side returns null, meaning no instrument on that side.
		int sideValue = side.getValue();
		Pointer ret = Native_welledex.INSTANCE.sdk_FittingEngine_InstrumentForSide(__object, sideValue);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		return new FittingInstrument(ret);
	}

	public boolean isUsingSpeechWeigtedGains() {
		byte ret = Native_welledex.INSTANCE.sdk_FittingEngine_IsUsingSpeechWeigtedGains(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret != 0;
	}

	public void rebootHearingInstruments() {
		Native_welledex.INSTANCE.sdk_FittingEngine_RebootHearingInstruments(__object);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void resetGainsToDefault() {
		Native_welledex.INSTANCE.sdk_FittingEngine_ResetGainsToDefault(__object);
		mono.embeddinator.Runtime.checkExceptions();
	}

	/**
	 * Saves the settings to the hearing instruments.
	 */
	public void save() {
		// The native save is called synchronously. getIsSaving reports the engine's saving flag
		// from the native side.
		Native_welledex.INSTANCE.sdk_FittingEngine_Save(__object);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setAudiograms(Audiograms audiograms) {
		// A null audiograms is sent as a null pointer. What that means is decided by the native
		// engine.
		Native_welledex.INSTANCE.sdk_FittingEngine_SetAudiograms(__object, (audiograms == null ? null : audiograms.__object));
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setAudiogramsForUpdatePatientRequest(Audiograms audiograms) {
		// Same null handling as setAudiograms, but a separate native function receives it.
		Native_welledex.INSTANCE.sdk_FittingEngine_SetAudiogramsForUpdatePatientRequest(__object, (audiograms == null ? null : audiograms.__object));
		mono.embeddinator.Runtime.checkExceptions();
	}

	/** Sets the minimum battery level. */
	public void setMinimumBatteryLevel(int value) {
		// The int is passed without any range check in Java.
		Native_welledex.INSTANCE.sdk_FittingEngine_set_MinimumBatteryLevel(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	/** Sets the monitor interval. */
	public void setMonitorInterval(int value) {
		// Like the battery level, the interval is passed through unchecked.
		Native_welledex.INSTANCE.sdk_FittingEngine_set_MonitorInterval(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setPatientName(String patientName) {
		Native_welledex.INSTANCE.sdk_FittingEngine_SetPatientName(__object, patientName);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setStandardAudiogramPoints(String audiogramName, Audiogram audiogram) {
		// A null audiogram is sent as a null pointer. audiogramName is passed as given, so it must
		// match a name the native side accepts, such as one returned by getStandardAudiogramNames.
		Native_welledex.INSTANCE.sdk_FittingEngine_SetStandardAudiogramPoints(__object, audiogramName, (audiogram == null ? null : audiogram.__object));
		mono.embeddinator.Runtime.checkExceptions();
	}

}
