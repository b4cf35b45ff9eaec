package firmwareupdate

import com.philips.connectivity.condor.core.port.firmware.util.FirmwareUpdateException

/**
 * Results of a firmware uploader: transfer progress and outcome, then the outcome of programming
 * (deploy) and of cancelling.
 */
interface FirmwareUpdateCallback {
    fun onProgress(progressPercentage: Int, progressBytes: Int)

    fun onComplete()

    fun onFailure(exception: FirmwareUpdateException)

    fun onDeployed()

    fun onDeployFailed(exception: FirmwareUpdateException)

    fun onCancelled()

    fun onCancelTimeout()
}
