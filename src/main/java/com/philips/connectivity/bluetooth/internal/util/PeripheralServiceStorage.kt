package com.philips.connectivity.bluetooth.internal.util

/**
 * Storage component to collect and store data relevant to the given peripheral Bluetooth Services.
 *
 * @param peripheralStorage The peripheral storage context in which the data is stored.
 * @param serviceHandlerUUID The UUID of the specific ServiceHandler the data is stored for.
 */
internal class PeripheralServiceStorage(
    peripheralStorage: InternalStorageProvider,
    serviceHandlerUUID: String
) : PrefixedStorage(
    keyPrefix = PrefixedStorage.serviceHandlerKey(serviceHandlerUUID),
    storageProvider = peripheralStorage,
)
