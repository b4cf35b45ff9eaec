package firmware

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState

/**
 * What a firmware upgrade screen hears from [FirmwareUpdater]: the connection, the versions read
 * from the handle, the handle state, the image upload (progress in percent) and its deploy.
 */
interface FirmwareUpdateUiListener {
    fun onConnectionChanged(isConnected: Boolean)

    fun onFirmwareVersion(version: String, readSuccess: Boolean)

    fun onHardwareVersion(version: String, readSuccess: Boolean)

    fun onHandleStateChanged(state: HandleState)

    fun onProgressUpdate(percent: Float)

    fun onUploadFinished()

    fun onUploadFailed(message: String)

    fun onDeployFinished()

    fun onDeployFailed(message: String)

    fun onUpgradeChecked(version: String)
}
