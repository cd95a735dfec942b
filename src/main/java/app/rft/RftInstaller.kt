/*
 * Simulates an RFT installation. A start request sets a running flag, keeps the screen awake and
 * starts a timer-driven progress loop that reports progress to JS. When the loop finishes it feeds
 * itself a success or failure event, and that event ends the run. The loop, the event handler and
 * finishApply share the running and progress fields, and every event branch checks running, so
 * events outside a run are ignored. finishApply is the single exit: it cancels the timer, releases
 * the screen, emits the outcome with the last progress and resets both fields.
 */
package app.rft

import app.timer.Timer
import com.facebook.react.bridge.ReactApplicationContext
import com.dorrador.hearingAidBridge.emitRftInstallFailed
import com.dorrador.hearingAidBridge.emitRftInstallProgress
import com.dorrador.hearingAidBridge.emitRftInstallSucceeded
import com.dorrador.hearingAidBridge.setScreenAwake
import welledex.sdk.Hearing
import welledex.sdk.RFTItem
import kotlin.math.min
import timber.log.Timber

class RftInstaller(
    private val reactContext: ReactApplicationContext,
    private val hearing: Hearing,
    private val timer: Timer,
    private val factory: Boolean
) {
    /** Kind of install that was requested. */
    sealed class Action {
        class ApplyItem(private val item: RFTItem?) : Action()
        class ApplyFactory : Action()
        class Rollback : Action()
    }

    /**
     * True from startApply until finishApply; it blocks a second start and gates every event
     * branch.
     */
    private var running: Boolean = false
    /**
     * finishApply sets this to null, and readers treat null as 0.0, so the next run's progress
     * loop starts again from 0.0.
     */
    private var progress: Double? = 0.0

    private fun finishApply(error: String?) {
        timer.cancel()
        setScreenAwake(false, reactContext)
        // Progress is read before it is nulled below, so the emitted event carries the final
        // value, for example 1.0 after a full simulated run.
        val progress = this.progress ?: 0.0
        if (error != null) {
            Timber.w("%s: %s", "BRIDGE", "[RFTApply] Apply failed: $error")
            reactContext.emitRftInstallFailed(progress, error, "1", "1", "1", "1", "1")
        } else {
            reactContext.emitRftInstallSucceeded(progress, "1", "1", "1", "1", "1")
        }
        this.progress = null
        running = false
    }

    private fun sendProgress() {
        reactContext.emitRftInstallProgress(progress ?: 0.0)
    }

    /**
     * Ends the run 5000 ms later. With no error (the default), finishApply emits success; with an
     * error, it emits failure with that message.
     */
    private fun failLater(error: String? = null) {
        timer.schedule(5000) {
            finishApply(error)
        }
    }

    /**
     * RFTDownloadedFailed ends the run at once, while RFTSuccess and RFTFailed wait out
     * failLater's delay first.
     */
    fun onEvent(event: String?) {
        when (event) {

            "gn.sdk.RFTProgress" -> {
                if (running) {
                    sendProgress()
                }
            }

            "gn.sdk.RFTSuccess" -> {
                if (running) {
                    failLater()
                }
            }

            "gn.sdk.RFTFailed" -> {
                if (running) {
                    failLater("RFT Installation Failed")
                }
            }

            "gn.sdk.RFTDownloadedFailed" -> {
                if (running) {
                    finishApply("RFT Package Download Failed")
                }
            }

            else -> {}
        }
    }

    /**
     * Returns false for every event while no run is active, so a coordinator routes no install
     * events here between runs.
     */
    fun isKnownEvent(event: String?) =
        when {
            event == null -> false
            !running -> false
            else ->
                when (event) {
                    "gn.sdk.State" -> true
                    "gn.sdk.RFTProgress" -> true
                    "gn.sdk.RFTSuccess" -> true
                    "gn.sdk.RFTFailed" -> true
                    "gn.sdk.RFTDownloadedFailed" -> true
                    else -> false
                }
        }

    fun installRftItem(fittingId: Long, rollback: Boolean) = startApply(Action.ApplyItem(null))

    fun rollback() = startApply(Action.Rollback())

    fun installFactory() = startApply(Action.ApplyFactory())

    /**
     * Each call adds 0.1, capped at 1.0 by min, emits the new value and schedules itself again 30
     * ms later; for example, 0.95 becomes 1.0. The first call that finds progress at or above 1.0
     * stops the loop. Ninety ms later it raises RFTSuccess when factory is true, or RFTFailed
     * otherwise, and onEvent passes either one to failLater.
     */
    fun advanceProgress() {
        val currentProgress = progress ?: 0.0
        when {
            currentProgress < 1.0 -> {
                val currentProgress = min(currentProgress + 0.1, 1.0)
                progress = currentProgress
                Timber.d("%s [SDK][Method] %s", "BRIDGE", "progress $currentProgress")
                sendProgress()
                timer.schedule(30) { advanceProgress() }
            }

            else -> {
                timer.schedule(90) {
                    when (factory) {
                        true -> onEvent("gn.sdk.RFTSuccess")
                        false -> onEvent("gn.sdk.RFTFailed")
                    }
                }
                progress = 1.0
            }
        }
    }

    private fun startApply(action: Action) {
        Timber.i(
            "%s: %s",
            "BRIDGE",
            "[RFTApply] install requested. Current left: ${hearing.left?.fittedId} Current right: ${hearing.right?.fittedId}"
        )
        // A second request during a run is dropped without emitting anything, so only the first
        // caller's run produces an outcome event.
        if (running) {
            Timber.d("%s: %s", "BRIDGE", "[RFTApply] already running")
            return
        } else {
            running = true
            setScreenAwake(true, reactContext)
        }
        // ApplyItem and ApplyFactory take the same simulated path; only their log lines differ.
        when (val action = action) {

            is Action.ApplyItem -> {
                Timber.d("%s [SDK][Method] %s", "BRIDGE", "applyRFT id = [], fitting = []")
                timer.schedule(30) {
                    advanceProgress()
                }
            }

            is Action.ApplyFactory -> {
                Timber.d("%s [SDK][Method] %s", "BRIDGE", "apply factory fitting")
                timer.schedule(30) {
                    advanceProgress()
                }
            }

            else -> {
                    // Rollback lands here: the run has just been started, and it ends at once as a
                    // failure with this message.
                    Timber.d("%s [SDK][Method] %s", "BRIDGE", "unexpected rft request received no action will be taken ")
                    finishApply("Unexpected RFT request")
                }
        }
    }

    fun isRunning() = running
}
