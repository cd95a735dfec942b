/*
 * Wraps a native object holding one 64-bit device id. The no-argument constructor allocates it
 * natively and the other adopts an existing handle. Each accessor checks for exceptions after its
 * native call.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class DeviceIdData {

	public Pointer __object;

	public DeviceIdData(Pointer handle) {
		__object = handle;
	}

	public DeviceIdData() {
		__object = Native_welledex.INSTANCE.sdk_DeviceIdData_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public long getDeviceId() {
		long __value = Native_welledex.INSTANCE.sdk_DeviceIdData_get_DeviceId(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __value;
	}

	public void setDeviceId(long value) {
		Native_welledex.INSTANCE.sdk_DeviceIdData_set_DeviceId(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
}
