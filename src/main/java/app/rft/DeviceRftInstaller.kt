/*
 * Drives one fitting operation at a time on the paired hearing instruments: applying an RFT
 * package, rolling back to a previous or dispenser fitting, or applying factory settings for
 * rename and factory reset. A public entry point builds an RftAction and passes it to
 * startInstall, which records the current fitting ids, marks the installer running and calls the
 * matching Hearing method. SDK events routed through isRftEvent and onRftEvent then emit progress
 * and, after success or failure, schedule timer checks that wait for instruments to reconnect.
 * finishInstall reports the result to React, logs failures to Sentry and clears the shared state.
 */
package app.rft

import com.facebook.react.bridge.ReactApplicationContext
import com.dorrador.hearingAidBridge.emitRftInstallFailed
import com.dorrador.hearingAidBridge.emitRftInstallProgress
import com.dorrador.hearingAidBridge.emitRftInstallSucceeded
import com.dorrador.hearingAidBridge.pairedInstruments
import com.dorrador.hearingAidBridge.rftProcessStatusLabel
import com.dorrador.hearingAidBridge.setScreenAwake
import com.dorrador.hearingAidBridge.stateLabel
import welledex.sdk.Hearing
import welledex.sdk.Instrument
import welledex.sdk.RFTItem
import welledex.sdk.RFTProcessStatus
import welledex.sdk.State
import welledex.sdk.SystemConfiguration
import io.sentry.Sentry
import io.sentry.SentryLevel
import mono.embeddinator.UnsignedInt
import scheduling.Timer
import timber.log.Timber
import kotlin.math.roundToInt

class DeviceRftInstaller(private val reactContext: ReactApplicationContext, private val hearing: Hearing, private val timer: Timer) {

    /**
     * Describes an operation the installer can start: the package it targets, if any, a label used
     * as the Sentry "RFT Type" tag, and a check against the paired instruments run before anything
     * is applied.
     */
    interface RftOperation {
        val rftItem: RFTItem?
        val label: String
        fun isAllowed(instruments: List<Instrument>, hearing: Hearing): Boolean
    }

    /**
     * Sealed so the when in startInstall covers every action without an else branch; the three
     * package actions carry an RFTItem, while Rename and FactoryReset carry none and leave
     * targetFittingId null.
     */
    sealed class RftAction : RftOperation {

        /**
         * Chosen by installRft when rollback is requested and the package has a previous fitting;
         * applied with applyPreviousRFTWithAppliedStatus.
         */
        class Rollback(val rft: RFTItem, private val forceApply: Boolean) : RftAction() {
            override val rftItem: RFTItem
                get() = rft

            override val label: String
                get() = "Rollback"

            override fun isAllowed(
                instruments: List<Instrument>,
                hearing: Hearing,
            ): Boolean {
                return true
            }
        }

        /**
         * Chosen when rollback is requested but the package has no previous fitting, so the
         * dispenser fitting is applied instead.
         */
        class RollbackToDispenser(val rft: RFTItem, private val forceApply: Boolean) : RftAction() {
            override val rftItem: RFTItem
                get() = rft

            override val label: String
                get() = "RollbackToDispensorFitting"

            override fun isAllowed(
                instruments: List<Instrument>,
                hearing: Hearing,
            ): Boolean = true

        }

        /**
         * Plain install of the package's own fitting, chosen whenever rollback is false.
         */
        class Install(val rft: RFTItem, private val forceApply: Boolean) : RftAction() {
            override val rftItem: RFTItem
                get() = rft

            override val label: String
                get() = "RFT"

            override fun isAllowed(
                instruments: List<Instrument>,
                hearing: Hearing,
            ): Boolean {
                return true
            }
        }

        class Rename : RftAction() {
            override val rftItem: RFTItem?
                get() = null

            override val label: String
                get() = "Rename"

            override fun isAllowed(
                instruments: List<Instrument>,
                hearing: Hearing,
            ): Boolean {
                // Refused as soon as one paired instrument reports isRetail false; otherwise the
                // answer comes from hearing.hasRenameRFTPackage.
                if (instruments.any { it.modelInformation.isRetail == false }) return false
                return hearing.hasRenameRFTPackage
            }
        }

        class FactoryReset : RftAction() {
            override val rftItem: RFTItem?
                get() = null

            override val label: String
                get() = "FactoryReset"

            override fun isAllowed(
                instruments: List<Instrument>,
                hearing: Hearing,
            ): Boolean {
                // Refused if any paired instrument reports isOTCModel false; with no paired
                // instruments any() is false, so the reset is allowed.
                if (instruments.any { it.modelInformation.isOTCModel == false }) return false
                return true
            }
        }
    }

