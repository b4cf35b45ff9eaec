package com.philips.connectivity.bluetooth.internal.util

/**
 * Storage component, that represents the collection of data stored for one specific Bluetooth Peripheral.
 *
 * @param connectivityBluetoothStorage The root storage object onto which data writing will be performed.
 * @param peripheralAddress The address of the specific Peripheral, whose data is stored here.
 */
internal class PeripheralStorage(
    connectivityBluetoothStorage: ConnectivityBluetoothStorage,
    peripheralAddress: String
) : PrefixedStorage(
    keyPrefix = PrefixedStorage.peripheralKey(peripheralAddress),
    storageProvider = connectivityBluetoothStorage,
),
    InternalStorageProvider
