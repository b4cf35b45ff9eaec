package firmware

import callbacks.ResultCallback
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.utility.log.PririrenLog
import zalvoria.ble.ZalvoriaDevice

/**
 * Runs a firmware upgrade on the connected handle and reports it to one UI listener. The handle
 * connector hands it the handle on connect and disconnect, and the handle's state changes.
 * Without a connected handle the upgrade calls do nothing.
 */
class FirmwareUpdater {

    private var device: ZalvoriaDevice? = null
    private var uiListener: FirmwareUpdateUiListener? = null

    private val updateListener = object : FirmwareUpdateListener {
        // The device reports a fraction of the image; the screen shows percent.
        override fun onDownloadProgress(progress: Float) {
            uiListener?.onProgressUpdate(progress * 100f)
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

    private val services
        get() = device?.deviceServices

    /**
     * A listener set while a handle is connected is told so at once, and gets the versions read.
     */
    fun setUiListener(listener: FirmwareUpdateUiListener?) {
        uiListener = listener
        if (listener != null && device != null) {
            listener.onConnectionChanged(true)
            readVersions()
        }
    }

    fun connectDevice(device: ZalvoriaDevice) {
        this.device = device
        services?.setFirmwareUpdateListener(updateListener)
        uiListener?.onConnectionChanged(true)
        readVersions()
    }

    /**
     * Only the handle connected last is let go; another handle's disconnect is ignored.
     */
    fun disconnectDevice(device: ZalvoriaDevice) {
        if (this.device?.address != device.address) return
        this.device = null
        uiListener?.onConnectionChanged(false)
    }

    fun onHandleStateChanged(state: HandleState) {
        uiListener?.onHandleStateChanged(state)
    }

    fun uploadFirmware(firmwareData: ByteArray) {
        PririrenLog.i(TAG, "uploadFirmware: ${firmwareData.size} bytes")
        services?.uploadFirmware(firmwareData)
    }

    /**
     * Deploys the uploaded image; the handle restarts and connects again.
     */
    fun retryUpdate() {
        services?.deployFirmware()
    }

    fun cancelUpdate() {
        services?.abortFirmwareUpload()
    }

    /**
     * Drops the UI listener; the handle stays connected.
     */
    fun release() {
        uiListener = null
    }

    private fun readVersions() {
        val services = services ?: return
        services.readFirmwareVersion(VersionCallback { version, success -> uiListener?.onFirmwareVersion(version, success) })
        services.readModelNumber(VersionCallback { version, success -> uiListener?.onHardwareVersion(version, success) })
        // The image on the handle after a deploy; the version check compares it with the old one.
        services.getUploadedFirmwareInfo(object : ResultCallback<FirmwareInfo?> {
            override fun onResult(value: FirmwareInfo?) {
                value?.version?.let { uiListener?.onUpgradeChecked(it) }
            }

            override fun onError(code: Int, message: String) {
                PririrenLog.e(TAG, "uploaded firmware read failed: $message")
            }
        })
    }

    /**
     * A failed read is reported as an empty version with readSuccess false.
     */
    private class VersionCallback(private val onVersion: (String, Boolean) -> Unit) : ResultCallback<String> {
        override fun onResult(value: String) = onVersion(value, true)

        override fun onError(code: Int, message: String) {
            PririrenLog.e(TAG, "version read failed: $message")
            onVersion("", false)
        }
    }

    companion object {
        private const val TAG = "FirmwareUpdater"
    }
}
