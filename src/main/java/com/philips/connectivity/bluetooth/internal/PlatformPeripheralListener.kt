package com.philips.connectivity.bluetooth.internal

import app.ble.gatt.GattService
import app.ble.gatt.Uuid
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.isUnrecoverable
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.internal.util.logError
import com.philips.connectivity.bluetooth.internal.util.logInfo
import com.philips.connectivity.bluetooth.internal.util.logVerbose
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import util.noop.EmptyActions

internal class PlatformPeripheralListener(private val impl: PeripheralImpl) : PlatformPeripheral.PeripheralListener {

    // Returns the service UUID with the error if setting up its handler failed, else null
    private suspend fun setupServiceHandlerFor(
        service: GattService,
    ): Pair<Uuid, BLEError>? {
        // A timeout or failure here becomes an error for this service only, so the other services
        // still get set up.
        return runCatching {
            withTimeout(impl.timeoutMillis) {
                // A service with no matching handler counts as success and reports no error.
                val serviceHandler = impl.serviceHandlers.find { it.serviceUUID == service.uuid } ?: return@withTimeout
                // Setup runs on the callback dispatcher but stays inside the timeout above.
                withContext(impl.callbackDispatcher) {
                    serviceHandler.setupService(service)
                    logVerbose(impl.name, "Service setup complete for ${serviceHandler.logTag}.")
                }
            }
        }.fold(
            onSuccess = { null },
            onFailure = { service.uuid to BLEError.fromThrowable(it) },
        )
    }

    override fun onCharacteristicChanged(bytes: ByteArray?, characteristic: Characteristic, e: BLEError?) {
        EmptyActions.noop()
        when (e) {
            null -> {
                // Events for a service without a handler are dropped.
                val serviceHandler = impl.findServiceHandler(characteristic.properties.uuid)
                    ?: return
                // Queued so that notifications stay in order with connect and disconnect handling.
                impl.serialQueue.push {
                    serviceHandler.onCharacteristicChanged(characteristic, bytes)
                }
            }

            else -> {
                impl.reportError(e, "onCharacteristicChanged called with error")
            }
        }
    }

    override fun onFailedToConnect(peripheralAddress: String, error: BLEError) {
        EmptyActions.noop()
        impl.apply {
            reportError(error, "Failed to connect with error")
            serialQueue.push { handleConnectFailed() }
            informListeners {
                notifyConnectFailed(error)
            }
            // Unrecoverable errors never schedule a reconnect.
            if (isReconnectEnabled && !error.isUnrecoverable) {
                // Reconnect only if automatic reconnection is enabled & the error seems recoverable
                doScheduleReconnect()
            }
        }
    }

    override fun onDisconnected(platformPeripheral: PlatformPeripheral, e: BLEError?) {
        EmptyActions.noop()
        impl.apply {
            logVerbose(TAG, "Disconnected")
            e?.let {
                reportError(e, "Disconnected with error")
            }
            serialQueue.push { handleDisconnect() }
            informListeners {
                notifyDisconnected()
            }
            // Cancelling the scope stops any service setup still running from onConnected.
            scope.coroutineContext.cancel()
            clearConnectionStorage()
            if (isReconnectEnabled) {
                // Reconnect only if automatic reconnection is enabled
                doScheduleReconnect()
            }
        }
    }

    override fun onConnected(platformPeripheral: PlatformPeripheral) {
        EmptyActions.noop()
        impl.apply {
            logVerbose(TAG, "Connected")
            if (impl.isPluginRegistered.not()) {
                // Disconnect peripheral if plugin is no longer registered
                logInfo(TAG, "Plugin no longer registered!")
                informListeners {
                    notifyMissingPlugin()
                }
                disconnect()
                return
            }
            val services = platformPeripheral.getServices() ?: run {
                logInfo(TAG, "No services available!")
                informListeners {
                    notifyMissingServices()
                }
                disconnect()
                return
            }
            // Mismatches are only logged and the connection carries on.
            val declaredServices = serviceHandlers.map { it.serviceUUID }.toSet()
            val availableServices = services.map { it.uuid }.toSet()
            availableServices.subtract(declaredServices).forEach {
                logError(TAG, "No service handler registered for service uuid: $it")
            }
            declaredServices.subtract(availableServices).forEach {
                logError(TAG, "Plugin declares support for service UUID $it that is not found on peripheral")
            }
            // Set before listeners hear of the connection, so they see that setup is still in
            // progress.
            settingUpServiceHandlers = true
            informListeners {
                notifyConnected()
            }
            scope.launch {
                // Services are set up one after another, each with its own timeout, and the
                // failures are collected.
                val failedServices = services.mapNotNull { setupServiceHandlerFor(it) }
                finishServiceSetup(failedServices)
            }
        }
    }

}
