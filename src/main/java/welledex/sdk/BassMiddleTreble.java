/*
 * Stores three float tone settings in a native object. Each band has one getter and setter pair,
 * and each pair passes __object to the matching sdk_BassMiddleTreble call.
 */
package welledex.sdk;

import welledex.Native_welledex;

/**
  * Bass, middle and treble settings
  */
public  class BassMiddleTreble{
	public com.sun.jna.Pointer __object;
	public BassMiddleTreble(com.sun.jna.Pointer __object){
		this.__object = __object;
	}
	public BassMiddleTreble(){
		this.__object = Native_welledex.INSTANCE.sdk_BassMiddleTreble_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	/**
	 * These are plain floats with no range enforced in Java; whatever the native object holds is
	 * returned as is.
	 */
	public float getBass(){
				float __ret = Native_welledex.INSTANCE.sdk_BassMiddleTreble_get_Bass(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	/**
	 * There is no clamping or validation here, so any float, NaN included, is forwarded unchanged.
	 */
	public void setBass(float valueObj){
		Native_welledex.INSTANCE.sdk_BassMiddleTreble_set_Bass(__object, valueObj);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public float getMiddle(){
				float __ret = Native_welledex.INSTANCE.sdk_BassMiddleTreble_get_Middle(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setMiddle(float valueObj){
		Native_welledex.INSTANCE.sdk_BassMiddleTreble_set_Middle(__object, valueObj);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public float getTreble(){
				float __ret = Native_welledex.INSTANCE.sdk_BassMiddleTreble_get_Treble(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setTreble(float valueObj){
		Native_welledex.INSTANCE.sdk_BassMiddleTreble_set_Treble(__object, valueObj);
		mono.embeddinator.Runtime.checkExceptions();
	}
	

}
