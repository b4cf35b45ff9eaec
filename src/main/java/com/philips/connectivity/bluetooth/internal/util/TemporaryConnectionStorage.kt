package com.philips.connectivity.bluetooth.internal.util

/**
 * Storage component to collect and store temporal data relevant to the connection initialization or establishment.
 *
 * @param peripheralStorage The peripheral storage context in which the data is stored.
 */
class TemporaryConnectionStorage(
    peripheralStorage: InternalStorageProvider
) : PrefixedStorage(
    keyPrefix = "connectionTmp",
    storageProvider = peripheralStorage,
)
