/*
 * Wraps a native consent-part object through its pointer handle, with one getter and one setter
 * per property that forward straight to the native library. Strings pass through as JNA maps them,
 * and the required flag crosses the boundary as a byte. Every native call is followed by
 * Runtime.checkExceptions before returning.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class ConsentPart {
	public Pointer __object;
		
	/**
	 * Adopts an existing native handle without making any native call; Consent.getParts uses this
	 * to wrap each non-null pointer it reads.
	 */
	public ConsentPart(Pointer obj) 
	{
		__object = obj;
	}
			
	/**
	 * Refers to a freshly created native object rather than to one handed in from elsewhere.
	 */
	public ConsentPart()
	{
		__object = Native_welledex.INSTANCE.sdk_ConsentPart_new();
		Runtime.checkExceptions();
	}	
	
	
	public String getAccepted()
	{
		String result = Native_welledex.INSTANCE.sdk_ConsentPart_get_Accepted(__object);
		Runtime.checkExceptions();
		return result;
	}

	public String getBody()
	{
		String result = Native_welledex.INSTANCE.sdk_ConsentPart_get_Body(__object);
		Runtime.checkExceptions();
		return result;
	}

	public String getFooter()
	{
		String result = Native_welledex.INSTANCE.sdk_ConsentPart_get_Footer(__object);
		Runtime.checkExceptions();
		return result;
	}

	public String getHeader()
	{
		String result = Native_welledex.INSTANCE.sdk_ConsentPart_get_Header(__object);
		Runtime.checkExceptions();
		return result;
	}

	public String getId()
	{
		String result = Native_welledex.INSTANCE.sdk_ConsentPart_get_Id(__object);
		Runtime.checkExceptions();
		return result;
	}

	/**
	 * Any nonzero byte reads as true, so a native value of 2 still yields true.
	 */
	public boolean getRequired()
	{
		byte result = Native_welledex.INSTANCE.sdk_ConsentPart_get_Required(__object);
		Runtime.checkExceptions();
		return result != 0;
	}

	public String getTitle()
	{
		String result = Native_welledex.INSTANCE.sdk_ConsentPart_get_Title(__object);
		Runtime.checkExceptions();
		return result;
	}

	public void setAccepted(String value)
	{
		Native_welledex.INSTANCE.sdk_ConsentPart_set_Accepted(__object, value);
		Runtime.checkExceptions();
	}

	public void setBody(String value)
	{
		Native_welledex.INSTANCE.sdk_ConsentPart_set_Body(__object, value);
		Runtime.checkExceptions();
	}

	public void setFooter(String value)
	{
		Native_welledex.INSTANCE.sdk_ConsentPart_set_Footer(__object, value);
		Runtime.checkExceptions();
	}

	public void setHeader(String value)
	{
		Native_welledex.INSTANCE.sdk_ConsentPart_set_Header(__object, value);
		Runtime.checkExceptions();
	}

	public void setId(String value)
	{
		Native_welledex.INSTANCE.sdk_ConsentPart_set_Id(__object, value);
		Runtime.checkExceptions();
	}

	/**
	 * Writes exactly 1 or 0, matching the byte decoding in getRequired.
	 */
	public void setRequired(boolean value)
	{
		Native_welledex.INSTANCE.sdk_ConsentPart_set_Required(__object, (byte) (value ? 1 : 0));
		Runtime.checkExceptions();
	}

	public void setTitle(String value)
	{
		Native_welledex.INSTANCE.sdk_ConsentPart_set_Title(__object, value);
		Runtime.checkExceptions();
	}

}
