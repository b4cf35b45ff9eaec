package com.philips.connectivity.bluetooth.internal.util

/**
 * Storage component to collect and store data relevant to the given initialized ServiceHandler.
 *
 * This data is attached to the context of the given connection storage.
 *
 * @param connectionStorage The connection storage context in which the data is stored.
 * @param serviceHandlerUUID The UUID of the specific ServiceHandler the data is stored for.
 */
internal class ServiceHandlerStorage(
    connectionStorage: TemporaryConnectionStorage,
    serviceHandlerUUID: String
) : PrefixedStorage(
    keyPrefix = PrefixedStorage.serviceHandlerKey(serviceHandlerUUID),
    storageProvider = connectionStorage,
)
