/*
 * BaseRequest subclass that adds a platform string, stored on the native side and reached through
 * the inherited __object handle.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class DhrChallengeRequest extends BaseRequest {

	public DhrChallengeRequest(Pointer handle) {
		super(handle);
	}

	public DhrChallengeRequest() {
		// Passes null up, then overwrites the inherited __object with the newly allocated native
		// handle before any accessor can run.
		super(null);

		__object = Native_welledex.INSTANCE.sdk_DhrChallengeRequest_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public String getPlatform() {
		String __value = Native_welledex.INSTANCE.sdk_DhrChallengeRequest_get_Platform(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return __value;
	}

	public void setPlatform(String value) {
		Native_welledex.INSTANCE.sdk_DhrChallengeRequest_set_Platform(__object, value);
		mono.embeddinator.Runtime.checkExceptions();
	}
}