    /**
     * The action in progress, kept for the Sentry label in finishInstall; set in startInstall and
     * cleared when the install finishes.
     */
    private var operation: RftAction? = null

    /**
     * Fitting ids of each side captured just before the apply call, so result events and failure
     * logs can compare before and after.
     */
    private var previousLeftId: String? = null
    private var previousRightId: String? = null
    /**
     * Fitting id the operation targets, as a string; null for Rename and FactoryReset.
     */
    private var targetFittingId: String? = null

    /**
     * True from the apply call until finishInstall; gates new starts and decides whether
     * isRftEvent and onRftEvent accept SDK events.
     */
    var running = false
        private set
    /**
     * Mean apply progress of the paired instruments from the latest progress event; null until one
     * arrives and reset after each finish.
     */
    var progress: Double? = null
        private set

    /**
     * Result kept between an SDK success or failure event and the delayed check that reports it:
     * null after success, a message after failure.
     */
    private var failureMessage: String? = null

    private fun startInstall(operation: RftAction) {
        // A second request while one is in progress is dropped without emitting anything, so the
        // running install keeps its state.
        if (running) {
            Timber.d("%s: %s", BRIDGE_TAG, "[RFTInstaller] already running returning")
            return
        }
        val instruments = hearing.paired
        // A refused action is reported through finishInstall, which emits a failure event even
        // though nothing was started.
        if (!operation.isAllowed(instruments.toList(), hearing)) {
            Timber.w("%s: %s", BRIDGE_TAG, "[RFTInstaller] $operation is not allowed on paired instruments")
            finishInstall("RFT operation not allowed")
            return
        }

        previousLeftId = hearing.left?.fittedId?.toString()
        previousRightId = hearing.right?.fittedId?.toString()

        Timber.i("%s: %s", BRIDGE_TAG, "[RFTInstaller] install requested. Current left: ${hearing.left?.fittedId} Current right: ${hearing.right?.fittedId}")
        // Marked running before the SDK call, so events the call triggers already pass the running
        // checks in isRftEvent and onRftEvent.
        running = true

        this.operation = operation
        targetFittingId = operation.rftItem?.fittingId?.toString()

        // Keeps the screen awake while the operation runs; finishInstall switches this off again.
        setScreenAwake(true, reactContext)

        when (operation) {
            is RftAction.Rollback -> {
                Timber.i("%s: %s", BRIDGE_TAG, "[RFTInstaller] Applying previous RFT of ${operation.rft.id}")
                Timber.d("%s [SDK][Method] %s", BRIDGE_TAG, "applyPreviousRFT id = ${operation.rft.id}, fitting = ${operation.rft.fittingId}")
                hearing.applyPreviousRFTWithAppliedStatus(operation.rft)
            }
            is RftAction.RollbackToDispenser -> {
                Timber.i("%s: %s", BRIDGE_TAG, "[RFTInstaller] Applying dispenser fitting of ${operation.rft.id}")
                Timber.d("%s [SDK][Method] %s", BRIDGE_TAG, "applyDispenserFitting id = ${operation.rft.id}, fitting = ${operation.rft.fittingId}")
                hearing.applyDispenserFittingWithAppliedStatus(operation.rft)
            }
            is RftAction.Install -> {
                Timber.i("%s: %s", BRIDGE_TAG, "[RFTInstaller] Applying fitting of ${operation.rft.id}")
                Timber.d("%s [SDK][Method] %s", BRIDGE_TAG, "applyRFT id = ${operation.rft.id}, fitting = ${operation.rft.fittingId}")
                hearing.applyRFTWithAppliedStatus(operation.rft)
            }
            is RftAction.Rename -> {
                Timber.i("%s: %s", BRIDGE_TAG, "[RFTInstaller] Applying name sync fitting ")
                Timber.d("%s [SDK][Method] %s", BRIDGE_TAG, "apply factory fitting")
                // Rename and FactoryReset both apply factory settings; they differ only in
                // isAllowed and label.
                hearing.applyFactorySettings();
            }
            is RftAction.FactoryReset -> {
                Timber.i("%s: %s", BRIDGE_TAG, "[RFTInstaller] Applying factory fitting ")
                Timber.d("%s [SDK][Method] %s", BRIDGE_TAG, "apply factory fitting")
                hearing.applyFactorySettings();
            }
        }
    }

