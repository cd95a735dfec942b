/*
 * Wraps one native channel object behind a JNA pointer and moves its BLE data across as a byte
 * array in both directions. getBleData copies the native buffer into a fresh Java array.
 * setBleData copies the Java array into newly allocated native memory and passes that memory on,
 * so the caller's array itself is never handed over. Each accessor passes __object, so the wrapper
 * must hold a valid handle before either one is used.
 */
package welledex.sdk;

import com.sun.jna.Memory;

import welledex.Native_welledex;

/**
 * Wraps a native channel handle; each accessor passes __object to the matching Native_welledex call.
 */
public  class AuracastStreamChannel{
	public com.sun.jna.Pointer __object;
	/**
	 * Wraps an existing handle and creates no native object.
	 */
	public AuracastStreamChannel(com.sun.jna.Pointer __object){
		this.__object = __object;
	}
	/**
	 * Creates a new native channel object and keeps its handle.
	 */
	public AuracastStreamChannel(){
		this.__object = Native_welledex.INSTANCE.sdk_AuracastStreamChannel_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public byte[] getBleData(){
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray __ret0 = Native_welledex.INSTANCE.sdk_AuracastStreamChannel_get_BleData(__object);
		mono.embeddinator.Runtime.checkExceptions();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray __garray = __ret0.array;
		// len counts elements, and each element is one byte, so it is also the byte count; a
		// length of 0 gives an empty array and reads nothing.
		int size = __garray.len;
		byte[] __javaArray0 = new byte[size];
		__garray.data.read(0L, __javaArray0, 0, size);
		return __javaArray0;
	}

	public void setBleData(byte[] arrayObject){
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue __arrayObject = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference __garray = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
		__arrayObject.array = __garray;
		__garray.element_size = 1;
		// A null arrayObject throws NullPointerException here, before any native memory is
		// allocated or any native call is made.
		__garray.len = arrayObject.length;
		// Copy the bytes into native memory owned by the embed array
		__garray.data = new Memory(__arrayObject.array.element_size * Math.max(1, arrayObject.length));
		// For an empty array the block above is still one byte long because of Math.max, since JNA
		// Memory needs a positive size; len stays 0 and this write copies nothing.
		__arrayObject.array.data.write(0L, arrayObject, 0, arrayObject.length);
		Native_welledex.INSTANCE.sdk_AuracastStreamChannel_set_BleData(__object, __arrayObject);
		mono.embeddinator.Runtime.checkExceptions();
	}
	

}
