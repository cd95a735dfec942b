/*
 * Wraps a native product-information object, reached through the JNA pointer __object, and exposes
 * its properties as read-only getters. Each getter passes __object to the matching Native_welledex
 * function and calls Runtime.checkExceptions straight after. Only then is the raw value converted:
 * ints become wrapper types through fromOrdinal, bytes become booleans, and strings and chars are
 * returned unchanged. The class has no setters, so these values change only on the native side.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class ProductInfo {

	/**
	 * The handle is public and not final, so other code can replace it. Every getter reads it
	 * again at call time, and no value is cached in Java.
	 */
	public Pointer __object;

	/**
	 * Adopts a handle the caller already holds, without any native call. A null pointer is stored
	 * as it is and reaches native code only when a getter runs.
	 */
	public ProductInfo(Pointer __object) {
		this.__object = __object;
	}

	public ProductInfo() {
		// Creates a new native object. The check on the next line runs before the constructor
		// returns, so anything it raises comes out of the constructor itself.
		this.__object = Native_welledex.INSTANCE.sdk_ProductInfo_new();
		Runtime.checkExceptions();
	}

	public BatteryType getBatterySize() {
		int __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_BatterySize(__object);
		Runtime.checkExceptions();
		// Conversion happens only after the check. That order is kept in every getter below, so
		// nothing is converted before checkExceptions has run.
		BatteryType __result1 = BatteryType.fromOrdinal(__result);
		return __result1;
	}

	public Brand getBrand() {
		int __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_Brand(__object);
		Runtime.checkExceptions();
		Brand __result1 = Brand.fromOrdinal(__result);
		return __result1;
	}

	public DeviceConfiguration getDeviceConfiguration() {
		int __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_DeviceConfiguration(__object);
		Runtime.checkExceptions();
		DeviceConfiguration __result1 = DeviceConfiguration.fromOrdinal(__result);
		return __result1;
	}

	public String getDeviceName() {
		// The string is returned exactly as the binding gives it, with no trimming or null check
		// here.
		String __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_DeviceName(__object);
		Runtime.checkExceptions();
		return __result;
	}

	public char getExtension() {
		// The char comes back raw from the native call, with no mapping or validation.
		char __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_Extension(__object);
		Runtime.checkExceptions();
		return __result;
	}

	public ModelExtension getExtensionStatus() {
		int __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_ExtensionStatus(__object);
		Runtime.checkExceptions();
		ModelExtension __result1 = ModelExtension.fromOrdinal(__result);
		return __result1;
	}

	public FormFactor getFormFactor() {
		int __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_FormFactor(__object);
		Runtime.checkExceptions();
		FormFactor __result1 = FormFactor.fromOrdinal(__result);
		return __result1;
	}

	public boolean getHasLedSupport() {
		byte __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_HasLedSupport(__object);
		Runtime.checkExceptions();
		// The native flag arrives as a byte, and any nonzero value counts as true. For example, 1
		// or 2 give true and only 0 gives false.
		return (__result != 0);
	}

	public boolean getHasPrivateLabel() {
		byte __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_HasPrivateLabel(__object);
		Runtime.checkExceptions();
		return (__result != 0);
	}

	public MicrophoneConfiguration getMicrophoneConfiguration() {
		int __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_MicrophoneConfiguration(__object);
		Runtime.checkExceptions();
		MicrophoneConfiguration __result1 = MicrophoneConfiguration.fromOrdinal(__result);
		return __result1;
	}

	public AlgoPackage getPlatform() {
		int __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_Platform(__object);
		Runtime.checkExceptions();
		AlgoPackage __result1 = AlgoPackage.fromOrdinal(__result);
		return __result1;
	}

	public PricePoint getPricePoint() {
		int __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_PricePoint(__object);
		Runtime.checkExceptions();
		PricePoint __result1 = PricePoint.fromOrdinal(__result);
		return __result1;
	}

	public HardwarePlatform getProject() {
		int __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_Project(__object);
		Runtime.checkExceptions();
		HardwarePlatform __result1 = HardwarePlatform.fromOrdinal(__result);
		return __result1;
	}

	public WirelessConfiguration getWirelessConfiguration() {
		int __result = Native_welledex.INSTANCE.sdk_ProductInfo_get_WirelessConfiguration(__object);
		Runtime.checkExceptions();
		WirelessConfiguration __result1 = WirelessConfiguration.fromOrdinal(__result);
		return __result1;
	}
}
