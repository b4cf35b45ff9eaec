/*
 * Reads firmware version, model number and serial number as strings through callbacks.
 */
package callbacks

interface DeviceInfoApi : BaseCallback {  // BaseCallbackを継承
    fun readFirmwareVersion(listener: ResultCallback<String>)
    fun readModelNumber(listener: ResultCallback<String>)
    fun readSerialNumber(listener: ResultCallback<String>)
}
