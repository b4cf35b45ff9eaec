package handleinfo

/**
 * Receives the device type a handle reports through its model number.
 */
fun interface DeviceTypeCallback {
    fun onDeviceType(deviceType: String)
}
