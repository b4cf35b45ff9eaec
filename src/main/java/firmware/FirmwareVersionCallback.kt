package firmware

/**
 * Given the firmware version read from the handle.
 */
fun interface FirmwareVersionCallback {
    fun onFirmwareVersion(version: String)
}
