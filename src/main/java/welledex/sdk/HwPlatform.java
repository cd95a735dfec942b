/*
 * Wraps a native object by its handle and exposes one string property, Version, whose getter and
 * setter forward to the matching native functions and then run the runtime exception check.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

public  class HwPlatform
{
	public Pointer __object;

	public HwPlatform(Pointer pointer)
	{
		__object = pointer;
	}

	public HwPlatform()
	{
		super();
		__object = welledex.Native_welledex.INSTANCE.sdk_HwPlatform_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public String getVersion()
	{
		String ret = welledex.Native_welledex.INSTANCE.sdk_HwPlatform_get_Version(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public void setVersion(String value)
	{
		welledex.Native_welledex.INSTANCE.sdk_HwPlatform_set_Version(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

}
