/*
 * Adapts a firmware port to the firmware handler interface: a subclass supplies the port through
 * createFirmwarePort, and attachPort installs it. Port events arrive through one private listener
 * that logs them. It forwards download, deploy and progress events to the update listener, while
 * checking progress and firmware-available events are only logged. Upload, deploy and abort calls
 * go to the current port, or log an error when none is attached. The deploy listener hears
 * onPortReady once both a port and that listener are present, whichever of the two is set second.
 */
package firmware3

import app.ble.DebugLog
import callbacks.ResultCallback
import com.philips.connectivity.condor.core.port.firmware.FirmwarePort
import com.philips.connectivity.condor.core.port.firmware.util.FirmwareUpdateException
import firmware.FirmwareDeployListener
import firmware.FirmwareHandlerKey
import firmware.FirmwareInfo
import firmware.FirmwareUpdateListener
import firmwareport.FirmwarePortListener

abstract class AbstractFirmwareUpdater : FirmwareHandlerKey {

    private var port: FirmwarePort? = null
    private var deployListener: FirmwareDeployListener? = null
    private var firmwareUpdateListener: FirmwareUpdateListener? = null

    /**
     * Called from both attachPort and setDeployListener, so onPortReady fires whichever of the two
     * happens last.
     */
    private fun notifyPortReady() {
        if (port != null) {
            deployListener?.onPortReady()
        }
    }

    private val portListener: FirmwarePortListener = object : FirmwarePortListener {

        override fun onDeployFailed(error: FirmwareUpdateException?) {
            DebugLog.info("BLE_CBT", "onDeployFailed")

            // A null error or a null message is passed on as an empty string.
            firmwareUpdateListener?.onDeployFailed(error?.message ?: "")
        }

        override fun onCheckingProgress(progress: Int, total: Int) {
            DebugLog.info("BLE_CBT", "onCheckingProgress..")
        }

        override fun onDownloadFailed(error: FirmwareUpdateException?) {
            DebugLog.info("BLE_CBT", "onDownloadFailed")

            firmwareUpdateListener?.onDownloadFailed(error?.message ?: "")
        }

        override fun onFirmwareAvailable(str: String?) {
            DebugLog.info("BLE_CBT", "onFirmwareAvailable:$str")
        }

        override fun onDownloadProgress(progress: Int, total: Int) {
            // Produces a fraction rather than a percentage: 300 of 1200 gives 0.25.
            val percent =  progress / total.toFloat()
            DebugLog.info("BLE_CBT", "onDownloadProgress : $percent")
            firmwareUpdateListener?.onDownloadProgress(percent)
        }

        override fun onDeployFinished() {
            DebugLog.info("BLE_CBT", "onDeployFinished")
            firmwareUpdateListener?.onDeployFinished()
        }

        override fun onDownloadFinished() {
            DebugLog.info("BLE_CBT", "onDownloadFinished")

            firmwareUpdateListener?.onDownloadFinished()
        }
    }

    abstract fun createFirmwarePort(): FirmwarePort?

    override fun isUpgradeSupported2(): Boolean {
        // Support depends only on whether a port has been attached.
        return (port != null).also {
            DebugLog.info("FIRMWARE", "isUpgradeSupported() $it")
        }
    }

    override fun abortFirmwareUpload() {
        DebugLog.info("BLE_CBT", "abortFirmwareUpload")
        port?.run {
            abort(5000L)
        } ?: DebugLog.error("BLE_CBT", "abortFirmwareUpload: firmwarePort is null")
    }

    override fun setFirmwareUpdateListener(firmwareUpdateListener: FirmwareUpdateListener) {
        this.firmwareUpdateListener = firmwareUpdateListener
    }

    override fun setDeployListener(listener: FirmwareDeployListener) {
        deployListener = listener
        notifyPortReady()
    }

    override fun uploadFirmware(firmwareData: ByteArray) {
        DebugLog.info("BLE_CBT", "uploadFirmware")
        port?.run {
            upload(firmwareData, 1200000L)
        } ?: DebugLog.error("BLE_CBT", "uploadFirmware: firmwarePort is null")
    }

    override fun deployFirmware() {
        DebugLog.info("BLE_CBT", "deployFirmware")
        port?.run {
            deploy(1200000L)
        } ?: DebugLog.error("BLE_CBT", "deployFirmware: firmwarePort is null")
    }

    override fun getUploadedFirmwareInfo(readListener: ResultCallback<FirmwareInfo?>) {
        DebugLog.info("BLE_CBT", "getUploadedFirmwareInfo..")
    }

    protected fun attachPort() {
        // The listener is added before notifying, so a deploy listener reacting to onPortReady
        // already receives port events; a null port from the subclass leaves port null and makes
        // notifyPortReady do nothing.
        port = createFirmwarePort().also { firmwarePort ->
            firmwarePort?.addListener(portListener)
        }
        notifyPortReady()
    }

    companion object
}
