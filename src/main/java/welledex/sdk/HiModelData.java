/*
 * Wraps a native object whose handle sits in __object and exposes its properties as getter and
 * setter pairs. Each pair forwards to a matching function on welledex.Native_welledex.INSTANCE,
 * with the handle as the first argument. The handle comes either from a pointer the caller
 * supplies or from a newly created native object. After every native call the code runs
 * mono.embeddinator.Runtime.checkExceptions() before it converts or returns anything.
 * Object-valued properties cross as pointers that are wrapped or unwrapped, and the serial number
 * crosses as bytes packed in a GArray struct.
 */
package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

public  class HiModelData
{
	/**
	 * Native handle passed as the first argument to every call below. It is public because
	 * wrappers reach into each other's handle, as setHwPlatform reads HwPlatform.__object.
	 */
	public Pointer __object;

	/**
	 * Adopts an existing native object without creating or checking anything; a null pointer is
	 * stored as given.
	 */
	public HiModelData(Pointer pointer)
	{
		__object = pointer;
	}

	public HiModelData()
	{
		super();
		// The native object is created and its handle stored before the exception check runs.
		__object = welledex.Native_welledex.INSTANCE.sdk_HiModelData_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public BrandRecConfig getBrandRecConfig()
	{
		Pointer ret = welledex.Native_welledex.INSTANCE.sdk_HiModelData_get_BrandRecConfig(__object);
		mono.embeddinator.Runtime.checkExceptions();
		// Pointer.NULL maps to null. Any other pointer gets a new BrandRecConfig wrapper on every
		// call, so two reads return distinct Java objects over one handle and == between them is
		// false.
		if (ret == Pointer.NULL)
			return null;
		else
			return new BrandRecConfig(ret);
	}

	/**
	 * The UnsignedShort is returned exactly as the native interface produced it, with no
	 * conversion here.
	 */
	public mono.embeddinator.UnsignedShort getDeviceOptions()
	{
		mono.embeddinator.UnsignedShort ret = welledex.Native_welledex.INSTANCE.sdk_HiModelData_get_DeviceOptions(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public FwRevision getFwRevision()
	{
		Pointer ret = welledex.Native_welledex.INSTANCE.sdk_HiModelData_get_FwRevision(__object);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		else
			return new FwRevision(ret);
	}

	public byte getHiModelDataVersion()
	{
		byte ret = welledex.Native_welledex.INSTANCE.sdk_HiModelData_get_HiModelDataVersion(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public HwPlatform getHwPlatform()
	{
		Pointer ret = welledex.Native_welledex.INSTANCE.sdk_HiModelData_get_HwPlatform(__object);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		else
			return new HwPlatform(ret);
	}

	public long getLastFittedDate()
	{
		long ret = welledex.Native_welledex.INSTANCE.sdk_HiModelData_get_LastFittedDate(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public long getOtherNetworkId()
	{
		long ret = welledex.Native_welledex.INSTANCE.sdk_HiModelData_get_OtherNetworkId(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public long getOwnNetworkId()
	{
		long ret = welledex.Native_welledex.INSTANCE.sdk_HiModelData_get_OwnNetworkId(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public mono.embeddinator.UnsignedShort getPrivateLabel()
	{
		mono.embeddinator.UnsignedShort ret = welledex.Native_welledex.INSTANCE.sdk_HiModelData_get_PrivateLabel(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public long getProductId()
	{
		long ret = welledex.Native_welledex.INSTANCE.sdk_HiModelData_get_ProductId(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public byte[] getSerialNo()
	{
		// The result is a struct holding a GArray whose len counts the elements and whose data
		// points at them. Only len bytes are copied into a fresh Java array, so len 6 yields a
		// 6-byte array and len 0 an empty one.
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray ret = welledex.Native_welledex.INSTANCE.sdk_HiModelData_get_SerialNo(__object);
		mono.embeddinator.Runtime.checkExceptions();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray arr = ret.array;
		int elementSize = arr.element_size;
		int length = arr.len;
		byte[] buffer = new byte[length];
		arr.data.read(0, buffer, 0, length);
		return buffer;
	}

	public String getSerialNoAsText()
	{
		String ret = welledex.Native_welledex.INSTANCE.sdk_HiModelData_get_SerialNoAsText(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return ret;
	}

	public void setBrandRecConfig(BrandRecConfig value)
	{
		// A null value sends a null pointer instead of failing on value.__object.
		welledex.Native_welledex.INSTANCE.sdk_HiModelData_set_BrandRecConfig(__object, value == null ? null : value.__object);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setDeviceOptions(mono.embeddinator.UnsignedShort value)
	{
		welledex.Native_welledex.INSTANCE.sdk_HiModelData_set_DeviceOptions(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setFwRevision(FwRevision value)
	{
		welledex.Native_welledex.INSTANCE.sdk_HiModelData_set_FwRevision(__object, value == null ? null : value.__object);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setHiModelDataVersion(byte value)
	{
		welledex.Native_welledex.INSTANCE.sdk_HiModelData_set_HiModelDataVersion(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setHwPlatform(HwPlatform value)
	{
		welledex.Native_welledex.INSTANCE.sdk_HiModelData_set_HwPlatform(__object, value == null ? null : value.__object);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setLastFittedDate(long value)
	{
		welledex.Native_welledex.INSTANCE.sdk_HiModelData_set_LastFittedDate(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setOtherNetworkId(long value)
	{
		welledex.Native_welledex.INSTANCE.sdk_HiModelData_set_OtherNetworkId(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setOwnNetworkId(long value)
	{
		welledex.Native_welledex.INSTANCE.sdk_HiModelData_set_OwnNetworkId(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setPrivateLabel(mono.embeddinator.UnsignedShort value)
	{
		welledex.Native_welledex.INSTANCE.sdk_HiModelData_set_PrivateLabel(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setProductId(long value)
	{
		welledex.Native_welledex.INSTANCE.sdk_HiModelData_set_ProductId(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setSerialNo(byte[] value)
	{
		// Packs the bytes into a by-value struct that holds a GArray by reference, the same layout
		// getSerialNo reads back.
		mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sv = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
		mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference arr = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
		sv.array = arr;
		arr.element_size = 1;
		// A null array throws NullPointerException here, before any native call.
		arr.len = value.length;
		// JNA Memory cannot be allocated with size zero, so an empty array still reserves one byte
		// while len stays 0. For 4 bytes the size is 1 * 4 = 4.
		arr.data = new Memory(sv.array.element_size * Math.max(1, value.length));
		arr.data.write(0, value, 0, value.length);
		welledex.Native_welledex.INSTANCE.sdk_HiModelData_set_SerialNo(__object, sv);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setSerialNoAsText(String value)
	{
		welledex.Native_welledex.INSTANCE.sdk_HiModelData_set_SerialNoAsText(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

}