    private fun finishInstall(failureMessage: String?) {
        // Cancels any pending waitAndReport, so a direct finish such as a download failure is not
        // followed by a second report from an already scheduled check.
        timer.cancel()

        setScreenAwake(false, reactContext)

        // Events get 0.0 when no progress event arrived, while the Sentry data below reads the
        // nullable field and leaves progress out in that case.
        val progress = this.progress ?: 0.0
        if (failureMessage != null) {
            Timber.w("%s: %s", BRIDGE_TAG, "[RFTInstaller] install failed. message: $failureMessage previous fitting ids: ($previousLeftId, $previousRightId) current fitting ids: (${hearing.left?.fittedId}, ${hearing.right?.fittedId})")

            Sentry.captureMessage("RFTInstallFailed<$failureMessage>", SentryLevel.ERROR) { scope ->
                val label = operation?.label ?: "Unknown"
                scope.setTag("RFT Type", label)

                // The mismatch tag is set only for a binaural configuration; it is true when left
                // and right report different fitted ids.
                if (hearing.pairedConfiguration == SystemConfiguration.Binaural) {
                    scope.setTag("MismatchedFittings", (hearing.left?.fittedId != hearing.right?.fittedId).toString())
                }
                this.progress?.let {
                    // Progress is bucketed down to a multiple of five percent: 0.37 gives percent
                    // 37 and bucket 35, and 0.999 rounds to 100 and stays 100.
                    val percent = (it * 100).roundToInt()
                    val bucketStart = (percent / 5) * 5
                    scope.setTag("ProgressBucket", bucketStart.toString())
                }
                // The extra context holds only the ids and progress that are known; null values
                // are left out rather than stored.
                val map = mutableMapOf<String, Any>()
                this.progress?.let { map["progress"] = it }
                targetFittingId?.let { map["targetFittingId"] = it }
                previousLeftId?.let { map["previousLeftFittingId"] = it }
                previousRightId?.let { map["previousRightFittingId"] = it }
                hearing.left?.fittedId?.let { map["currentLeftFittingId"] = it }
                hearing.right?.fittedId?.let { map["currentRightFittingId"] = it }

                scope.setContexts("RFT Installation", map)
            }

            // The failure event carries both the fitting ids captured at start and the ones the
            // instruments report now, so the app can tell whether anything changed.
            reactContext.emitRftInstallFailed(
                progress,
                failureMessage,
                previousLeftId,
                previousRightId,
                hearing.left?.fittedId?.toString(),
                hearing.right?.fittedId?.toString(),
                targetFittingId,
            )
        }
        else {
            Timber.i("%s: %s", BRIDGE_TAG, "[RFTInstaller] install success. Previous fitting ids: ($previousLeftId, $previousRightId) current fitting ids: (${hearing.left?.fittedId}, ${hearing.right?.fittedId})")
            reactContext.emitRftInstallSucceeded(
                progress,
                previousLeftId,
                previousRightId,
                hearing.left?.fittedId?.toString(),
                hearing.right?.fittedId?.toString(),
                targetFittingId,
            )
        }

        // State is cleared only after the events are emitted, since they read progress and the
        // captured ids; clearing running also allows the next start.
        this.progress = null

        running = false

        operation = null
        previousLeftId = null
        previousRightId = null
        targetFittingId = null
    }

    private fun scheduleCheck(force: Boolean, attempt: Int) {
        // Cancels the pending check before scheduling the next one, each BASE_DELAY_MS after the
        // previous.
        timer.cancel()
        timer.schedule(BASE_DELAY_MS) { waitAndReport(attempt, force) }
    }

    // Reports the final result when forced, after MAX_ATTEMPTS checks, or once all instruments are
    // connected and the RFT process is no longer applying; otherwise checks again later.
    private fun waitAndReport(attempt: Int, force: Boolean) {
        // attempt counts finished checks: the first check runs with attempt 0 and nextAttempt 1,
        // so with MAX_ATTEMPTS 6 the sixth check, about 30 seconds after the SDK event, reports
        // regardless of connection state.
        val nextAttempt = attempt + 1
        val instruments = pairedInstruments(hearing)
        val connections = instruments.joinToString { it.state.stateLabel() }
        Timber.w("%s: %s", BRIDGE_TAG, "[RFTInstaller] Time up waiting for reporting final result (force=$force, attempt=$nextAttempt/$MAX_ATTEMPTS): $connections or rft process is not connected: ${hearing.rftProcessStatus.rftProcessStatusLabel()}")

        val exceededMaxAttempt = nextAttempt >= MAX_ATTEMPTS
        // all() is true for an empty instrument list, so with nothing paired only the process
        // status keeps the wait going.
        val allConnected = instruments.all { it.state == State.Connected }
        val rftProcessFinished = (hearing.rftProcessStatus == RFTProcessStatus.NotApplying)

        // A forced check, after RFTFailed, finishes on its first run, one delay after the event; a
        // success waits for reconnection and an idle RFT process.
        if (force || exceededMaxAttempt || (allConnected && rftProcessFinished)) {
            if (exceededMaxAttempt) Timber.w("%s: %s", BRIDGE_TAG, "[RFTInstaller] Max reconnect wait time reached (30s). Reporting final result to prevent user from being stuck.")
            finishInstall(failureMessage)
        } else {
            scheduleCheck(force = false, attempt = nextAttempt)
        }
    }

