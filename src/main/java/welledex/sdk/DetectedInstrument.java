/*
 * Wraps a native record describing a detected instrument: identifiers, names, firmware and model
 * strings, a signal-strength integer, and several capability and side flags. Every property is a
 * direct getter and setter pair on the native object reached through __object, with no caching on
 * the Java side, so each read goes to the native library. Booleans cross as bytes and strings as
 * JNA maps them. Every native call is followed by Runtime.checkExceptions.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class DetectedInstrument {
	/**
	 * Native handle passed to every accessor; it is public and can be replaced, and all later
	 * calls then act on the new object.
	 */
	public Pointer __object;
		
	/**
	 * Wraps a handle obtained elsewhere without creating a native object.
	 */
	public DetectedInstrument(Pointer obj) 
	{
		__object = obj;
	}
			
	/**
	 * Allocates a fresh native object, whose properties can then be filled through the setters.
	 */
	public DetectedInstrument()
	{
		__object = Native_welledex.INSTANCE.sdk_DetectedInstrument_new();
		Runtime.checkExceptions();
	}	
	
	
	/**
	 * Decodes the flag as nonzero-is-true, so 0 gives false and 1 or 255 gives true. The same rule
	 * applies to IsLeAudioCapable, IsP4P5, IsRechargeable and isLeft.
	 */
	public boolean getCanStream()
	{
		byte result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_CanStream(__object);
		Runtime.checkExceptions();
		return result != 0;
	}

	public String getDeviceName()
	{
		String result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_DeviceName(__object);
		Runtime.checkExceptions();
		return result;
	}

	public String getDeviceUUID()
	{
		String result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_DeviceUUID(__object);
		Runtime.checkExceptions();
		return result;
	}

	public String getFirmwareRevision()
	{
		String result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_FirmwareRevision(__object);
		Runtime.checkExceptions();
		return result;
	}

	public boolean getIsLeAudioCapable()
	{
		byte result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_IsLeAudioCapable(__object);
		Runtime.checkExceptions();
		return result != 0;
	}

	public boolean getIsP4P5()
	{
		byte result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_IsP4P5(__object);
		Runtime.checkExceptions();
		return result != 0;
	}

	public boolean getIsRechargeable()
	{
		byte result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_IsRechargeable(__object);
		Runtime.checkExceptions();
		return result != 0;
	}

	public String getModel()
	{
		String result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_Model(__object);
		Runtime.checkExceptions();
		return result;
	}

	public String getName()
	{
		String result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_Name(__object);
		Runtime.checkExceptions();
		return result;
	}

	public String getOtherId()
	{
		String result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_OtherId(__object);
		Runtime.checkExceptions();
		return result;
	}

	public String getOwnId()
	{
		String result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_OwnId(__object);
		Runtime.checkExceptions();
		return result;
	}

	/**
	 * Returns the native int unchanged; no range check or unit conversion is applied here.
	 */
	public int getRSSI()
	{
		int result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_RSSI(__object);
		Runtime.checkExceptions();
		return result;
	}

	public String getSerialNumber()
	{
		String result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_SerialNumber(__object);
		Runtime.checkExceptions();
		return result;
	}

	public boolean getisLeft()
	{
		byte result = Native_welledex.INSTANCE.sdk_DetectedInstrument_get_isLeft(__object);
		Runtime.checkExceptions();
		return result != 0;
	}

	/**
	 * Every boolean setter sends 1 for true and 0 for false, so a value written and read back
	 * round-trips exactly.
	 */
	public void setCanStream(boolean value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_CanStream(__object, (byte) (value ? 1 : 0));
		Runtime.checkExceptions();
	}

	public void setDeviceName(String value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_DeviceName(__object, value);
		Runtime.checkExceptions();
	}

	public void setDeviceUUID(String value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_DeviceUUID(__object, value);
		Runtime.checkExceptions();
	}

	public void setFirmwareRevision(String value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_FirmwareRevision(__object, value);
		Runtime.checkExceptions();
	}

	public void setIsLeAudioCapable(boolean value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_IsLeAudioCapable(__object, (byte) (value ? 1 : 0));
		Runtime.checkExceptions();
	}

	public void setIsP4P5(boolean value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_IsP4P5(__object, (byte) (value ? 1 : 0));
		Runtime.checkExceptions();
	}

	public void setIsRechargeable(boolean value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_IsRechargeable(__object, (byte) (value ? 1 : 0));
		Runtime.checkExceptions();
	}

	public void setModel(String value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_Model(__object, value);
		Runtime.checkExceptions();
	}

	public void setName(String value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_Name(__object, value);
		Runtime.checkExceptions();
	}

	public void setOtherId(String value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_OtherId(__object, value);
		Runtime.checkExceptions();
	}

	public void setOwnId(String value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_OwnId(__object, value);
		Runtime.checkExceptions();
	}

	/**
	 * Passes the int through as is, including negative values.
	 */
	public void setRSSI(int value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_RSSI(__object, value);
		Runtime.checkExceptions();
	}

	public void setSerialNumber(String value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_SerialNumber(__object, value);
		Runtime.checkExceptions();
	}

	public void setisLeft(boolean value)
	{
		Native_welledex.INSTANCE.sdk_DetectedInstrument_set_isLeft(__object, (byte) (value ? 1 : 0));
		Runtime.checkExceptions();
	}

}
