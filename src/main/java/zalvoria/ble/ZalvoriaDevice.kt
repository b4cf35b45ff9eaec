/*
 * Base for a BLE device whose subclasses report connection events through protected hooks that
 * log, notify the listener and manage a map of services keyed by interface class. On connect the
 * map is filled before the listener is told, so onConnected can already use deviceServices. On
 * disconnect the listener is told first and the map is cleared afterwards. deviceServices is never
 * reset to null, so it stays set while its lookups return null.
 */
package zalvoria.ble

import app.ble.DebugLog
import ble.events.BleEventManager
import callbacks.BaseCallback
import kotlin.reflect.KClass

abstract class ZalvoriaDevice  {
    var listener: DeviceListener? = null
    var deviceServices: DeviceServices? = null
        private set

    companion object

    private val serviceMap = HashMap<KClass<out BaseCallback>, BaseCallback>()

    abstract val type: Int
    open val model: String?
        get() = null
    abstract val name: String?
    abstract val address: String
    abstract fun setTimeout(timeout: Long)
    abstract fun disconnect2()

    fun <T : BaseCallback> getService(type: KClass<T>): T? {
        // The cast is unchecked because T is erased; it relies on createServices storing each
        // value under a key its own class implements.
        return serviceMap[type] as T?
    }


    protected abstract fun createServices(): HashMap<KClass<out BaseCallback>, BaseCallback>?
    abstract val isConnected: Boolean

    protected open fun onConnectedDevice(device: ZalvoriaDevice) {
        DebugLog.info("BLE_CONNECTIVITY"," ZalvoriaDevice :  onConnected(): " + device.address)
        registerServices()
        if (listener != null) {
            listener?.onConnected(device)
        }
    }
    protected open fun onConnecting2(device: ZalvoriaDevice) {
        DebugLog.info("BLE_CONNECTIVITY",
            " ZalvoriaDevice :  onConnecting(): " + device.address
        )
        if (listener != null) {
            listener?.onConnecting(device)
        }
    }


    protected open fun onDisconnected2(device: ZalvoriaDevice) {
        DebugLog.info("BLE_OFFLINE_SYNC",
            " ZalvoriaDevice :  onDisconnected(): " + device.address
        )
        if (listener != null) {
            listener?.onDisconnected(device)
        }
        serviceMap.clear()
    }

    protected open fun onFailedToConnect2(device: ZalvoriaDevice, error: BleError) {
        DebugLog.info("BLE_CONNECTIVITY",
            " ZalvoriaDevice :  onFailedToConnect(): " + device.address
        )
        if (listener != null) {
            listener?.onFailedToConnect(device, error)
        }
    }

    protected abstract fun onDeviceChanged(device: ZalvoriaDevice)

    protected fun registerServices() {
        // A null result leaves the previous map and deviceServices untouched. A non-null result
        // replaces the map wholesale and creates a new DeviceServices, while older instances keep
        // reading the same map.
        val services = createServices()
        DebugLog.info("BLE_CONNECTIVITY"," ZalvoriaDevice :  registerServices(): $services")
        BleEventManager.logEvent("BLE_CONNECTIVITY","ZalvoriaDevice :  registerServices()")
        if (services != null) {
            serviceMap.clear()
            serviceMap.putAll(services)
            this.deviceServices = DeviceServices(this)
        }
    }




}
