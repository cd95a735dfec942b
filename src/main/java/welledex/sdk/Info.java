/*
 * Offers a read-only view of a native object: every method reads one property through
 * welledex.Native_welledex.INSTANCE with the __object handle, runs the runtime exception check,
 * and then converts the raw value. Strings and the char come back unchanged, ints become enum-like
 * values through each type's fromOrdinal, and bytes become booleans by testing for nonzero. The
 * class defines no setters, so it only reports what the native object holds.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

public  class Info
{
	/**
	 * Handle passed to every native getter; like the other wrappers' handles, it is public so code
	 * outside the class can reach it.
	 */
	public Pointer __object;

	/**
	 * Adopts an existing native object without creating or checking anything.
	 */
	public Info(Pointer pointer)
	{
		__object = pointer;
	}

	public Info()
	{
		super();
		// Creates a new native object and keeps its handle before the exception check runs.
		__object = welledex.Native_welledex.INSTANCE.sdk_Info_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	/**
	 * Reads the native BatterySize int and maps it through BatteryType.fromOrdinal. The property
	 * name and the type name differ, so keep this pairing when renaming either one.
	 */
	public BatteryType getBatterySize()
	{
		int ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_BatterySize(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return BatteryType.fromOrdinal(ret);
	}

	public String getBluetoothAddress()
	{
		String ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_BluetoothAddress(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public Brand getBrand()
	{
		int ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_Brand(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return Brand.fromOrdinal(ret);
	}

	public DeviceConfiguration getDeviceConfiguration()
	{
		int ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_DeviceConfiguration(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return DeviceConfiguration.fromOrdinal(ret);
	}

	public String getDeviceName()
	{
		String ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_DeviceName(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	/**
	 * Returns the raw char, whereas getExtensionStatus maps a separate int through ModelExtension.
	 */
	public char getExtension()
	{
		char ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_Extension(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public ModelExtension getExtensionStatus()
	{
		int ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_ExtensionStatus(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ModelExtension.fromOrdinal(ret);
	}

	public String getFirmwareVersion()
	{
		String ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_FirmwareVersion(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public FormFactor getFormFactor()
	{
		int ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_FormFactor(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return FormFactor.fromOrdinal(ret);
	}

	public String getHardwareVersion()
	{
		String ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_HardwareVersion(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public boolean getHasLedSupport()
	{
		byte ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_HasLedSupport(__object);
		mono.embeddinator.Runtime.checkExceptions();
		// The native flag arrives as a byte: 0 gives false and any other value, for example 1 or
		// -1, gives true. Every boolean getter here uses the same test.
		return ret != 0;
	}

	public boolean getHasPrivateLabel()
	{
		byte ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_HasPrivateLabel(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret != 0;
	}

	public boolean getIsOTCModel()
	{
		byte ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_IsOTCModel(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret != 0;
	}

	public boolean getIsPrefitModel()
	{
		byte ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_IsPrefitModel(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret != 0;
	}

	public boolean getIsRetail()
	{
		byte ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_IsRetail(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret != 0;
	}

	public boolean getIsSelfFitModel()
	{
		byte ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_IsSelfFitModel(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret != 0;
	}

	public String getManufacturer()
	{
		String ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_Manufacturer(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public MicrophoneConfiguration getMicrophoneConfiguration()
	{
		int ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_MicrophoneConfiguration(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return MicrophoneConfiguration.fromOrdinal(ret);
	}

	public String getModel()
	{
		String ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_Model(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	/**
	 * The native Platform value is mapped through AlgoPackage, not through HwPlatform or
	 * HardwarePlatform.
	 */
	public AlgoPackage getPlatform()
	{
		int ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_Platform(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return AlgoPackage.fromOrdinal(ret);
	}

	public PricePoint getPricePoint()
	{
		int ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_PricePoint(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return PricePoint.fromOrdinal(ret);
	}

	/**
	 * The native Project value is mapped through HardwarePlatform.
	 */
	public HardwarePlatform getProject()
	{
		int ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_Project(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return HardwarePlatform.fromOrdinal(ret);
	}

	/**
	 * The serial number is exposed only as text here, unlike the byte and text pair on
	 * HiModelData.
	 */
	public String getSerialNumber()
	{
		String ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_SerialNumber(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public WirelessConfiguration getWirelessConfiguration()
	{
		int ret = welledex.Native_welledex.INSTANCE.sdk_Info_get_WirelessConfiguration(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return WirelessConfiguration.fromOrdinal(ret);
	}

}
