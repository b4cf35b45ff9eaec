package events

/**
 * Receives change indications from a device: the port they concern ("port" or "product/port")
 * and the port's changed values as JSON bytes.
 */
interface PortEventListener {
    fun onEvent(portId: String, response: ByteArray)
}
