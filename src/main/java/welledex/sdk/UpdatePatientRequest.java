/*
 * Wraps a native patient-update request so Java code can read and write its fields, each accessor
 * forwarding to Native_welledex through the handle held in __object. String properties pass
 * straight through the native call. The two audiogram-point lists are marshalled by hand through a
 * MonoEmbedArray holding a GArray of pointers, one pointer per point. Left-ear and right-ear
 * accessors are mirrored pairs with identical logic, so a change to one side's array handling
 * should be repeated on the other. Every accessor expects __object to hold a live handle, and none
 * checks it before calling native code.
 */
package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import welledex.Native_welledex;

/**
 * Java-side wrapper over a native request object. Every accessor forwards to Native_welledex with the
 * handle in __object, and checkExceptions runs right after each native call, before any result is
 * used or returned.
 */
public class UpdatePatientRequest extends welledex.sdk.BaseRequest 
{	
	/**
	 * Adopts an existing native handle instead of creating one; no native allocation or exception
	 * check happens in this constructor.
	 */
	public UpdatePatientRequest(com.sun.jna.Pointer handle)
	{
		// Base class handles initialization
		super(handle);
	}

	public UpdatePatientRequest()
	{
		// Passes null to the base constructor because Java requires the super call before any
		// other statement; the real handle is created by the next call and stored in __object only
		// after the base constructor has returned.
		super((Pointer)null);
		__object = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	/**
	 * String getters return the value the native side reports, with no Java-side conversion or
	 * defaulting.
	 */
	public String getFirstName()
	{		
		String __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_FirstName(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public String getGender()
	{		
		String __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_Gender(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public String getLastName()
	{		
		String __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_LastName(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public welledex.sdk.AudiogramPoint[] getLeftAudiogramPoints()
	{		
		// The native call returns a MonoEmbedArray whose GArray carries a count and a block of
		// pointers, and the Java array is rebuilt from these two.
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray _arr = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_LeftAudiogramPoints(__object);
		mono.embeddinator.Runtime.checkExceptions();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray _garr = _arr.array;
		int element_size = _garr.element_size;
		int len = _garr.len;
		// An empty native list yields an empty Java array, never null, and the pointer block is
		// not read at all in that case.
		if (len == 0)
		{
			welledex.sdk.AudiogramPoint[] ret = new welledex.sdk.AudiogramPoint[0];
			return ret;
		}
		com.sun.jna.Pointer[] _ptrArr = new com.sun.jna.Pointer[len];
		// Copies len raw pointers out of the native block in a single read starting at offset 0.
		_garr.data.read(0, _ptrArr, 0, len);
		welledex.sdk.AudiogramPoint[] ret = new welledex.sdk.AudiogramPoint[len];
		for (int i = 0; i < len; ++i)
		{ 
			com.sun.jna.Pointer _ptr = _ptrArr[i];
			// A NULL slot stays null in the result, and every other slot is wrapped as an
			// AudiogramPoint over the same native pointer; for example, a native list of three
			// with a NULL middle entry gives [point, null, point].
			ret[i] = _ptr == Pointer.NULL ? null : new welledex.sdk.AudiogramPoint(_ptr);
		}
		return ret;
	}
	
	public String getLeftHiFittingNetworkNode()
	{		
		String __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_LeftHiFittingNetworkNode(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public String getLeftProgramGains()
	{		
		String __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_LeftProgramGains(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public String getLeftRawDfsData()
	{		
		String __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_LeftRawDfsData(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public String getMiddleName()
	{		
		String __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_MiddleName(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public String getModelName()
	{		
		String __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_ModelName(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public welledex.sdk.AudiogramPoint[] getRightAudiogramPoints()
	{		
		// Same conversion as the left-ear getter, applied to the right-ear list: the count comes
		// from the GArray, zero gives an empty array, and NULL pointers become null elements.
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray _arr = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_RightAudiogramPoints(__object);
		mono.embeddinator.Runtime.checkExceptions();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray _garr = _arr.array;
		int element_size = _garr.element_size;
		int len = _garr.len;
		if (len == 0)
		{
			welledex.sdk.AudiogramPoint[] ret = new welledex.sdk.AudiogramPoint[0];
			return ret;
		}
		com.sun.jna.Pointer[] _ptrArr = new com.sun.jna.Pointer[len];
		_garr.data.read(0, _ptrArr, 0, len);
		welledex.sdk.AudiogramPoint[] ret = new welledex.sdk.AudiogramPoint[len];
		for (int i = 0; i < len; ++i)
		{ 
			com.sun.jna.Pointer _ptr = _ptrArr[i];
			ret[i] = _ptr == Pointer.NULL ? null : new welledex.sdk.AudiogramPoint(_ptr);
		}
		return ret;
	}
	
	public String getRightHiFittingNetworkNode()
	{		
		String __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_RightHiFittingNetworkNode(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public String getRightProgramGains()
	{		
		String __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_RightProgramGains(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public String getRightRawDfsData()
	{		
		String __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_RightRawDfsData(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public String getStimulusType()
	{		
		String __retVal = Native_welledex.INSTANCE.sdk_UpdatePatientRequest_get_StimulusType(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	/**
	 * String setters hand the value straight to the native call with no Java-side validation; the
	 * same holds for every string setter below.
	 */
	public void setFirstName(String value)
	{		
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_FirstName(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setGender(String value)
	{		
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_Gender(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setLastName(String value)
	{		
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_LastName(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	/**
	 * Marshals the Java array into a MonoEmbedArray that is passed by value to native code; a null
	 * array throws NullPointerException at value.length before any native call is made.
	 */
	public void setLeftAudiogramPoints(welledex.sdk.AudiogramPoint value[])
	{		
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue _arr = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
		Pointer[] _ptrArr = new Pointer[value.length];
		for (int i = 0; i < _ptrArr.length; ++i)
		{ 
			welledex.sdk.AudiogramPoint _val = value[i]; 
			// Null elements are sent as NULL pointers and all others as their own native handles,
			// which mirrors how the getter turns NULL back into null.
			_ptrArr[i] = _val == null ? Pointer.NULL : _val.__object; 
		}
		mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference _garr = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
		_arr.array = _garr; 
		// Each slot is sized to the platform pointer width, 8 bytes on a 64-bit JVM and 4 bytes on
		// a 32-bit one.
		_garr.element_size = Native.POINTER_SIZE;
		_garr.len = (int)value.length;
		// Allocates at least one slot, so an empty array still gets a nonzero buffer while len
		// stays 0; for example, 3 points on a 64-bit JVM give 24 bytes, and 0 points give 8.
		_garr.data = new Memory(_garr.element_size * Math.max(1, value.length));
		// Writes through _arr.array, which is the GArray assigned just above, so the pointers land
		// in the buffer that native code receives.
		_arr.array.data.write(0, _ptrArr, 0, (int)value.length);
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_LeftAudiogramPoints(__object, _arr);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setLeftHiFittingNetworkNode(String value)
	{		
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_LeftHiFittingNetworkNode(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setLeftProgramGains(String value)
	{		
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_LeftProgramGains(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setLeftRawDfsData(String value)
	{		
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_LeftRawDfsData(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setMiddleName(String value)
	{		
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_MiddleName(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setModelName(String value)
	{		
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_ModelName(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	/**
	 * Right-ear counterpart of setLeftAudiogramPoints with the same marshalling, including the
	 * one-slot minimum allocation for an empty array and NULL for null elements.
	 */
	public void setRightAudiogramPoints(welledex.sdk.AudiogramPoint value[])
	{		
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue _arr = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
		Pointer[] _ptrArr = new Pointer[value.length];
		for (int i = 0; i < _ptrArr.length; ++i)
		{ 
			welledex.sdk.AudiogramPoint _val = value[i]; 
			_ptrArr[i] = _val == null ? Pointer.NULL : _val.__object; 
		}
		mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference _garr = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
		_arr.array = _garr; 
		_garr.element_size = Native.POINTER_SIZE;
		_garr.len = (int)value.length;
		_garr.data = new Memory(_garr.element_size * Math.max(1, value.length));
		_arr.array.data.write(0, _ptrArr, 0, (int)value.length);
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_RightAudiogramPoints(__object, _arr);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setRightHiFittingNetworkNode(String value)
	{		
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_RightHiFittingNetworkNode(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setRightProgramGains(String value)
	{		
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_RightProgramGains(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setRightRawDfsData(String value)
	{		
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_RightRawDfsData(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setStimulusType(String value)
	{		
		Native_welledex.INSTANCE.sdk_UpdatePatientRequest_set_StimulusType(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}


}
