/*
 * Wraps a native update-result object whose only property is a success flag, carried across the
 * native boundary as a byte.
 */
package welledex.sdk;

import welledex.Native_welledex;

public class UpdatePatientResponse 
{
	public com.sun.jna.Pointer __object = null;

	public UpdatePatientResponse(com.sun.jna.Pointer handle)
	{
		__object = handle;
	}

	public UpdatePatientResponse()
	{
		__object = welledex.Native_welledex.INSTANCE.sdk_UpdatePatientResponse_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public boolean getIsSuccess()
	{		
		byte __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientResponse_get_IsSuccess(__object);
		mono.embeddinator.Runtime.checkExceptions();
		// Any nonzero byte counts as success; for example, a native value of 2 reads as true.
		return __retVal != 0;
	}
	
	public void setIsSuccess(boolean value)
	{		
		// Always writes exactly 1 or 0.
		Native_welledex.INSTANCE.sdk_UpdatePatientResponse_set_IsSuccess(__object, value ? (byte)1 : 0);
		mono.embeddinator.Runtime.checkExceptions();
	}


}
