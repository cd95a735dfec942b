/*
 * Wraps a native Gains object held as the pointer __object and moves data across the native
 * boundary through Native_welledex. Scalar members go straight through: JSON as a string, the
 * speech-weighted flag as a byte. The four target lists and the two placement queries come back as
 * a MonoEmbedArray of object pointers, which each getter copies into a fresh Gain[]. Each setter
 * packs a Gain[] into a newly allocated pointer array the same way in reverse. Every native call
 * is followed by Runtime.checkExceptions before any result is read.
 */
package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class Gains {
	/**
	 * Handle to the native object; every method passes it as the first native argument, and the
	 * setters read this same field from each Gain they pack.
	 */
	public Pointer __object;
	/**
	 * Adopts an existing handle without any native call, so this wrapper shares that native object
	 * rather than creating one.
	 */
	public Gains(Pointer obj) { __object = obj; }
	
	public Gains() {
		// Allocates a new native object; the handle is stored before checkExceptions runs.
		__object = Native_welledex.INSTANCE.sdk_Gains_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void fromJson(String value) { 
		// Passes the string and this handle to the native FromJson call; nothing comes back, so
		// the only follow-up is the checkExceptions call.
		Native_welledex.INSTANCE.sdk_Gains_FromJson(__object, value); 
		mono.embeddinator.Runtime.checkExceptions();
	}

	public String getJson() { 
		String result = Native_welledex.INSTANCE.sdk_Gains_get_Json(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return result; 
	}

	/**
	 * Getter pattern shared by the other five array methods: the native result holds a GArray
	 * whose len gives the element count and whose data holds that many pointers.
	 */
	public Gain[] getLeftTarget() {
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray gc_result = Native_welledex.INSTANCE.sdk_Gains_get_LeftTarget(__object);
		
		
		// Runs before gc_result.array is touched, so the array is only read once the native call
		// has been checked.
		mono.embeddinator.Runtime.checkExceptions();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray array_result = gc_result.array;
		int element_size = array_result.element_size;
		int length = array_result.len;

		Gain[] java_result;
		// An empty result skips reading data altogether and returns a zero-length array, never
		// null.
		if (length == 0) {
			java_result = new Gain[0];
		} else {
			Pointer[] managed_array = new Pointer[length];
			// Copies len pointers starting at offset 0; e.g. len 3 reads three pointer-sized
			// slots, 24 bytes where pointers are 8 bytes.
			array_result.data.read(0, managed_array, 0, length);

			java_result = new Gain[length];
			
			
			for (int i = 0; i < length; i++) {
				Pointer local_array_result = managed_array[i];
		        // A NULL slot stays a null element, so callers must expect null entries; any other
		        // slot is wrapped in a new Gain sharing that native object.
		        java_result[i] = local_array_result == Pointer.NULL ? null : new Gain(local_array_result);
            }
		}

		return java_result;
	}

	/**
	 * This and the two right-side getters below unpack their result exactly as getLeftTarget does;
	 * only the native getter they call differs.
	 */
	public Gain[] getLeftTargetForDevice() {
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray gc_result = Native_welledex.INSTANCE.sdk_Gains_get_LeftTargetForDevice(__object);
		
		
		mono.embeddinator.Runtime.checkExceptions();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray array_result = gc_result.array;
		int element_size = array_result.element_size;
		int length = array_result.len;

		Gain[] java_result;
		if (length == 0) {
			java_result = new Gain[0];
		} else {
			Pointer[] managed_array = new Pointer[length];
			array_result.data.read(0, managed_array, 0, length);

			java_result = new Gain[length];
			
			
			for (int i = 0; i < length; i++) {
				Pointer local_array_result = managed_array[i];
		        java_result[i] = local_array_result == Pointer.NULL ? null : new Gain(local_array_result);
            }
		}

		return java_result;
	}

	public Gain[] getRightTarget() {
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray gc_result = Native_welledex.INSTANCE.sdk_Gains_get_RightTarget(__object);
		
		
		mono.embeddinator.Runtime.checkExceptions();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray array_result = gc_result.array;
		int element_size = array_result.element_size;
		int length = array_result.len;

		Gain[] java_result;
		if (length == 0) {
			java_result = new Gain[0];
		} else {
			Pointer[] managed_array = new Pointer[length];
			array_result.data.read(0, managed_array, 0, length);

			java_result = new Gain[length];
			
			
			for (int i = 0; i < length; i++) {
				Pointer local_array_result = managed_array[i];
		        java_result[i] = local_array_result == Pointer.NULL ? null : new Gain(local_array_result);
            }
		}

		return java_result;
	}

	public Gain[] getRightTargetForDevice() {
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray gc_result = Native_welledex.INSTANCE.sdk_Gains_get_RightTargetForDevice(__object);
		
		
		mono.embeddinator.Runtime.checkExceptions();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray array_result = gc_result.array;
		int element_size = array_result.element_size;
		int length = array_result.len;

		Gain[] java_result;
		if (length == 0) {
			java_result = new Gain[0];
		} else {
			Pointer[] managed_array = new Pointer[length];
			array_result.data.read(0, managed_array, 0, length);

			java_result = new Gain[length];
			
			
			for (int i = 0; i < length; i++) {
				Pointer local_array_result = managed_array[i];
		        java_result[i] = local_array_result == Pointer.NULL ? null : new Gain(local_array_result);
            }
		}

		return java_result;
	}

	public boolean getSpeechWeightedTargets() { 
		// The native flag comes back as a number; any nonzero value reads as true.
		boolean result = Native_welledex.INSTANCE.sdk_Gains_get_SpeechWeightedTargets(__object) != 0;
		mono.embeddinator.Runtime.checkExceptions();
		return result; 
	}

	/**
	 * The side is sent as its integer value, so a null side throws before any native call. The
	 * result is unpacked like getLeftTarget.
	 */
	public Gain[] placementTarget(Side side) {
		int unmapped_side = side.getValue();
		
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray gc_result = Native_welledex.INSTANCE.sdk_Gains_PlacementTarget(__object, unmapped_side);
		
		mono.embeddinator.Runtime.checkExceptions();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray array_result = gc_result.array;
		int element_size = array_result.element_size;
		int length = array_result.len;

		Gain[] java_result;
		if (length == 0) {
			java_result = new Gain[0];
		} else {
			Pointer[] managed_array = new Pointer[length];
			array_result.data.read(0, managed_array, 0, length);

			java_result = new Gain[length];
			
			
			for (int i = 0; i < length; i++) {
				Pointer local_array_result = managed_array[i];
		        java_result[i] = local_array_result == Pointer.NULL ? null : new Gain(local_array_result);
            }
		}

		return java_result;
	}

	/**
	 * The side is sent as its integer value, so a null side throws before any native call. The
	 * result is unpacked like getLeftTarget.
	 */
	public Gain[] placementTargetForDevice(Side side) {
		int unmapped_side = side.getValue();
		
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray gc_result = Native_welledex.INSTANCE.sdk_Gains_PlacementTargetForDevice(__object, unmapped_side);
		
		mono.embeddinator.Runtime.checkExceptions();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray array_result = gc_result.array;
		int element_size = array_result.element_size;
		int length = array_result.len;

		Gain[] java_result;
		if (length == 0) {
			java_result = new Gain[0];
		} else {
			Pointer[] managed_array = new Pointer[length];
			array_result.data.read(0, managed_array, 0, length);

			java_result = new Gain[length];
			
			
			for (int i = 0; i < length; i++) {
				Pointer local_array_result = managed_array[i];
		        java_result[i] = local_array_result == Pointer.NULL ? null : new Gain(local_array_result);
            }
		}

		return java_result;
	}

	/**
	 * Setter pattern shared by the other three setters: a null array throws NullPointerException
	 * at value.length before anything is allocated or sent.
	 */
	public void setLeftTarget(Gain[] value) {
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue gc_value = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
		Pointer[] arraybuf = new Pointer[value.length];
		for (int i = 0; i < value.length; i++) {
            Gain obj = value[i];
            // Null elements are sent as NULL slots, mirroring how the getters turn NULL slots back
            // into null.
            arraybuf[i] = (obj == null) ? Pointer.NULL : obj.__object;
        }

		gc_value.array = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
		// Each slot holds one native pointer, so the byte size below scales with
		// Native.POINTER_SIZE.
		gc_value.array.element_size = Native.POINTER_SIZE;
		gc_value.array.len = value.length;
        // JNA Memory rejects a size of zero, so an empty array still allocates one slot; e.g. 0
        // gains gives 8 bytes with len 0, and 3 gains gives 24 bytes, on 8-byte pointers.
        gc_value.array.data = new Memory(gc_value.array.element_size * Math.max(1, value.length));
		// Writes exactly value.length pointers, so for an empty array nothing is written.
		gc_value.array.data.write(0, arraybuf, 0, value.length);
		// The struct is passed by value, and the Memory buffer it points to is the one just
		// filled.
		Native_welledex.INSTANCE.sdk_Gains_set_LeftTarget(__object, gc_value);
		
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setLeftTargetForDevice(Gain[] value) {
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue gc_value = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
		Pointer[] arraybuf = new Pointer[value.length];
		for (int i = 0; i < value.length; i++) {
            Gain obj = value[i];
            arraybuf[i] = (obj == null) ? Pointer.NULL : obj.__object;
        }

		gc_value.array = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
		gc_value.array.element_size = Native.POINTER_SIZE;
		gc_value.array.len = value.length;
        gc_value.array.data = new Memory(gc_value.array.element_size * Math.max(1, value.length));
		gc_value.array.data.write(0, arraybuf, 0, value.length);
		Native_welledex.INSTANCE.sdk_Gains_set_LeftTargetForDevice(__object, gc_value);
		
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setRightTarget(Gain[] value) {
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue gc_value = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
		Pointer[] arraybuf = new Pointer[value.length];
		for (int i = 0; i < value.length; i++) {
            Gain obj = value[i];
            arraybuf[i] = (obj == null) ? Pointer.NULL : obj.__object;
        }

		gc_value.array = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
		gc_value.array.element_size = Native.POINTER_SIZE;
		gc_value.array.len = value.length;
        gc_value.array.data = new Memory(gc_value.array.element_size * Math.max(1, value.length));
		gc_value.array.data.write(0, arraybuf, 0, value.length);
		Native_welledex.INSTANCE.sdk_Gains_set_RightTarget(__object, gc_value);
		
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setRightTargetForDevice(Gain[] value) {
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue gc_value = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
		Pointer[] arraybuf = new Pointer[value.length];
		for (int i = 0; i < value.length; i++) {
            Gain obj = value[i];
            arraybuf[i] = (obj == null) ? Pointer.NULL : obj.__object;
        }

		gc_value.array = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
		gc_value.array.element_size = Native.POINTER_SIZE;
		gc_value.array.len = value.length;
        gc_value.array.data = new Memory(gc_value.array.element_size * Math.max(1, value.length));
		gc_value.array.data.write(0, arraybuf, 0, value.length);
		Native_welledex.INSTANCE.sdk_Gains_set_RightTargetForDevice(__object, gc_value);
		
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setSpeechWeightedTargets(boolean value) {
		// Encodes the flag as byte 1 or 0, matching the nonzero test in getSpeechWeightedTargets.
		Native_welledex.INSTANCE.sdk_Gains_set_SpeechWeightedTargets(__object, (byte) (value ? 1 : 0));
		mono.embeddinator.Runtime.checkExceptions();
	}

}
