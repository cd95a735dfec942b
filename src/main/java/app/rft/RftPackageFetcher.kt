/*
 * Handles the same two list events as RftListFetcher, for the simulated coordinator. When the list
 * arrives it resolves any stored promise with the fixed value 1 rather than a package count, and
 * it rejects the promise when the download fails.
 */
package app.rft

import app.timer.Timer
import com.facebook.react.bridge.Promise

class RftPackageFetcher(private val timer: Timer) {
    private val timeoutMillis: Long = 30 * 1000
    private var promise: Promise? = null

    fun resolveEvent(event: String?) {
        when (event) {

            "gn.sdk.RFTPackages" -> {
                timer.cancel()
                promise?.resolve(1)
            }

            "gn.sdk.RFTListDownloadFailed" -> {
                timer.cancel()
                promise?.reject(Error("Failed getting RFT list"))
            }
        }
    }

    /**
     * Claims the two list events only while a promise is stored, so with none stored, every event
     * is left to the installer.
     */
    fun isHandledEvent(event: String?): Boolean {
        return when {
            promise == null -> {
                false
            }

            else -> {
                when (event) {
                    "gn.sdk.RFTPackages" -> true
                    "gn.sdk.RFTListDownloadFailed" -> true
                    else -> false
                }
            }
        }
    }
}
