/*
 * Holds the environment and region settings that request types such as AuthenticationRequest
 * extend. The native side stores both as ints. The accessors convert them at the boundary through
 * each type's fromOrdinal and getValue.
 */
package welledex.sdk;

import welledex.Native_welledex;

public  class BaseRequest{
	public com.sun.jna.Pointer __object;
	public BaseRequest(com.sun.jna.Pointer __object){
		this.__object = __object;
	}
	public BaseRequest(){
		this.__object = Native_welledex.INSTANCE.sdk_BaseRequest_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	/**
	 * The int from the native side is mapped with ApiEnvironment.fromOrdinal only after
	 * checkExceptions has run.
	 */
	public ApiEnvironment getEnvironment(){
				int innerVal = Native_welledex.INSTANCE.sdk_BaseRequest_get_Environment(__object);
		mono.embeddinator.Runtime.checkExceptions();
		ApiEnvironment __ret = ApiEnvironment.fromOrdinal(innerVal);
		return __ret;
	}

	/**
	 * A null valueObj throws NullPointerException at getValue, before any native call is made.
	 */
	public void setEnvironment(ApiEnvironment valueObj){
		int innerVal = valueObj.getValue();
		Native_welledex.INSTANCE.sdk_BaseRequest_set_Environment(__object, innerVal);
		mono.embeddinator.Runtime.checkExceptions();
	}
	public ApiRegion getRegion(){
				int innerVal = Native_welledex.INSTANCE.sdk_BaseRequest_get_Region(__object);
		mono.embeddinator.Runtime.checkExceptions();
		ApiRegion __ret = ApiRegion.fromOrdinal(innerVal);
		return __ret;
	}

	public void setRegion(ApiRegion valueObj){
		int innerVal = valueObj.getValue();
		Native_welledex.INSTANCE.sdk_BaseRequest_set_Region(__object, innerVal);
		mono.embeddinator.Runtime.checkExceptions();
	}
	

}
