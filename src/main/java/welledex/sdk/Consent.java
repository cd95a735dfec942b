/*
 * Wraps a native consent object, held as a JNA pointer, and exposes its list of parts as an array
 * of ConsentPart wrappers. Reading copies the native pointer array into new wrappers. Writing
 * builds a pointer array from the wrappers' handles and passes it in one native call. Each native
 * call is followed by Runtime.checkExceptions before any result is used.
 */
package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;
import mono.embeddinator.Runtime.RuntimeLibrary.GArray;
import mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray;

public class Consent {
	public Pointer __object;
		
	public Consent(Pointer obj) 
	{
		__object = obj;
	}
			
	public Consent()
	{
		__object = Native_welledex.INSTANCE.sdk_Consent_new();
		Runtime.checkExceptions();
	}	
	
	
	/**
	 * Each call builds new ConsentPart wrappers, so two reads give distinct Java objects over the
	 * same handles; a null native slot stays null.
	 */
	public ConsentPart[] getParts()
	{
		MonoEmbedArray embedArray = Native_welledex.INSTANCE.sdk_Consent_get_Parts(__object);
		Runtime.checkExceptions();
		GArray garray = embedArray.array;
		final int size = garray.element_size;
		final int length = garray.len;
		if (length == 0)
			return new ConsentPart[0];
		Pointer[] result = new Pointer[length];
		garray.data.read(0L, result, 0, length);
		ConsentPart[] managedArray = new ConsentPart[length];
		for (int i = 0; i < length; i++) {
			Pointer ptr = result[i];
			managedArray[i] = ptr == Pointer.NULL ? 
				null
				: new ConsentPart(ptr);
		}
		return managedArray;
	}

	public void setParts(ConsentPart[] value)
	{
		final MonoEmbedArray.ByValue embedArray = new MonoEmbedArray.ByValue();
		final Pointer[] array = new Pointer[value.length];
		for (int i = 0; i < array.length; i++) {
			ConsentPart obj =  value[i];
			array[i] = obj == null ? Pointer.NULL : obj.__object;
		}
		embedArray.array = new GArray.ByReference();
		embedArray.array.element_size = Native.POINTER_SIZE;
		embedArray.array.len = value.length;
		// At least one pointer slot is allocated because JNA Memory rejects a size of zero; for an
		// empty array len stays 0 and nothing is written.
		embedArray.array.data = new Memory(embedArray.array.element_size * Math.max(value.length, 1));
		embedArray.array.data.write(0L, array, 0, value.length);

		Native_welledex.INSTANCE.sdk_Consent_set_Parts(__object, embedArray);
		Runtime.checkExceptions();
	}

}
