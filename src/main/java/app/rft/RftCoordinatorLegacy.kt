/*
 * Puts an RftPackageFetcher and an RftInstaller behind the same coordinator calls, so callers
 * drive a simulated install rather than a device one. Events reach the helpers the same way as in
 * the other coordinator: handles() asks both helpers, and onEvent() hands the event to both. The
 * factory flag is passed to the installer at creation and decides whether its simulated run ends
 * in success or failure.
 */
package app.rft

import app.timer.Timer
import com.facebook.react.bridge.ReactApplicationContext
import welledex.sdk.Hearing

/**
 * Coordinator that simulates an RFT installation through [RftInstaller];
 * [factory] decides whether the simulated installation succeeds.
 */
class RftCoordinatorLegacy(
    private val reactContext: ReactApplicationContext,
    private val hearing: Hearing,
    private val timer: Timer,
    private val fetcher: RftPackageFetcher,
    private val installer: RftInstaller,
    private val factory: Boolean
) : RftCoordinator {
    companion object {
        /**
         * Creates a coordinator; the coordinator, the fetcher and the installer
         * each get their own timer.
         */
        fun create(
            reactContext: ReactApplicationContext,
            hearing: Hearing,
            factory: Boolean
        ): RftCoordinatorLegacy {

            return RftCoordinatorLegacy(
                reactContext,
                hearing,
                Timer.create(),
                RftPackageFetcher(Timer.create()),
                RftInstaller(reactContext, hearing, Timer.create(), factory),
                factory
            )
        }
    }

    override fun handles(event: String?): Boolean {
        // RftInstaller.isKnownEvent returns false whenever no install is running, so between runs
        // only the fetcher can claim an event.
        return fetcher.isHandledEvent(event) || installer.isKnownEvent(event)
    }

    override fun onEvent(event: String?) {
        fetcher.resolveEvent(event)
        installer.onEvent(event)
    }

    override fun installFactory() {
        installer.installFactory()
    }

    override fun rollback() {
        installer.rollback()
    }

    override fun installRftPackage(fittingId: Long, rollback: Boolean, isLHConfigReset: Boolean) {
        installer.installRftItem(fittingId, rollback)
    }

    override fun isRunning(): Boolean {
        return installer.isRunning()
    }
}
