package dashboard.contract

/**
 * Receives the serial number of the brush head on the handle, as hex, each time it changes.
 */
fun interface SerialNumberListener {
    fun onSerialNumber(serialNumber: String)
}
