/*
 * Routes hearing-SDK event names and install requests to an RftListFetcher and a
 * DeviceRftInstaller. handles() claims an event when either helper recognises it. onEvent() then
 * gives the event to both helpers, and each ignores what is not its own. The install,
 * factory-reset and rollback calls pass straight through to the installer, and isRunning() reports
 * the installer's running flag.
 */
package app.rft

import app.timer.Timer
import com.facebook.react.bridge.ReactApplicationContext
import welledex.sdk.Hearing
import timber.log.Timber

/**
 * Coordinates fetching and installing RFT packages on the hearing aid.
 */
class RftCoordinatorImp(
    private val reactContext: ReactApplicationContext,
    private val hearing: Hearing,
    private val timer: Timer,
    private val fetcher: RftListFetcher,
    private val installer: DeviceRftInstaller
) : RftCoordinator {
    companion object {
        /**
         * Creates a coordinator; the coordinator, the fetcher and the installer
         * each get their own timer.
         */
        fun create(
            reactContext: ReactApplicationContext,
            hearing: Hearing
        ): RftCoordinatorImp {
            Timber.i("%s: %s", "BRIDGE", "[RFTCoordinatorImp] initialize called")
            // Three separate Timer.create() calls are made, so the coordinator, the fetcher and
            // the installer never share a Timer instance.
            return RftCoordinatorImp(
                reactContext,
                hearing,
                Timer.create(),
                RftListFetcher(hearing, Timer.create()),
                DeviceRftInstaller(reactContext, hearing, Timer.create())
            )
        }
    }

    override fun handles(event: String?): Boolean {
        return fetcher.isHandledEvent(event) || installer.isRftEvent(event)
    }

    /**
     * Both helpers always receive the event, whichever of them matched in handles().
     */
    override fun onEvent(event: String?) {
        fetcher.resolveEvent(event)
        installer.onRftEvent(event)
    }

    override fun installFactory() {
        installer.factoryReset()
    }

    override fun rollback() {
        installer.rename()
    }

    override fun installRftPackage(fittingId: Long, rollback: Boolean, isLHConfigReset: Boolean) {
        Timber.d("%s: %s", "BRIDGE", "[RFTCoordinatorImp] applyRFT fittingId:$fittingId rollback:$rollback")
        // All three arguments are forwarded unchanged, but only fittingId and rollback appear in
        // the log line.
        installer.installRft(fittingId, rollback, isLHConfigReset)
    }

    override fun isRunning(): Boolean {
        Timber.d("%s: %s", "BRIDGE", "[RFTInstaller] progress ${installer.progress}")
        return installer.running
    }
}
