/*
 * Turns the SDK's asynchronous package-list load into a single promise result. fetch() stores the
 * promise, arms a timeout and starts the load. resolveEvent() settles the stored promise when the
 * list arrives or the download fails. Every outcome, timeout included, clears the stored promise,
 * and isHandledEvent() claims events only while a promise is pending.
 */
package app.rft

import app.timer.Timer
import com.facebook.react.bridge.Promise
import welledex.sdk.Hearing

class RftListFetcher(private val hearing: Hearing, private val timer: Timer) {
    /**
     * 30 * 1000 = 30000 ms, that is, 30 seconds.
     */
    private val timeoutMillis: Long = 30 * 1000
    private var promise: Promise? = null

    /**
     * Loads the RFT package list from the cloud; [promise] settles with the package count, or is rejected on
     * failure or after [timeoutMillis].
     */
    fun fetch(promise: Promise) {
        // The promise is stored and the timeout armed before loading starts, so a reply event
        // finds both already in place.
        this.promise = promise
        timer.cancel()
        timer.schedule(timeoutMillis) {
            // Clearing the field means a late RFTPackages or failure event finds no promise and
            // settles nothing.
            this@RftListFetcher.promise = null
            promise.reject(Error("Timed out getting RFT list"))
        }
        hearing.loadRFTPackages()
    }

    fun resolveEvent(event: String?) {
        when (event) {

            "gn.sdk.RFTPackages" -> {
                timer.cancel()
                // Resolves with the number of packages the SDK holds once the list has arrived.
                promise?.resolve(hearing.rftPackages.size)
                promise = null
            }

            "gn.sdk.RFTListDownloadFailed" -> {
                timer.cancel()
                promise?.reject(Error("Failed getting RFT list"))
                promise = null
            }

        }
    }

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