    /**
     * Looks up the package by fitting id and requires every paired instrument to be connected
     * before starting. It then picks the action: rollback with a previous fitting uses Rollback,
     * rollback without one uses RollbackToDispenser, otherwise Install.
     */
    fun installRft(fittingId: Long, rollback: Boolean, forceApply: Boolean) {
        if (running) {
            Timber.d("%s: %s", BRIDGE_TAG, "[RFTInstaller] Unable to start. Already in progress")
            return
        }
        Timber.d("%s: %s", BRIDGE_TAG, "[RFTInstaller] installRFT")
        val packages = hearing.rftPackages
        // The Long id is wrapped in UnsignedInt to compare with the package fittingId type.
        val rft = packages.firstOrNull { it.fittingId == UnsignedInt(fittingId) }
        // Lookup and connection failures go through finishInstall, emitting a failure event with
        // 0.0 progress without ever setting running.
        if (rft == null) {
            finishInstall("Unable to find RFT")
            return
        }

        // The connected count must equal the paired count; one disconnected side of a pair stops
        // the install.
        if (hearing.connected.size != pairedInstruments(hearing).size) {
            finishInstall("Not connected to instruments")
            return
        }
        when {
            rollback && rft.hasPrevious -> startInstall(RftAction.Rollback(rft, forceApply))
            rollback -> startInstall(RftAction.RollbackToDispenser(rft, forceApply))
            else -> startInstall(RftAction.Install(rft, forceApply))
        }
    }

    fun rename() {
        Timber.d("%s: %s", BRIDGE_TAG, "[RFTInstaller] factoryReset")
        startInstall(RftAction.Rename())
    }

    fun factoryReset() {
        Timber.d("%s: %s", BRIDGE_TAG, "[RFTInstaller] factoryReset")
        startInstall(RftAction.FactoryReset())
    }

    private fun sendProgress() {
        val instruments = hearing.paired
        // Progress is the mean of each paired instrument's rftApplyProgress: 0.4 and 0.8 give 0.6.
        val progress = instruments.fold(0.0) { acc, instrument ->
            acc + instrument.rftApplyProgress.toDouble()
        } / hearing.paired.size
        this.progress = progress
        reactContext.emitRftInstallProgress(progress)
        Timber.d("%s: %s", BRIDGE_TAG, "[RFTInstaller] sendRFTApplyProgressEvent: $progress")
    }

    fun isRftEvent(event: String?): Boolean {
        // Claims the five RFT event names only while running, so these events are ignored between
        // installs; RFTProcessState is claimed, but onRftEvent has no branch for it.
        return when (event) {
            "gn.sdk.RFTProgress",
            "gn.sdk.RFTProcessState",
            "gn.sdk.RFTSuccess",
            "gn.sdk.RFTFailed",
            "gn.sdk.RFTDownloadedFailed" -> running
            else -> false
        }
    }

    fun onRftEvent(event: String?) {
        if (!running) return
        when (event) {
            "gn.sdk.RFTProgress" -> {
                sendProgress()
            }
            "gn.sdk.RFTSuccess" -> {
                Timber.d("%s: %s", BRIDGE_TAG, "[RFTInstaller] success rft process status ${hearing.rftProcessStatus.rftProcessStatusLabel()} }")
                // Success clears any earlier failure text and waits for reconnection before
                // reporting success.
                failureMessage = null
                scheduleCheck(force = false, attempt = 0)
            }
            "gn.sdk.RFTFailed" -> {
                Timber.d("%s: %s", BRIDGE_TAG, "[RFTInstaller] failure rft process status ${hearing.rftProcessStatus.rftProcessStatusLabel()} }")
                // Failure keeps this message for the forced check that reports it after one delay.
                failureMessage = "RFT Install Failed"
                scheduleCheck(force = true, attempt = 0)
            }
            "gn.sdk.RFTDownloadedFailed" -> {
                // A download failure reports at once, without waiting for instruments to
                // reconnect.
                finishInstall("RFT Package Download Failed")
            }
        }
    }

    companion object {

        private const val BRIDGE_TAG = "BRIDGE"
        /**
         * Delay before each check; together with MAX_ATTEMPTS this bounds the wait after an SDK
         * result to about 30 seconds.
         */
        private const val BASE_DELAY_MS = 5_000L
        private const val MAX_ATTEMPTS = 6
    }
}
