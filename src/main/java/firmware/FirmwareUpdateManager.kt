package firmware

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.utility.log.PririrenLog
import zalvoria.ble.DeviceServices
import zalvoria.ble.ZalvoriaDevice

/**
 * Runs the firmware update on the connected handle's firmware service and reports it to the UI
 * listener: the upload, then, on retryUpdate, the deploy that makes the handle restart with the
 * new image. The handle connector tells it which handle is connected.
 */
class FirmwareUpdateManager : FirmwareUpdater {
    private var services: DeviceServices? = null
    private var uiListener: FirmwareUpdateUiListener? = null

    private val updateListener = object : FirmwareUpdateListener {
        override fun onDownloadProgress(progress: Float) {
            uiListener?.onProgressUpdate(progress)
        }

        override fun onDownloadFinished() {
            uiListener?.onUploadFinished()
        }

        override fun onDownloadFailed(errorCode: String) {
            uiListener?.onUploadFailed(errorCode)
        }

        override fun onDeployFinished() {
            uiListener?.onDeployFinished()
        }

        override fun onDeployFailed(errorCode: String) {
            uiListener?.onDeployFailed(errorCode)
        }
    }

    fun connectDevice(handle: ZalvoriaDevice?) {
        services = handle?.deviceServices
        services?.setFirmwareUpdateListener(updateListener)
        uiListener?.onConnectionChanged(services != null)
    }

    /**
     * The connector calls this only for the handle it had connected.
     */
    fun disconnectDevice(handle: ZalvoriaDevice?) {
        PririrenLog.i(TAG, "disconnectDevice: ${handle?.address}")
        services = null
        uiListener?.onConnectionChanged(false)
    }

    /**
     * Handle state as the connector's pressure reader reports it (the connector hands this object
     * to the reader as its handle state listener).
     */
    fun onHandleStateChanged(state: HandleState) {
        uiListener?.onHandleStateChanged(state)
    }

    override fun setUiListener(listener: FirmwareUpdateUiListener?) {
        uiListener = listener
    }

    /**
     * Without a connected handle the upload fails at once.
     */
    override fun uploadFirmware(firmwareData: ByteArray) {
        val current = services
        if (current == null || !current.isFirmwareServiceAvailable2()) {
            PririrenLog.i(TAG, "uploadFirmware: no firmware service")
            uiListener?.onUploadFailed(NO_FIRMWARE_SERVICE)
            return
        }
        current.uploadFirmware(firmwareData)
    }

    override fun cancelUpdate() {
        services?.abortFirmwareUpload()
    }

    /**
     * Deploys the uploaded image; the handle restarts and reconnects with it.
     */
    override fun retryUpdate() {
        val current = services
        if (current == null) {
            PririrenLog.i(TAG, "retryUpdate: no handle connected")
            return
        }
        current.deployFirmware()
    }

    private companion object {
        const val TAG = "FirmwareUpdateManager"
        const val NO_FIRMWARE_SERVICE = "noFirmwareService"
    }
}
