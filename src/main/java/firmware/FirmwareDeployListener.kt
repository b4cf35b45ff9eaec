package firmware

/**
 * Told when the device's firmware port is ready to take an image.
 */
fun interface FirmwareDeployListener {
    fun onPortReady()
}
