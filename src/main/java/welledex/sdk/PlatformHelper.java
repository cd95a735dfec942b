package welledex.sdk;

import welledex.Native_welledex;

/// Performs common functions on the device.
public final class PlatformHelper {

	/**
     * Checks if a hearing device is paired.
     * 
     * @return `true` if a hearing device is paired or `false` if not.
     */
    public static boolean isHearingDevicePaired()  {
        byte res = Native_welledex.INSTANCE.sdk_PlatformHelper_IsHearingDevicePaired();
        mono.embeddinator.Runtime.checkExceptions();
        // Any non-zero byte counts as paired, not only 1.
        return res != 0;
    }

}
