package com.philips.connectivity.bluetooth.internal.util

import com.philips.connectivity.bluetooth.api.KeyValueStore
import com.philips.connectivity.bluetooth.internal.platform.EncryptedStorage

/**
 * The root storage used internally by this library as a source for data storage.
 *
 * Its data is kept under the "ConnectivityBluetooth" prefix.
 *
 * @param storageProvider The configured `KeyValueStore` provided by the consumer; when null, an encrypted storage is used.
 */
internal class ConnectivityBluetoothStorage(storageProvider: KeyValueStore?) : PrefixedStorage(
    keyPrefix = "ConnectivityBluetooth",
    storageProvider = storageProvider ?: EncryptedStorage(),
)
