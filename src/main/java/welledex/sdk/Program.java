/*
 * Wraps a native program object through the __object handle inherited from PlatformNotify, and
 * exposes its settings through getters and four setters. Each accessor passes __object to the
 * matching Native_welledex function and calls Runtime.checkExceptions immediately afterwards.
 * Getters turn ints into wrapper types through fromOrdinal and bytes into booleans. Setters send
 * enum wrappers down as their getValue ints. The default values come from their own native getters
 * and have no setters; only the current noise reduction, speech focus, wind noise reduction and
 * name can be written.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class Program extends PlatformNotify {

	/**
	 * Passes an existing native handle to the superclass without creating a native object.
	 */
	public Program(Pointer __object) {
		super(__object);
	}

	public Program() {
		// Java requires super to run first, so the superclass receives null. The real handle is
		// assigned only after sdk_Program_new returns, which means the superclass constructor
		// always sees a null handle on this path.
		super(null);
		this.__object = Native_welledex.INSTANCE.sdk_Program_new();
		Runtime.checkExceptions();
	}

	public LegacyAccessoryType getAccessoryType() {
		int __result = Native_welledex.INSTANCE.sdk_Program_get_AccessoryType(__object);
		Runtime.checkExceptions();
		LegacyAccessoryType __result1 = LegacyAccessoryType.fromOrdinal(__result);
		return __result1;
	}

	public ProgramCategory getCategory() {
		int __result = Native_welledex.INSTANCE.sdk_Program_get_Category(__object);
		Runtime.checkExceptions();
		ProgramCategory __result1 = ProgramCategory.fromOrdinal(__result);
		return __result1;
	}

	public NoiseReductionState getDefaultNoiseReduction() {
		int __result = Native_welledex.INSTANCE.sdk_Program_get_DefaultNoiseReduction(__object);
		Runtime.checkExceptions();
		NoiseReductionState __result1 = NoiseReductionState.fromOrdinal(__result);
		return __result1;
	}

	public SpeechFocusState getDefaultSpeechFocus() {
		int __result = Native_welledex.INSTANCE.sdk_Program_get_DefaultSpeechFocus(__object);
		Runtime.checkExceptions();
		SpeechFocusState __result1 = SpeechFocusState.fromOrdinal(__result);
		return __result1;
	}

	public WindNoiseReductionState getDefaultWindNoiseReduction() {
		int __result = Native_welledex.INSTANCE.sdk_Program_get_DefaultWindNoiseReduction(__object);
		Runtime.checkExceptions();
		WindNoiseReductionState __result1 = WindNoiseReductionState.fromOrdinal(__result);
		return __result1;
	}

	public Environment getEnvironment() {
		int __result = Native_welledex.INSTANCE.sdk_Program_get_Environment(__object);
		Runtime.checkExceptions();
		Environment __result1 = Environment.fromOrdinal(__result);
		return __result1;
	}

	public boolean getIsAutoProgram() {
		byte __result = Native_welledex.INSTANCE.sdk_Program_get_IsAutoProgram(__object);
		Runtime.checkExceptions();
		// Any nonzero byte means true, and only 0 means false.
		return (__result != 0);
	}

	public boolean getIsStreamingProgram() {
		byte __result = Native_welledex.INSTANCE.sdk_Program_get_IsStreamingProgram(__object);
		Runtime.checkExceptions();
		return (__result != 0);
	}

	public String getName() {
		String __result = Native_welledex.INSTANCE.sdk_Program_get_Name(__object);
		Runtime.checkExceptions();
		return __result;
	}

	public NoiseReductionState getNoiseReduction() {
		int __result = Native_welledex.INSTANCE.sdk_Program_get_NoiseReduction(__object);
		Runtime.checkExceptions();
		NoiseReductionState __result1 = NoiseReductionState.fromOrdinal(__result);
		return __result1;
	}

	public int getProgramIndex() {
		int __result = Native_welledex.INSTANCE.sdk_Program_get_ProgramIndex(__object);
		Runtime.checkExceptions();
		// The index is passed through as a raw int, with no range check on this side.
		return __result;
	}

	public SpeechFocusState getSpeechFocus() {
		int __result = Native_welledex.INSTANCE.sdk_Program_get_SpeechFocus(__object);
		Runtime.checkExceptions();
		SpeechFocusState __result1 = SpeechFocusState.fromOrdinal(__result);
		return __result1;
	}

	public WindNoiseReductionState getWindNoiseReduction() {
		int __result = Native_welledex.INSTANCE.sdk_Program_get_WindNoiseReduction(__object);
		Runtime.checkExceptions();
		WindNoiseReductionState __result1 = WindNoiseReductionState.fromOrdinal(__result);
		return __result1;
	}

	public void setName(String value) {
		// The name goes to native code as given, with no null or length check in Java.
		Native_welledex.INSTANCE.sdk_Program_set_Name(__object, value);
		Runtime.checkExceptions();
	}

	public void setNoiseReduction(NoiseReductionState value) {
		// getValue runs before the native call, so a null argument throws NullPointerException in
		// Java and native code is never reached.
		int value_ = value.getValue();
		Native_welledex.INSTANCE.sdk_Program_set_NoiseReduction(__object, value_);
		Runtime.checkExceptions();
	}

	public void setSpeechFocus(SpeechFocusState value) {
		int value_ = value.getValue();
		Native_welledex.INSTANCE.sdk_Program_set_SpeechFocus(__object, value_);
		Runtime.checkExceptions();
	}

	public void setWindNoiseReduction(WindNoiseReductionState value) {
		int value_ = value.getValue();
		Native_welledex.INSTANCE.sdk_Program_set_WindNoiseReduction(__object, value_);
		Runtime.checkExceptions();
	}
}
