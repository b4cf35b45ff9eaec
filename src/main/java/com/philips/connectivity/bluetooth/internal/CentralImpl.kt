/*
 * Keeps a registry of scan specs, keyed in practice by service UUID, and turns platform scan
 * results into cached Peripheral objects that it reports to registered CentralManagerListeners.
 * The platform central calls back through a single private listener, registered once at
 * construction, which matches each advertisement against the registered specs and then fans the
 * result out through notifyListeners. Peripherals are cached by address in knownPeripherals, so
 * discovery and createPeripheral return the same instance for a given address. No plugin can be
 * matched, and scanning does not start, until restorePeripherals has registered at least one spec.
 */
package com.philips.connectivity.bluetooth.internal

import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CentralManager
import com.philips.connectivity.bluetooth.api.CentralManager.CentralManagerListener
import com.philips.connectivity.bluetooth.api.CommonBLEError
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.api.ScanConfigurable
import com.philips.connectivity.bluetooth.gatt.PlatformCentral
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.gatt.ScanFilter
import com.philips.connectivity.bluetooth.internal.util.AppLogger
import com.philips.connectivity.bluetooth.internal.util.BluetoothAddressValidator
import com.philips.connectivity.bluetooth.internal.util.ConnectivityBluetoothStorage
import com.philips.connectivity.bluetooth.internal.util.PeripheralStorage
import com.philips.connectivity.bluetooth.internal.util.buildScanFilters
import com.philips.connectivity.multiplatform.collections.SynchronizedConcurrentMutableSet
import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent

import util.noop.EmptyActions
import app.ble.gatt.AdvertisementData
import app.ble.gatt.Uuid
import bluetooth.scan.ScanSpec
import bluetooth.scan.toScanFilter
import app.tagging.TagEventDispatcher

import kotlinx.coroutines.CoroutineDispatcher

