// Stand-in for the toothbrush handle, a Bluetooth LE device that can't be had here. It is not the
// handle's firmware: it sits under the connectivity library's platform interface (PlatformCentral /
// PlatformPeripheral, the layer that com.philips.connectivity.bluetooth.internal calls), advertises
// its primary service UUID, and answers reads, writes and notification changes of the
// characteristics it was given from its own table of values. The device side (a brushing session
// running, a battery draining) changes that table with setValue, which notifies a subscribed
// central. Callbacks follow the library's platform contract: a read value arrives through
// onCharacteristicChanged, a finished notification change through onCharacteristicRead, a finished
// write through onCharacteristicWrite; they are delivered on the handle's own radio thread.
package standin.handle

import app.ble.gatt.AdvertisementData
import app.ble.gatt.GattService
import app.ble.gatt.Uuid
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.gatt.PlatformCentral
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.gatt.ScanFilter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class StandInHandle(
    override val address: String,
    override val name: String,
    private val advertisedService: Uuid,
) : PlatformPeripheral {

    /** Called with the written bytes after the central wrote a characteristic. */
    fun interface WriteHandler {
        fun onWrite(handle: StandInHandle, serviceUuid: Uuid, characteristicUuid: Uuid, bytes: ByteArray)
    }

    private val radio = Executors.newSingleThreadScheduledExecutor()
    private val listeners = CopyOnWriteArrayList<PlatformPeripheral.PeripheralListener>()
    private val gattServices = mutableListOf<Service>()
    private val values = HashMap<Pair<Uuid, Uuid>, ByteArray>()
    private val subscribed = HashSet<Pair<Uuid, Uuid>>()
    private val writeHandlers = HashMap<Pair<Uuid, Uuid>, WriteHandler>()

    /** The handle's session storage, when it has the storage service. */
    lateinit var storage: StandInSessionStorage
        private set

    /** The handle's firmware port, reached over its byte-streaming service. */
    lateinit var firmware: StandInCondorPort
        private set

    /** The central whose range the handle is in: it hears the handle advertise. */
    internal var central: StandInCentral? = null

    /** Everything the central wrote, in order: (characteristic, bytes). */
    val writes = CopyOnWriteArrayList<Pair<Uuid, ByteArray>>()

    override var connectionState = PlatformPeripheral.ConnectionState.Disconnected
        private set

    override val mtu: Int = 20

    override val services: List<GattService>
        get() = if (connectionState == PlatformPeripheral.ConnectionState.Connected) gattServices.toList() else emptyList()

    val advertisement: AdvertisementData
        get() = AdvertisementData(name, null, true, setOf(advertisedService), null, null, null)

    /** Adds a GATT service; each characteristic is readable, writable and notifying. */
    fun addService(serviceUuid: Uuid, vararg characteristicUuids: Uuid): StandInHandle {
        val service = Service(serviceUuid)
        characteristicUuids.forEach { service.characteristics.add(StandInCharacteristic(it, service)) }
        gattServices.add(service)
        return this
    }

    fun onWrite(serviceUuid: Uuid, characteristicUuid: Uuid, handler: WriteHandler): StandInHandle {
        writeHandlers[serviceUuid to characteristicUuid] = handler
        return this
    }

    fun value(serviceUuid: Uuid, characteristicUuid: Uuid): ByteArray? =
        synchronized(values) { values[serviceUuid to characteristicUuid] }

    /** The device changes a value; a subscribed central is notified. */
    fun setValue(serviceUuid: Uuid, characteristicUuid: Uuid, bytes: ByteArray) {
        val key = serviceUuid to characteristicUuid
        synchronized(values) { values[key] = bytes }
        if (connectionState == PlatformPeripheral.ConnectionState.Connected && key in subscribed) {
            val characteristic = find(serviceUuid, characteristicUuid) ?: return
            radio.execute { listeners.forEach { it.onCharacteristicChanged(bytes, characteristic, null) } }
        }
    }

    fun isSubscribed(serviceUuid: Uuid, characteristicUuid: Uuid) = (serviceUuid to characteristicUuid) in subscribed

    /**
     * The user puts a brush head on the handle: the handle reads the head's tag into its brush-head
     * service (serial, type, ring id, and the lifetime limit and usage in seconds of brushing, as
     * little-endian 16-bit values); a subscribed central hears the new serial.
     */
    fun attachBrushHead(serial: ByteArray, type: Int, ringId: Int, lifetimeLimit: Int, lifetimeUsage: Int) {
        setValue(BRUSH_HEAD_SERVICE, BRUSH_HEAD_TYPE, byteArrayOf(type.toByte()))
        setValue(BRUSH_HEAD_SERVICE, BRUSH_HEAD_RING_ID, uint16(ringId))
        setValue(BRUSH_HEAD_SERVICE, BRUSH_HEAD_LIFETIME_LIMIT, uint16(lifetimeLimit))
        setValue(BRUSH_HEAD_SERVICE, BRUSH_HEAD_LIFETIME_USAGE, uint16(lifetimeUsage))
        setValue(BRUSH_HEAD_SERVICE, BRUSH_HEAD_SERIAL, serial)
    }

    /**
     * The user puts the handle on a charger that is not its own: the handle sets its wrong-charger flag (0x1000) in
     * the errors it keeps and in those it has now, and counts the charger; its diagnostics service reports them.
     */
    fun putOnWrongCharger() {
        for (errors in listOf(ERRORS_PERSISTENT, ERRORS_VOLATILE)) {
            val flags = ByteBuffer.wrap(value(DIAGNOSTICS_SERVICE, errors)!!).order(ByteOrder.LITTLE_ENDIAN).int or WRONG_CHARGER
            setValue(DIAGNOSTICS_SERVICE, errors, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(flags).array())
        }
        setValue(DIAGNOSTICS_SERVICE, INVALID_CHARGER, value(DIAGNOSTICS_SERVICE, INVALID_CHARGER)!!.copyOf().also { it[2]++ })
    }

    private fun uint16(value: Int) = byteArrayOf(value.toByte(), (value shr 8).toByte())

    override fun connect() {
        connectionState = PlatformPeripheral.ConnectionState.Connecting
        radio.execute {
            connectionState = PlatformPeripheral.ConnectionState.Connected
            listeners.forEach { it.onServicesDiscovered(this) }
        }
    }

    override fun disconnect() {
        connectionState = PlatformPeripheral.ConnectionState.Disconnecting
        radio.execute {
            connectionState = PlatformPeripheral.ConnectionState.Disconnected
            subscribed.clear()
            listeners.forEach { it.onServicesDiscoveryFailed(this, null) }
        }
    }

    /**
     * The handle restarts half a second later (what it sent before is on the air by then): the link
     * drops (the central hears it lost) and the handle advertises again.
     */
    fun restart() {
        radio.schedule({
            connectionState = PlatformPeripheral.ConnectionState.Disconnected
            subscribed.clear()
            listeners.forEach { it.onServicesDiscoveryFailed(this, null) }
            central?.advertise(this)
        }, 500, TimeUnit.MILLISECONDS)
    }

    override fun addListener(listener: PlatformPeripheral.PeripheralListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: PlatformPeripheral.PeripheralListener) {
        listeners.remove(listener)
    }

    override fun getService(serviceUUID: Uuid): GattService? = services.firstOrNull { it.uuid == serviceUUID }

    override fun readCharacteristic(characteristic: Characteristic): Boolean {
        if (connectionState != PlatformPeripheral.ConnectionState.Connected) return false
        val bytes = value(characteristic.properties.uuid, characteristic.uuid) ?: byteArrayOf()
        radio.execute { listeners.forEach { it.onCharacteristicChanged(bytes, characteristic, null) } }
        return true
    }

    override fun writeCharacteristic(characteristic: Characteristic, value: ByteArray, writeType: Characteristic.WriteType): Boolean {
        if (connectionState != PlatformPeripheral.ConnectionState.Connected) return false
        val serviceUuid = characteristic.properties.uuid
        radio.execute {
            synchronized(values) { values[serviceUuid to characteristic.uuid] = value }
            writes.add(characteristic.uuid to value)
            if (writeType == Characteristic.WriteType.WithResponse) {
                listeners.forEach { it.onCharacteristicWrite(characteristic, null) }
            }
            writeHandlers[serviceUuid to characteristic.uuid]?.onWrite(this, serviceUuid, characteristic.uuid, value)
        }
        return true
    }

    override fun isNotificationEnabled(characteristic: Characteristic): Boolean =
        (characteristic.properties.uuid to characteristic.uuid) in subscribed

    override fun setCharacteristicNotification(characteristic: Characteristic, enable: Boolean): Boolean {
        if (connectionState != PlatformPeripheral.ConnectionState.Connected) return false
        val key = characteristic.properties.uuid to characteristic.uuid
        radio.execute {
            if (enable) subscribed.add(key) else subscribed.remove(key)
            listeners.forEach { it.onCharacteristicRead(characteristic, null) }
        }
        return true
    }

    private fun find(serviceUuid: Uuid, characteristicUuid: Uuid): Characteristic? =
        gattServices.firstOrNull { it.uuid == serviceUuid }?.getCharacteristic(characteristicUuid)

    override fun toString() = "StandInHandle($name, $address)"

    companion object {
        /** The handle's primary service, which it advertises. */
        val HANDLE_SERVICE: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50001")
        val HANDLE_STATE: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54010")
        val DEVICE_INFORMATION: Uuid = Uuid.fromString("0000180A-0000-1000-8000-00805f9b34fb")
        val MODEL_NUMBER: Uuid = Uuid.fromString("00002A24-0000-1000-8000-00805f9b34fb")
        val SERIAL_NUMBER: Uuid = Uuid.fromString("00002A25-0000-1000-8000-00805f9b34fb")
        val FIRMWARE_REVISION: Uuid = Uuid.fromString("00002A26-0000-1000-8000-00805f9b34fb")
        val HANDLE_TIME: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54050")
        val ROUTINES: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54020")
        /** The brushing mode the handle runs (its routine id). */
        val ROUTINE_IDS: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54022")
        val BATTERY_SERVICE: Uuid = Uuid.fromString("0000180F-0000-1000-8000-00805f9b34fb")
        val BATTERY_LEVEL: Uuid = Uuid.fromString("00002A19-0000-1000-8000-00805f9b34fb")
        val EXTENDED_SERVICE: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50008")
        val HANDLE_SETTINGS: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54420")
        val ROUTINE_SERVICE: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50002")
        val SESSION_ID: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54070")
        val ROUTINE_ID: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54080")
        val BRUSHING_TIME: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54090")
        val ROUTINE_LENGTH: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54091")
        val INTENSITY: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d540b0")
        /** The brush-head service: what the handle read from the tag of the head on it. */
        val BRUSH_HEAD_SERVICE: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50006")
        val BRUSH_HEAD_TYPE: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54220")
        val BRUSH_HEAD_SERIAL: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54230")
        val BRUSH_HEAD_LIFETIME_LIMIT: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54280")
        val BRUSH_HEAD_LIFETIME_USAGE: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54290")
        val BRUSH_HEAD_RING_ID: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d542c0")
        /** The diagnostics service: the error flags the handle keeps and has now (32 bits, little endian), and the wrong chargers it counted (byte 2). */
        val DIAGNOSTICS_SERVICE: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50007")
        val ERRORS_PERSISTENT: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54310")
        val ERRORS_VOLATILE: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54320")
        val INVALID_CHARGER: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54360")
        private const val WRONG_CHARGER = 0x1000

        /**
         * A handle with its GATT table: its own service (state standby, time, brushing modes; mode 0) and
         * device information (model HX9996), battery (full), the extended service with its settings (0),
         * and the routine service of a brushing session (session 0, not brushing, a two-minute
         * routine), the storage service of its recorded sessions (none yet), the byte-streaming
         * service of its firmware port, the brush-head service (a head without a tag: serial 0), and the diagnostics
         * service (no errors, no wrong charger).
         */
        fun toothbrush(address: String, name: String): StandInHandle =
            StandInHandle(address, name, HANDLE_SERVICE)
                .addService(HANDLE_SERVICE, HANDLE_STATE, HANDLE_TIME, ROUTINES, ROUTINE_IDS)
                .addService(DEVICE_INFORMATION, MODEL_NUMBER, SERIAL_NUMBER, FIRMWARE_REVISION)
                .addService(BATTERY_SERVICE, BATTERY_LEVEL)
                .addService(EXTENDED_SERVICE, HANDLE_SETTINGS)
                .addService(ROUTINE_SERVICE, SESSION_ID, ROUTINE_ID, BRUSHING_TIME, ROUTINE_LENGTH, INTENSITY)
                .addService(
                    StandInSessionStorage.STORAGE_SERVICE, StandInSessionStorage.LATEST_SESSION_ID,
                    StandInSessionStorage.SESSION_COUNT, StandInSessionStorage.SESSION_TYPE,
                    StandInSessionStorage.ACTIVE_SESSION_ID, StandInSessionStorage.SESSION_DATA, StandInSessionStorage.SACP,
                )
                .addService(
                    StandInCondorPort.SERVICE, StandInCondorPort.RX, StandInCondorPort.RX_ACK, StandInCondorPort.TX,
                    StandInCondorPort.TX_ACK, StandInCondorPort.PROT_CFG,
                )
                .addService(
                    BRUSH_HEAD_SERVICE, BRUSH_HEAD_TYPE, BRUSH_HEAD_SERIAL, BRUSH_HEAD_LIFETIME_LIMIT,
                    BRUSH_HEAD_LIFETIME_USAGE, BRUSH_HEAD_RING_ID,
                )
                .addService(DIAGNOSTICS_SERVICE, ERRORS_PERSISTENT, ERRORS_VOLATILE, INVALID_CHARGER)
                .also {
                    it.storage = StandInSessionStorage(it)
                    it.firmware = StandInCondorPort(it)
                    it.setValue(HANDLE_SERVICE, HANDLE_STATE, byteArrayOf(1))
                    it.setValue(DEVICE_INFORMATION, MODEL_NUMBER, "HX9996".toByteArray())
                    it.setValue(DEVICE_INFORMATION, SERIAL_NUMBER, "S-1".toByteArray())
                    it.setValue(DEVICE_INFORMATION, FIRMWARE_REVISION, "1.0".toByteArray())
                    it.setValue(HANDLE_SERVICE, ROUTINE_IDS, byteArrayOf(0))
                    it.setValue(BATTERY_SERVICE, BATTERY_LEVEL, byteArrayOf(100))
                    it.setValue(EXTENDED_SERVICE, HANDLE_SETTINGS, byteArrayOf(0, 0, 0, 0))
                    it.setValue(ROUTINE_SERVICE, SESSION_ID, byteArrayOf(0, 0))
                    it.setValue(ROUTINE_SERVICE, ROUTINE_ID, byteArrayOf(1))
                    it.setValue(ROUTINE_SERVICE, BRUSHING_TIME, byteArrayOf(0, 0))
                    it.setValue(ROUTINE_SERVICE, ROUTINE_LENGTH, byteArrayOf(120, 0))
                    it.setValue(ROUTINE_SERVICE, INTENSITY, byteArrayOf(2))
                    it.setValue(BRUSH_HEAD_SERVICE, BRUSH_HEAD_SERIAL, ByteArray(8))
                    it.setValue(DIAGNOSTICS_SERVICE, ERRORS_PERSISTENT, ByteArray(4))
                    it.setValue(DIAGNOSTICS_SERVICE, ERRORS_VOLATILE, ByteArray(4))
                    it.setValue(DIAGNOSTICS_SERVICE, INVALID_CHARGER, ByteArray(3))
                }
    }

    private class Service(override val uuid: Uuid) : GattService {
        override val characteristics = mutableListOf<Characteristic>()
        override fun getCharacteristic(uuid: Uuid): Characteristic? = characteristics.firstOrNull { it.uuid == uuid }
    }

    private class StandInCharacteristic(override val uuid: Uuid, override val properties: GattService) : Characteristic {
        override val isReadable = true
        override val isWritable = true
        override val isWritableWithoutResponse = true
        override val isNotifying = true
        override val isIndicatable = false
    }
}

