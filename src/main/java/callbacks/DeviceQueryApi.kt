/*
 * Reads the device battery level as an integer through a callback.
 */
package callbacks

interface DeviceQueryApi : BaseCallback {
    fun readBatteryLevel(listener: ResultCallback<Int>)
}
