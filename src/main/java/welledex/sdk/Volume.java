/*
 * Wraps a native volume control made of two float levels, a current value and a default value, and
 * three flags: enabled, muted and visible.
 */
package welledex.sdk;

import welledex.Native_welledex;

/**
 * Wrapper over a native volume object. The getters are public but the setters are package-private,
 * so only code in welledex.sdk can change its state.
 */
public class Volume 
{
	/**
	 * Native handle that every accessor passes to Native_welledex; it is null when the object is
	 * built from a null handle, and no accessor checks it before the native call.
	 */
	public com.sun.jna.Pointer __object = null;

	public Volume(com.sun.jna.Pointer handle)
	{
		__object = handle;
	}

	public Volume()
	{
		__object = welledex.Native_welledex.INSTANCE.sdk_Volume_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	/**
	 * Float levels are returned as the native side reports them, with no clamping or rounding
	 * here.
	 */
	public float getDefaultValue()
	{		
		float __retVal = Native_welledex.INSTANCE.sdk_Volume_get_DefaultValue(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	/**
	 * Flags come back as bytes, and any nonzero value means true; for example, 2 reads as true.
	 */
	public boolean getEnabled()
	{		
		byte __retVal = Native_welledex.INSTANCE.sdk_Volume_get_Enabled(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal != 0;
	}
	
	public boolean getMuted()
	{		
		byte __retVal = Native_welledex.INSTANCE.sdk_Volume_get_Muted(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal != 0;
	}
	
	public float getValue()
	{		
		float __retVal = Native_welledex.INSTANCE.sdk_Volume_get_Value(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public boolean getVisible()
	{		
		byte __retVal = Native_welledex.INSTANCE.sdk_Volume_get_Visible(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal != 0;
	}
	
	void setDefaultValue(float value)
	{		
		Native_welledex.INSTANCE.sdk_Volume_set_DefaultValue(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	/**
	 * Boolean setters always write exactly 1 or 0, never any other byte.
	 */
	void setEnabled(boolean value)
	{		
		Native_welledex.INSTANCE.sdk_Volume_set_Enabled(__object, value ? (byte)1 : 0);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	void setMuted(boolean value)
	{		
		Native_welledex.INSTANCE.sdk_Volume_set_Muted(__object, value ? (byte)1 : 0);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	void setValue(float value)
	{		
		Native_welledex.INSTANCE.sdk_Volume_set_Value(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	void setVisible(boolean value)
	{		
		Native_welledex.INSTANCE.sdk_Volume_set_Visible(__object, value ? (byte)1 : 0);
		mono.embeddinator.Runtime.checkExceptions();
	}


}
