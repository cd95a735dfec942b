package app.rft

/**
 * Installs RFT packages on the hearing aids: [RftCoordinatorImp] on the device, [RftCoordinatorLegacy] as a
 * simulation. SDK events reach it through [handles] and [onEvent].
 */
interface RftCoordinator {
    fun handles(event: String?): Boolean
    fun onEvent(event: String?)
    fun installFactory()
    fun rollback()
    fun installRftPackage(fittingId: Long, rollback: Boolean, isLHConfigReset: Boolean)
    fun isRunning(): Boolean
}
