package firmware

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState

/**
 * What a firmware update reports to the upgrade screen's states: upload progress (a fraction of
 * the image) and outcome, deploy outcome, handle state and connection changes, and the versions
 * read back from the handle.
 */
interface FirmwareUpdateUiListener {
    fun onDeployFinished()

    fun onUploadFinished()

    fun onUploadFailed(errorCode: String)

    fun onDeployFailed(errorCode: String)

    fun onProgressUpdate(percent: Float)

    fun onHandleStateChanged(state: HandleState)

    fun onFirmwareVersion(version: String, readSuccess: Boolean)

    fun onConnectionChanged(isConnected: Boolean)

    fun onUpgradeChecked(uploadedVersion: String)

    fun onHardwareVersion(hardwareBytes: String, readSuccess: Boolean)
}
