/*
 * Wraps a native object held through a JNA Pointer, exposing a configuration string, a
 * completeness flag and left and right DetectedInstrument slots. Each accessor makes one
 * Native_welledex call on __object, then calls mono.embeddinator.Runtime.checkExceptions() before
 * returning or using the result. Instruments cross the boundary as handles: getters wrap them and
 * setters unwrap them.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class DetectedSystem {

	/**
	 * Handle passed to every native call; the no-argument constructor fills it from
	 * sdk_DetectedSystem_new, while the Pointer constructor stores the given handle without
	 * checks.
	 */
	public Pointer __object;

	public DetectedSystem(Pointer handle) {
		__object = handle;
	}

	public DetectedSystem() {
		__object = Native_welledex.INSTANCE.sdk_DetectedSystem_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public String getConfiguration() {
		String __value = Native_welledex.INSTANCE.sdk_DetectedSystem_get_Configuration(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __value;
	}

	public boolean getIsComplete() {
		byte __value = Native_welledex.INSTANCE.sdk_DetectedSystem_get_IsComplete(__object);
		mono.embeddinator.Runtime.checkExceptions();
		// Any nonzero byte reads as true, so a stored 2 gives true just as 1 does.
		return __value != 0;
	}

	public DetectedInstrument getLeftInstrument() {
		Pointer __value = Native_welledex.INSTANCE.sdk_DetectedSystem_get_LeftInstrument(__object);
		mono.embeddinator.Runtime.checkExceptions();
		// A null handle maps to null; otherwise each call builds a fresh wrapper, so two calls
		// give distinct Java objects over the same handle.
		if (__value == Pointer.NULL) return null;
		return new DetectedInstrument(__value);
	}

	public DetectedInstrument getRightInstrument() {
		Pointer __value = Native_welledex.INSTANCE.sdk_DetectedSystem_get_RightInstrument(__object);
		mono.embeddinator.Runtime.checkExceptions();
		if (__value == Pointer.NULL) return null;
		return new DetectedInstrument(__value);
	}

	public void setConfiguration(String value) {
		Native_welledex.INSTANCE.sdk_DetectedSystem_set_Configuration(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setIsComplete(boolean value) {
		Native_welledex.INSTANCE.sdk_DetectedSystem_set_IsComplete(__object, (byte) (value ? 1 : 0));
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setLeftInstrument(DetectedInstrument value) {
		// A null instrument is sent as a null pointer instead of reading value.__object, which
		// would throw.
		Native_welledex.INSTANCE.sdk_DetectedSystem_set_LeftInstrument(__object, value == null ? null : value.__object);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setRightInstrument(DetectedInstrument value) {
		Native_welledex.INSTANCE.sdk_DetectedSystem_set_RightInstrument(__object, value == null ? null : value.__object);
		mono.embeddinator.Runtime.checkExceptions();
	}
}
