/*
 * Wraps a native object that holds one unsigned 16-bit value, read and written through
 * sdk_AuthenticationWindow calls on __object.
 */
package welledex.sdk;

import welledex.Native_welledex;

public  class AuthenticationWindow{
	public com.sun.jna.Pointer __object;
	public AuthenticationWindow(com.sun.jna.Pointer __object){
		this.__object = __object;
	}
	public AuthenticationWindow(){
		this.__object = Native_welledex.INSTANCE.sdk_AuthenticationWindow_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	/**
	 * The value stays in the UnsignedShort type in both directions, so no conversion to a signed
	 * Java short happens here.
	 */
	public mono.embeddinator.UnsignedShort getValue(){
				mono.embeddinator.UnsignedShort __ret = Native_welledex.INSTANCE.sdk_AuthenticationWindow_get_Value(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setValue(mono.embeddinator.UnsignedShort valueObj){
		Native_welledex.INSTANCE.sdk_AuthenticationWindow_set_Value(__object, valueObj);
		mono.embeddinator.Runtime.checkExceptions();
	}
	

}
