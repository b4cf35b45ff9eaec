package firmwareupgrade

/**
 * The screen a firmware update reports to: the firmware update fragments implement it and hand
 * themselves to SessionManager2.startFirmwareUpdate; the upgrade states drive its dialogs and give
 * it the UpgradeCallbacks it answers through.
 */
interface UpgradeView {
    fun setUiEventHandler(firmwareUpdateUiEventHandler: UpgradeCallbacks)
    fun onDeployStart()
    fun enableUpdateButton()
    fun disableUpdateButton()
    fun startFirmwareUpdateWithListener(listener: (() -> Unit)?)
    fun getFirmwareFileContent(): ByteArray?
    fun showInterruptedDialog()
    fun showNoHandleFoundDialog()
    fun showBatteryLowDialog(listener: (() -> Unit)?)
    fun showProgressDialog()
    fun setUpdateProgress(progress: Int)
    fun showFailedDialog(errorCode: String)
    fun dismissProgressDialog()
    fun showSearchingDialog()
    fun hideSearchingDialog()
}
