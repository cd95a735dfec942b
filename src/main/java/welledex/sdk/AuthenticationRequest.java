/*
 * Carries the string fields of an authentication request on top of the environment and region
 * fields inherited from BaseRequest. Every getter and setter passes the inherited __object handle
 * to the matching sdk_AuthenticationRequest call and then runs checkExceptions. The same handle
 * therefore serves this class's calls and BaseRequest's sdk_BaseRequest calls. The values live on
 * the native side only, and the wrapper keeps no copies.
 */
package welledex.sdk;

import welledex.Native_welledex;

public  class AuthenticationRequest extends BaseRequest {
	/**
	 * Wraps an existing handle; the superclass constructor only stores it.
	 */
	public AuthenticationRequest(com.sun.jna.Pointer __object){
		super(__object);
	}
	/**
	 * Passing null to super avoids BaseRequest's no-argument constructor, which would call
	 * sdk_BaseRequest_new and allocate a separate native object whose handle the next line would
	 * overwrite.
	 */
	public AuthenticationRequest(){
		super(null);
		this.__object = Native_welledex.INSTANCE.sdk_AuthenticationRequest_new();
		mono.embeddinator.Runtime.checkExceptions();
	}
	

	/**
	 * Returns the string exactly as the native call hands it back through JNA. Nothing is cached,
	 * so each call reads the current native value.
	 */
	public String getAesBaseKeyVersion(){
		String __ret = Native_welledex.INSTANCE.sdk_AuthenticationRequest_get_AesBaseKeyVersion(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	/**
	 * The string is passed on unchanged; no empty or null check happens on the Java side.
	 */
	public void setAesBaseKeyVersion(String stringObject){
				Native_welledex.INSTANCE.sdk_AuthenticationRequest_set_AesBaseKeyVersion(__object, stringObject);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public String getEncryptedDhrData(){
		String __ret = Native_welledex.INSTANCE.sdk_AuthenticationRequest_get_EncryptedDhrData(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setEncryptedDhrData(String stringObject){
				Native_welledex.INSTANCE.sdk_AuthenticationRequest_set_EncryptedDhrData(__object, stringObject);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public String getEncryptedTabletFSWData(){
		String __ret = Native_welledex.INSTANCE.sdk_AuthenticationRequest_get_EncryptedTabletFSWData(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setEncryptedTabletFSWData(String stringObject){
				Native_welledex.INSTANCE.sdk_AuthenticationRequest_set_EncryptedTabletFSWData(__object, stringObject);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public String getHiChallenge(){
		String __ret = Native_welledex.INSTANCE.sdk_AuthenticationRequest_get_HiChallenge(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setHiChallenge(String stringObject){
				Native_welledex.INSTANCE.sdk_AuthenticationRequest_set_HiChallenge(__object, stringObject);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public String getHiId(){
		String __ret = Native_welledex.INSTANCE.sdk_AuthenticationRequest_get_HiId(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setHiId(String stringObject){
				Native_welledex.INSTANCE.sdk_AuthenticationRequest_set_HiId(__object, stringObject);
		mono.embeddinator.Runtime.checkExceptions();
	}
	/**
	 * Index is held as a string like the other fields, not as a number.
	 */
	public String getIndex(){
		String __ret = Native_welledex.INSTANCE.sdk_AuthenticationRequest_get_Index(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setIndex(String stringObject){
				Native_welledex.INSTANCE.sdk_AuthenticationRequest_set_Index(__object, stringObject);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public String getPlatform(){
		String __ret = Native_welledex.INSTANCE.sdk_AuthenticationRequest_get_Platform(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setPlatform(String stringObject){
				Native_welledex.INSTANCE.sdk_AuthenticationRequest_set_Platform(__object, stringObject);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public String getProductName(){
		String __ret = Native_welledex.INSTANCE.sdk_AuthenticationRequest_get_ProductName(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setProductName(String stringObject){
				Native_welledex.INSTANCE.sdk_AuthenticationRequest_set_ProductName(__object, stringObject);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public String getTabletConnectType(){
		String __ret = Native_welledex.INSTANCE.sdk_AuthenticationRequest_get_TabletConnectType(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setTabletConnectType(String stringObject){
				Native_welledex.INSTANCE.sdk_AuthenticationRequest_set_TabletConnectType(__object, stringObject);
		mono.embeddinator.Runtime.checkExceptions();
	}
	

}
