/*
 * Wraps a native object holding four integer version parts, build, major, minor and revision, each
 * read and written independently through Native_welledex.
 */
package welledex.sdk;

import welledex.Native_welledex;

public class Version 
{
	public com.sun.jna.Pointer __object = null;

	/**
	 * Wraps an existing handle without any native call or exception check, so a null handle is
	 * accepted here and only fails on the first accessor call.
	 */
	public Version(com.sun.jna.Pointer handle)
	{
		__object = handle;
	}

	public Version()
	{
		// Creates a fresh native object; the starting values of its parts are whatever the native
		// side sets.
		__object = welledex.Native_welledex.INSTANCE.sdk_Version_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public int getBuild()
	{		
		int __retVal = Native_welledex.INSTANCE.sdk_Version_get_Build(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public int getMajor()
	{		
		int __retVal = Native_welledex.INSTANCE.sdk_Version_get_Major(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public int getMinor()
	{		
		int __retVal = Native_welledex.INSTANCE.sdk_Version_get_Minor(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	public int getRevision()
	{		
		int __retVal = Native_welledex.INSTANCE.sdk_Version_get_Revision(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __retVal;
	}
	
	/**
	 * Setters pass any int, negative values included, with no Java-side range check, and each call
	 * changes only one part.
	 */
	public void setBuild(int value)
	{		
		Native_welledex.INSTANCE.sdk_Version_set_Build(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setMajor(int value)
	{		
		Native_welledex.INSTANCE.sdk_Version_set_Major(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setMinor(int value)
	{		
		Native_welledex.INSTANCE.sdk_Version_set_Minor(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
	
	public void setRevision(int value)
	{		
		Native_welledex.INSTANCE.sdk_Version_set_Revision(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}


}
