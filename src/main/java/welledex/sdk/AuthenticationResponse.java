/*
 * Holds six string values returned by an authentication exchange, including session keys, base
 * keys and tablet certificate data, in a native object reached through __object. Each accessor is
 * a single pass-through call followed by checkExceptions. There is no superclass and no Java-side
 * state besides the handle, so two wrappers built from the same pointer see the same values.
 */
package welledex.sdk;

import welledex.Native_welledex;

public  class AuthenticationResponse{
	public com.sun.jna.Pointer __object;
	/**
	 * Wraps a handle obtained elsewhere; no native object is created.
	 */
	public AuthenticationResponse(com.sun.jna.Pointer __object){
		this.__object = __object;
	}
	/**
	 * Allocates a fresh native response object.
	 */
	public AuthenticationResponse(){
		this.__object = Native_welledex.INSTANCE.sdk_AuthenticationResponse_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public String getBleMasterSessionKey(){
				String __ret = Native_welledex.INSTANCE.sdk_AuthenticationResponse_get_BleMasterSessionKey(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	/**
	 * Setters replace the native value outright; this class does no validation or format check on
	 * the key strings.
	 */
	public void setBleMasterSessionKey(String valueObj){
		Native_welledex.INSTANCE.sdk_AuthenticationResponse_set_BleMasterSessionKey(__object, valueObj);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public String getBleSlaveSessionKey(){
				String __ret = Native_welledex.INSTANCE.sdk_AuthenticationResponse_get_BleSlaveSessionKey(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setBleSlaveSessionKey(String valueObj){
		Native_welledex.INSTANCE.sdk_AuthenticationResponse_set_BleSlaveSessionKey(__object, valueObj);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public String getOfflineBaseKey(){
				String __ret = Native_welledex.INSTANCE.sdk_AuthenticationResponse_get_OfflineBaseKey(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setOfflineBaseKey(String valueObj){
		Native_welledex.INSTANCE.sdk_AuthenticationResponse_set_OfflineBaseKey(__object, valueObj);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public String getTabletAuthenticationData(){
				String __ret = Native_welledex.INSTANCE.sdk_AuthenticationResponse_get_TabletAuthenticationData(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setTabletAuthenticationData(String valueObj){
		Native_welledex.INSTANCE.sdk_AuthenticationResponse_set_TabletAuthenticationData(__object, valueObj);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public String getTabletCertificate(){
				String __ret = Native_welledex.INSTANCE.sdk_AuthenticationResponse_get_TabletCertificate(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setTabletCertificate(String valueObj){
		Native_welledex.INSTANCE.sdk_AuthenticationResponse_set_TabletCertificate(__object, valueObj);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public String getTokenBaseKey(){
				String __ret = Native_welledex.INSTANCE.sdk_AuthenticationResponse_get_TokenBaseKey(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __ret;
	}

	public void setTokenBaseKey(String valueObj){
		Native_welledex.INSTANCE.sdk_AuthenticationResponse_set_TokenBaseKey(__object, valueObj);
		mono.embeddinator.Runtime.checkExceptions();
	}
	

}
