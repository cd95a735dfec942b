/*
 * Wraps a native default-fitting-settings object: audiogram points and gains as arrays of wrapper
 * objects, an id, a boolean flag, and two data properties readable both as String and as raw
 * bytes. Object arrays cross the boundary as pointer arrays inside a MonoEmbedArray. They are
 * copied out into new wrappers on read and built from wrapper handles on write. The byte-array
 * getters have no matching setters here, so those properties are written only through their String
 * setters. Each native call is followed by Runtime.checkExceptions.
 */
package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;
import mono.embeddinator.Runtime.RuntimeLibrary.GArray;
import mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray;

public class DefaultFittingSettings {
	public Pointer __object;
		
	public DefaultFittingSettings(Pointer obj) 
	{
		__object = obj;
	}
			
	public DefaultFittingSettings()
	{
		__object = Native_welledex.INSTANCE.sdk_DefaultFittingSettings_new();
		Runtime.checkExceptions();
	}	
	
	
	/**
	 * Copies len pointers out of the returned array's data. An empty array returns at once without
	 * reading data, and a null pointer becomes a null entry rather than a wrapper.
	 */
	public AudiogramPoint[] getDefaultAudiogramPoints()
	{
		MonoEmbedArray embedArray = Native_welledex.INSTANCE.sdk_DefaultFittingSettings_get_DefaultAudiogramPoints(__object);
		Runtime.checkExceptions();
		GArray garray = embedArray.array;
		final int size = garray.element_size;
		final int length = garray.len;
		if (length == 0)
			return new AudiogramPoint[0];
		Pointer[] result = new Pointer[length];
		garray.data.read(0L, result, 0, length);
		AudiogramPoint[] managedArray = new AudiogramPoint[length];
		for (int i = 0; i < length; i++) {
			Pointer ptr = result[i];
			managedArray[i] = ptr == Pointer.NULL ? 
				null
				: new AudiogramPoint(ptr);
		}
		return managedArray;
	}

	public long getDefaultFittingId()
	{
		long result = Native_welledex.INSTANCE.sdk_DefaultFittingSettings_get_DefaultFittingId(__object);
		Runtime.checkExceptions();
		return result;
	}

	/**
	 * Same copy-out as getDefaultAudiogramPoints, wrapping each non-null pointer in a new Gain, so
	 * element identity is not kept across calls.
	 */
	public Gain[] getDefaultGain()
	{
		MonoEmbedArray embedArray = Native_welledex.INSTANCE.sdk_DefaultFittingSettings_get_DefaultGain(__object);
		Runtime.checkExceptions();
		GArray garray = embedArray.array;
		final int size = garray.element_size;
		final int length = garray.len;
		if (length == 0)
			return new Gain[0];
		Pointer[] result = new Pointer[length];
		garray.data.read(0L, result, 0, length);
		Gain[] managedArray = new Gain[length];
		for (int i = 0; i < length; i++) {
			Pointer ptr = result[i];
			managedArray[i] = ptr == Pointer.NULL ? 
				null
				: new Gain(ptr);
		}
		return managedArray;
	}

	/**
	 * A nonzero byte means true.
	 */
	public boolean getDefaultGainsAreSpeechTargets()
	{
		byte result = Native_welledex.INSTANCE.sdk_DefaultFittingSettings_get_DefaultGainsAreSpeechTargets(__object);
		Runtime.checkExceptions();
		return result != 0;
	}

	public String getDefaultInfoSpaceData()
	{
		String result = Native_welledex.INSTANCE.sdk_DefaultFittingSettings_get_DefaultInfoSpaceData(__object);
		Runtime.checkExceptions();
		return result;
	}

	/**
	 * Reads len single bytes straight from data into a new array; for a length of 5, bytes 0 to 4
	 * are copied.
	 */
	public byte[] getDefaultInfoSpaceDataAsBytes()
	{
		MonoEmbedArray embedArray = Native_welledex.INSTANCE.sdk_DefaultFittingSettings_get_DefaultInfoSpaceDataAsBytes(__object);
		Runtime.checkExceptions();
		GArray garray = embedArray.array;
		final int size = garray.element_size;
		final int length = garray.len;
		byte[] result = new byte[length];
		garray.data.read(0L, result, 0, length);
		return result;
	}