/**
 * The phone's Bluetooth adapter as the library sees it, with the stand-in handles that are in
 * range. A scan reports each handle whose advertisement passes one of the scan filters, shortly
 * after it starts (as a phone hears the next advertisement), on the radio's own thread. A handle
 * advertises only while it has no connection.
 */
class StandInCentral : PlatformCentral {
    private val listeners = CopyOnWriteArrayList<PlatformCentral.Listener>()
    private val inRange = CopyOnWriteArrayList<StandInHandle>()
    private val radio = Executors.newSingleThreadScheduledExecutor()
    var scanning = false
        private set

    override var adapterState = PlatformCentral.BluetoothAdapterState.ON
        private set

    private var filters: Set<ScanFilter> = emptySet()

    fun bringIntoRange(handle: StandInHandle) {
        inRange.add(handle)
        handle.central = this
    }

    /** A handle in range advertises (again): a scan under way reports it shortly after. */
    internal fun advertise(handle: StandInHandle) {
        radio.schedule({
            if (scanning && handle in inRange && (filters.isEmpty() || filters.any { it.matches(handle, handle.advertisement) })) {
                listeners.forEach { it.onPeripheralDiscovered(handle, handle.advertisement) }
            }
        }, 50, TimeUnit.MILLISECONDS)
    }

    fun setAdapterState(state: PlatformCentral.BluetoothAdapterState) {
        adapterState = state
        listeners.forEach { it.onAdapterStateChanged(state) }
    }

    override fun isEnabled() = adapterState == PlatformCentral.BluetoothAdapterState.ON

    override fun addListener(listener: PlatformCentral.Listener) {
        listeners.add(listener)
    }

    override fun getPeripheral(peripheralAddress: String): StandInHandle? =
        inRange.firstOrNull { it.address.equals(peripheralAddress, ignoreCase = true) }

    override fun startScan(filters: Set<ScanFilter>) {
        if (!isEnabled()) return
        scanning = true
        this.filters = filters
        radio.schedule({
            inRange.forEach { handle ->
                if (scanning && handle.connectionState == PlatformPeripheral.ConnectionState.Disconnected &&
                    (filters.isEmpty() || filters.any { it.matches(handle, handle.advertisement) })) {
                    listeners.forEach { it.onPeripheralDiscovered(handle, handle.advertisement) }
                }
            }
        }, 50, TimeUnit.MILLISECONDS)
    }

    override fun stopScan() {
        scanning = false
    }
}
