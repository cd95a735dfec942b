/*
 * Wraps a native record of nine fields: five ints (set size, rank, major and minor version, device
 * type), a 64-bit address and three capability flags. Each getter and setter is a single
 * Native_welledex call on __object followed by an exception check. Every read therefore goes to
 * the native side, and nothing is cached in Java. Flags cross the boundary as bytes and are
 * converted on each side of the call.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class E2EAccessConfig {

	/**
	 * Handle used by every accessor; the Pointer constructor stores it unchecked, so a null handle
	 * reaches each native call as is.
	 */
	public Pointer __object;

	public E2EAccessConfig(Pointer handle) {
		__object = handle;
	}

	public E2EAccessConfig() {
		__object = Native_welledex.INSTANCE.sdk_E2EAccessConfig_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public int getCoordinatedSetSize() {
		// Ints pass through unchanged in both directions; no range is checked on this side, so
		// negative values go to and come from the native call as they are.
		int __value = Native_welledex.INSTANCE.sdk_E2EAccessConfig_get_CoordinatedSetSize(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __value;
	}

	public boolean getHeadsetModeCapability() {
		byte __value = Native_welledex.INSTANCE.sdk_E2EAccessConfig_get_HeadsetModeCapability(__object);
		mono.embeddinator.Runtime.checkExceptions();
		// Any nonzero byte counts as true, so a stored 2 reads back as true.
		return __value != 0;
	}

	public int getMajorVersion() {
		int __value = Native_welledex.INSTANCE.sdk_E2EAccessConfig_get_MajorVersion(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __value;
	}

	public int getMemberRank() {
		int __value = Native_welledex.INSTANCE.sdk_E2EAccessConfig_get_MemberRank(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __value;
	}

	public int getMinorVersion() {
		int __value = Native_welledex.INSTANCE.sdk_E2EAccessConfig_get_MinorVersion(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __value;
	}

	public boolean getOneMBitSupported() {
		byte __value = Native_welledex.INSTANCE.sdk_E2EAccessConfig_get_OneMBitSupported(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __value != 0;
	}

	public long getOtherAddress() {
		// The address is returned as a raw Java long, with no masking or formatting applied here.
		long __value = Native_welledex.INSTANCE.sdk_E2EAccessConfig_get_OtherAddress(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __value;
	}

	public int getOtherDeviceType() {
		int __value = Native_welledex.INSTANCE.sdk_E2EAccessConfig_get_OtherDeviceType(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __value;
	}

	public boolean getTwoMBitSupported() {
		byte __value = Native_welledex.INSTANCE.sdk_E2EAccessConfig_get_TwoMBitSupported(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __value != 0;
	}

	public void setCoordinatedSetSize(int value) {
		Native_welledex.INSTANCE.sdk_E2EAccessConfig_set_CoordinatedSetSize(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setHeadsetModeCapability(boolean value) {
		// Writes 1 for true and 0 for false, the encoding the getters decode with != 0.
		Native_welledex.INSTANCE.sdk_E2EAccessConfig_set_HeadsetModeCapability(__object, (byte) (value ? 1 : 0));
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setMajorVersion(int value) {
		Native_welledex.INSTANCE.sdk_E2EAccessConfig_set_MajorVersion(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setMemberRank(int value) {
		Native_welledex.INSTANCE.sdk_E2EAccessConfig_set_MemberRank(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setMinorVersion(int value) {
		Native_welledex.INSTANCE.sdk_E2EAccessConfig_set_MinorVersion(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setOneMBitSupported(boolean value) {
		Native_welledex.INSTANCE.sdk_E2EAccessConfig_set_OneMBitSupported(__object, (byte) (value ? 1 : 0));
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setOtherAddress(long value) {
		Native_welledex.INSTANCE.sdk_E2EAccessConfig_set_OtherAddress(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setOtherDeviceType(int value) {
		Native_welledex.INSTANCE.sdk_E2EAccessConfig_set_OtherDeviceType(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void setTwoMBitSupported(boolean value) {
		Native_welledex.INSTANCE.sdk_E2EAccessConfig_set_TwoMBitSupported(__object, (byte) (value ? 1 : 0));
		mono.embeddinator.Runtime.checkExceptions();
	}
}