	public String getDefault_GNAllGainData()
	{
		String result = Native_welledex.INSTANCE.sdk_DefaultFittingSettings_get_Default_GNAllGainData(__object);
		Runtime.checkExceptions();
		return result;
	}

	/**
	 * Byte-array counterpart of getDefault_GNAllGainData, read the same way as
	 * getDefaultInfoSpaceDataAsBytes.
	 */
	public byte[] getDefault_GNAllGainDataAsBytes()
	{
		MonoEmbedArray embedArray = Native_welledex.INSTANCE.sdk_DefaultFittingSettings_get_Default_GNAllGainDataAsBytes(__object);
		Runtime.checkExceptions();
		GArray garray = embedArray.array;
		final int size = garray.element_size;
		final int length = garray.len;
		byte[] result = new byte[length];
		garray.data.read(0L, result, 0, length);
		return result;
	}

	/**
	 * Null elements are sent as Pointer.NULL; a null array itself fails at value.length before any
	 * native call.
	 */
	public void setDefaultAudiogramPoints(AudiogramPoint[] value)
	{
		final MonoEmbedArray.ByValue embedArray = new MonoEmbedArray.ByValue();
		final Pointer[] array = new Pointer[value.length];
		for (int i = 0; i < array.length; i++) {
			AudiogramPoint obj =  value[i];
			array[i] = obj == null ? Pointer.NULL : obj.__object;
		}
		embedArray.array = new GArray.ByReference();
		embedArray.array.element_size = Native.POINTER_SIZE;
		embedArray.array.len = value.length;
		// The buffer is element_size times length; for example, 4 points on a 64-bit JVM take 32
		// bytes. Math.max keeps at least one slot because JNA Memory rejects a zero size, while
		// len still records 0.
		embedArray.array.data = new Memory(embedArray.array.element_size * Math.max(1, value.length));
		embedArray.array.data.write(0L, array, 0, value.length);

		Native_welledex.INSTANCE.sdk_DefaultFittingSettings_set_DefaultAudiogramPoints(__object, embedArray);
		Runtime.checkExceptions();
	}

	public void setDefaultFittingId(long value)
	{
		Native_welledex.INSTANCE.sdk_DefaultFittingSettings_set_DefaultFittingId(__object, value);
		Runtime.checkExceptions();
	}

	/**
	 * Mirrors setDefaultAudiogramPoints with Gain handles; the native setter receives the embed
	 * array by value.
	 */
	public void setDefaultGain(Gain[] value)
	{
		final MonoEmbedArray.ByValue embedArray = new MonoEmbedArray.ByValue();
		final Pointer[] array = new Pointer[value.length];
		for (int i = 0; i < array.length; i++) {
			Gain obj =  value[i];
			array[i] = obj == null ? Pointer.NULL : obj.__object;
		}
		embedArray.array = new GArray.ByReference();
		embedArray.array.element_size = Native.POINTER_SIZE;
		embedArray.array.len = value.length;
		embedArray.array.data = new Memory(embedArray.array.element_size * Math.max(1, value.length));
		embedArray.array.data.write(0L, array, 0, value.length);

		Native_welledex.INSTANCE.sdk_DefaultFittingSettings_set_DefaultGain(__object, embedArray);
		Runtime.checkExceptions();
	}

	/**
	 * Encodes true as 1 and false as 0.
	 */
	public void setDefaultGainsAreSpeechTargets(boolean value)
	{
		Native_welledex.INSTANCE.sdk_DefaultFittingSettings_set_DefaultGainsAreSpeechTargets(__object, (byte) (value ? 1 : 0));
		Runtime.checkExceptions();
	}

	public void setDefaultInfoSpaceData(String value)
	{
		Native_welledex.INSTANCE.sdk_DefaultFittingSettings_set_DefaultInfoSpaceData(__object, value);
		Runtime.checkExceptions();
	}

	public void setDefault_GNAllGainData(String value)
	{
		Native_welledex.INSTANCE.sdk_DefaultFittingSettings_set_Default_GNAllGainData(__object, value);
		Runtime.checkExceptions();
	}

}
