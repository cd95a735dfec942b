/*
 * Wraps a native object carrying one challenge string, read and written through Native_welledex
 * with an exception check after each call. The Pointer constructor adopts an existing handle; the
 * no-argument one allocates a new handle.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class DhrChallenge {

	public Pointer __object;

	public DhrChallenge(Pointer handle) {
		__object = handle;
	}

	public DhrChallenge() {
		__object = Native_welledex.INSTANCE.sdk_DhrChallenge_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public String getChallenge() {
		String __value = Native_welledex.INSTANCE.sdk_DhrChallenge_get_Challenge(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __value;
	}

	public void setChallenge(String value) {
		Native_welledex.INSTANCE.sdk_DhrChallenge_set_Challenge(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
}