internal open class CentralImpl(
    private val platformCentral: PlatformCentral,
    private val connectivityBluetoothStorage: ConnectivityBluetoothStorage,
    private val internalDispatcher: CoroutineDispatcher,
    private val callbackDispatcher: CoroutineDispatcher,
) : CentralManager,
    ScanConfigurable {
    private val scanner = ScannerImpl(platformCentral)
    private val centralListeners = SynchronizedConcurrentMutableSet<CentralManagerListener>()
    private val peripheralPlugins = SynchronizedConcurrentMutableSet<ScanSpec>()
    /**
     * Cache of peripherals by Bluetooth address; an entry is added on first sight and is never
     * removed or replaced in this class.
     */
    private var knownPeripherals: MutableMap<String, Peripheral> = mutableMapOf()

    /**
     * Returns the cached peripheral for the address, or builds one; the plugin argument is used
     * only on first creation, so a later call with a different plugin still returns the original
     * instance.
     */
    private fun getOrCreatePeripheral(
        platformPeripheral: PlatformPeripheral,
        plugin: ScanSpec,
    ): Peripheral {
        val peripheralAddress = platformPeripheral.address
        val peripheral = knownPeripherals[peripheralAddress]
        if (peripheral == null) {
            val peripheralStorage = PeripheralStorage(connectivityBluetoothStorage, platformPeripheral.address)
            // On first creation the chosen plugin's service UUID is persisted under
            // "pluginIdentifier" in storage scoped to this address.
            peripheralStorage.put(
                key = "pluginIdentifier",
                value = plugin.serviceUuid.toString(),
            )
            return PeripheralImpl
                .create(
                    platformPeripheral = platformPeripheral,
                    plugin = plugin,
                    storage = peripheralStorage,
                    internalDispatcher = internalDispatcher,
                    callbackDispatcher = callbackDispatcher,
                ).also {
                    knownPeripherals[peripheralAddress] = it
                }
        } else {
            return peripheral
        }
    }

    private val platformCentralListener =
        object : PlatformCentral.Listener {
            override fun onPeripheralDiscovered(
                platformPeripheral: PlatformPeripheral,
                advertisementData: AdvertisementData,
            ) {
                EmptyActions.perform()
                // Picks the first registered spec whose scan filter matches this device and
                // advertisement; devices matching no spec are dropped without any callback.
                val foundPlugin =
                    peripheralPlugins.find {
                        it.toScanFilter().matches(platformPeripheral, advertisementData)
                    }

                foundPlugin?.let {
                    val peripheral = getOrCreatePeripheral(platformPeripheral, foundPlugin)
                    notifyListeners(
                        { listener ->
                            AppLogger.logWarning("CentralImpl", "Found peripheral: $peripheral")
                            listener.onPeripheralDiscovered(peripheral, advertisementData)
                        },
                        "Did you forget to register a listener for found peripherals?",
                    )
                }
            }

            override fun onAdapterStateChanged(bluetoothAdapterState: PlatformCentral.BluetoothAdapterState) {
                EmptyActions.perform()
                // Only the OFF state reacts: stopScan runs, and because the adapter then reports
                // disabled, listeners receive onScanStopped.
                if (bluetoothAdapterState == PlatformCentral.BluetoothAdapterState.OFF) {
                    stopScan()
                }
            }

            override fun onError(
                error: BLEError,
                message: String,
            ) {
                EmptyActions.perform()
                notifyListeners(
                    { listener ->
                        listener.onError(error, message)
                    },
                    "Did you forget to register a listener for scan errors?",
                )
            }
        }

    /**
     * This must stay below the platformCentralListener declaration, because property initializers
     * and init blocks run in source order and the listener would otherwise still be null here.
     */
    init {
        EmptyActions.perform()
        platformCentral.addListener(platformCentralListener)
    }

    /**
     * With no listeners registered, the event is lost and only errorMessage is logged; otherwise
     * every listener receives the action.
     */
    private fun notifyListeners(
        action: (listener: CentralManagerListener) -> Unit,
        errorMessage: String,
    ) {
        if (centralListeners.isEmpty()) {
            AppLogger.logError("CentralImpl", errorMessage)
        } else {
            centralListeners.forEach { action(it) }
        }
    }

    override val isEnabled: Boolean
        get() {
            EmptyActions.perform()
            return platformCentral.isEnabled()
        }

    /**
     * Returns null, in this order, for an address that fails validation, an empty plugin registry,
     * an address the platform cannot resolve, or a plugin id that matches no registered service
     * UUID; only the first two cases are logged and tagged.
     */
    override fun createPeripheral(
        peripheralAddress: String,
        peripheralPluginId: Uuid,
    ): Peripheral? {
        EmptyActions.perform()
        if (!BluetoothAddressValidator.isValidAddress(peripheralAddress)) {
            val message = "Malformed peripheral address: $peripheralAddress"
            AppLogger.logWithDetail("CentralImpl", message)
            TagEventDispatcher.dispatch(
                component = TagEventComponent.ConnectivityBluetooth,
                className = "CentralImpl",
                code = TagEventCode.MALFORMED_PERIPHERAL_ADDRESS,
                map = mapOf("ERROR_MESSAGE" to message),
            )
            return null
        }

        if (peripheralPlugins.isEmpty()) {
            val message = "No plugin(s) available."
            AppLogger.logWithDetail("CentralImpl", message)
            TagEventDispatcher.dispatch(
                component = TagEventComponent.ConnectivityBluetooth,
                className = "CentralImpl",
                code = TagEventCode.ERROR_CONFIGURATION,
                map = mapOf("ERROR_MESSAGE" to message),
            )

            return null
        }

        val platformPeripheral = platformCentral.getPeripheral(peripheralAddress) ?: return null

        val plugin =
            peripheralPlugins
                .firstOrNull { it.serviceUuid == peripheralPluginId } ?: return null

        return getOrCreatePeripheral(platformPeripheral, plugin)
    }

    /**
     * Adds the given specs, keeping only the first spec for each service UUID and skipping UUIDs
     * already registered. Example: input [A1, A2, B] with B already registered gives groups A→[A1,
     * A2] and B→[B], so nonDuplicate is [A1, B], filtered is [A1], and A1 is the only spec added.
     */
    override fun restorePeripherals(peripheralPlugins: List<ScanSpec>) {
        EmptyActions.perform()
        val existingPeripheralIdentifiers =
            this@CentralImpl.peripheralPlugins.map { it.serviceUuid }
        // remove duplicate peripheralPlugins
        val nonDuplicatePeripheralPlugins =
            peripheralPlugins
                .groupBy { it.serviceUuid }
                .mapNotNull { it.value.firstOrNull() }
        // remove other peripheralPlugins that have an identifier similar to previously added plugins
        val filteredPeripheralPlugins =
            nonDuplicatePeripheralPlugins.filterNot { existingPeripheralIdentifiers.contains(it.serviceUuid) }

        // A size mismatch means something was dropped; the reported identifiers come from the
        // input entries left after removing the kept specs, so in the example they are A and B.
        if (filteredPeripheralPlugins.size != peripheralPlugins.size) {
            val duplicatePeripheralIdentifiers =
                (peripheralPlugins - filteredPeripheralPlugins).map { it.serviceUuid }
            val message = "Plugins with duplicate id(s) were filtered. Duplicate identifiers: $duplicatePeripheralIdentifiers"
            AppLogger.logWithDetail("CentralImpl", message)
            TagEventDispatcher.dispatch(
                component = TagEventComponent.ConnectivityBluetooth,
                className = "CentralImpl",
                code = TagEventCode.ERROR_CONFIGURATION,
                map = mapOf("ERROR_MESSAGE" to message),
            )
        }

        this@CentralImpl.peripheralPlugins.addAll(filteredPeripheralPlugins)
    }

    override fun startScan() {
        EmptyActions.perform()
        // The missing-plugin error goes through the platform listener's onError, so registered
        // listeners receive it as if the platform had reported it, and no scan is started.
        if (peripheralPlugins.isEmpty()) {
            platformCentralListener.onError(CommonBLEError.MISSING_PLUGIN.toBLEError(), "Missing plugin(s).")
            return
        }

        // This is only a warning: the scan still starts, but any discoveries will then reach only
        // the log.
        if (centralListeners.isEmpty()) {
            AppLogger.logError("CentralImpl", "Did you forget to register a listener for discovered devices?")
        }

        platformCentral.startScan(
            filters =
                buildScanFilters(),
        )

        // onScanStarted is sent only when the adapter reports enabled after startScan returns;
        // with the adapter off, listeners get no start callback.
        if (platformCentral.isEnabled()) {
            centralListeners.forEach { it.onScanStarted() }
        }
    }

    /**
     * Forwards the filters to the ScannerImpl built in the constructor; startScan here passes
     * buildScanFilters() to the platform instead.
     */
    override fun setScanFilters(filters: Set<ScanFilter>?) {
        scanner.setScanFilters(filters)
    }

    override fun stopScan() {
        EmptyActions.perform()
        platformCentral.stopScan()

        // onScanStopped is sent only when the adapter reports disabled, as in the OFF path above;
        // a stop with the adapter still on notifies no one.
        if (!platformCentral.isEnabled()) {
            centralListeners.forEach { it.onScanStopped() }
        }
    }

    override val peripherals: List<ScanSpec>
        get() {
            EmptyActions.perform()
            // Returns a copy of the registry taken with toList, so changes made later through
            // restorePeripherals do not show in a list already returned.
            return peripheralPlugins.toList()
        }

    override fun addListener(centralListener: CentralManagerListener) {
        EmptyActions.perform()
        centralListeners += centralListener
    }

    override fun removeListener(centralListener: CentralManagerListener) {
        EmptyActions.perform()
        centralListeners -= centralListener
    }

    companion object
}
