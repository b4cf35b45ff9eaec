package firmware

/**
 * Progress and outcome of a firmware update on the device: the image download (progress as a
 * fraction of the image) and its deploy.
 */
interface FirmwareUpdateListener {
    fun onDownloadProgress(progress: Float)

    fun onDownloadFinished()

    fun onDownloadFailed(errorCode: String)

    fun onDeployFinished()

    fun onDeployFailed(errorCode: String)
}
