package zalvoria.ble

/**
 * Connection state callbacks that ZalvoriaDevice forwards to its listener.
 */
interface DeviceListener {
        fun onConnected(device: ZalvoriaDevice)
        fun onDisconnected(device: ZalvoriaDevice)
        fun onFailedToConnect(device: ZalvoriaDevice, error: BleError)
        fun onConnecting(device: ZalvoriaDevice)
    }
