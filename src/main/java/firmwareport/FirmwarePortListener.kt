package firmwareport

import com.philips.connectivity.condor.core.port.firmware.util.FirmwareUpdateException

/**
 * Events of a firmware port: the image download to the device, its check, and its deploy.
 */
interface FirmwarePortListener {
    fun onFirmwareAvailable(str: String?)

    fun onDownloadProgress(progress: Int, total: Int)

    fun onDownloadFinished()

    fun onDownloadFailed(error: FirmwareUpdateException?)

    fun onCheckingProgress(progress: Int, total: Int)

    fun onDeployFinished()

    fun onDeployFailed(error: FirmwareUpdateException?)
}
