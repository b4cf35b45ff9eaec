package firmware

/**
 * Runs a firmware update on the connected handle and reports it to one UI listener.
 */
interface FirmwareUpdater {
    /** The listener that hears every later event; replaces the previous one. */
    fun setUiListener(listener: FirmwareUpdateUiListener?)

    /** Sends the image to the handle; the handle deploys it once the upload finishes. */
    fun uploadFirmware(firmwareData: ByteArray)

    /** Aborts a running upload. */
    fun cancelUpdate()

    /** Starts over with the image last given to uploadFirmware, once the handle is back. */
    fun retryUpdate()
}
