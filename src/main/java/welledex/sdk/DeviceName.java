/*
 * Wraps a native object with brand and form-factor fields. Each crosses the boundary as an int:
 * reads turn it into a typed value through fromOrdinal, and writes turn it back through getValue.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class DeviceName {

	public Pointer __object;

	public DeviceName(Pointer handle) {
		__object = handle;
	}

	public DeviceName() {
		__object = Native_welledex.INSTANCE.sdk_DeviceName_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public Brand getBrand() {
		int __value = Native_welledex.INSTANCE.sdk_DeviceName_get_Brand(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return Brand.fromOrdinal(__value);
	}

	public FormFactor getFormFactor() {
		int __value = Native_welledex.INSTANCE.sdk_DeviceName_get_FormFactor(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return FormFactor.fromOrdinal(__value);
	}

	public void setBrand(Brand value) {
		// A null Brand throws NullPointerException here, before any native call is made.
		int __value = value.getValue();
		Native_welledex.INSTANCE.sdk_DeviceName_set_Brand(__object, __value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setFormFactor(FormFactor value) {
		int __value0 = value.getValue();
		Native_welledex.INSTANCE.sdk_DeviceName_set_FormFactor(__object, __value0);
		mono.embeddinator.Runtime.checkExceptions();
	}
}
