/*
 * Receives the platform peripheral's connection, discovery and characteristic callbacks and turns
 * them into work on the peripheral implementation. Errors are reported, notifier operations are
 * pushed onto its serial queue and listeners are informed. On discovery it checks the plugin and
 * the services, then launches ServiceHandlerSetup in the peripheral's scope, passing this
 * listener. Connection failure and discovery failure can each schedule a reconnect. Discovery
 * failure also cancels running child jobs and clears connection storage.
 */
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
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import util.noop.EmptyActions

internal class PlatformPeripheralListener(private val impl: PeripheralImpl) : PlatformPeripheral.PeripheralListener {

    // Returns the service UUID with the error if setting up its handler failed, else null
    internal suspend fun setupServiceHandlerFor(
        service: GattService,
    ): Pair<Uuid, BLEError>? {
        // Any exception is caught and converted with BLEError.fromException, including the timeout
        // thrown once impl.timeoutMillis passes. A service with no matching handler counts as
        // success and yields null.
        return runCatching {
            withTimeout(impl.timeoutMillis) {
                val serviceHandler = impl.serviceHandlers.find { it.serviceUUID == service.uuid } ?: return@withTimeout
                // Handler setup runs on the peripheral's callback dispatcher and is still bounded
                // by the outer timeout.
                withContext(impl.callbackDispatcher) {
                    serviceHandler.setupService(service)
                    logVerbose(impl.name, "Service setup complete for ${serviceHandler::class.simpleName}.")
                }
            }
        }.fold(
            onSuccess = { null },
            onFailure = { service.uuid to BLEError.fromException(it) },
        )
    }

    override fun onCharacteristicChanged(bytes: ByteArray?, characteristic: Characteristic, e: BLEError?) {
        EmptyActions.perform()
        when (e) {
            null -> {
                // Changes for a service without a registered handler are dropped silently.
                // Otherwise the handler call is pushed onto the serial queue rather than run on
                // this callback.
                val serviceHandler = impl.getServiceHandler(characteristic.properties.uuid)
                    ?: return
                impl.serialQueue.push(operation = CharacteristicChangedAction(serviceHandler, characteristic, bytes)::invoke)
            }

            else -> {
                impl.reportError(e, "onCharacteristicChanged called with error")
            }
        }
    }

    override fun onConnectionFailed(peripheralAddress: String, error: BLEError) {
        EmptyActions.perform()
        impl.apply {
            reportError(error, "Failed to connect with error")
            serialQueue.push(operation = OnFailedToConnectServiceNotifier(this)::invoke)
            informListeners(NotifyConnectFailed(this, error))
            if (isReconnectEnabled && !error.isUnrecoverable) {
                // Reconnect only if automatic reconnection is enabled & the error seems recoverable
                scheduleReconnect()
            }
        }
    }

    override fun onServicesDiscoveryFailed(platformPeripheral: PlatformPeripheral, e: BLEError?) {
        EmptyActions.perform()
        impl.apply {
            logVerbose(TAG, "Disconnected")
            // The error is optional: a null error still runs the full disconnect path, only
            // without reporting.
            e?.let {
                reportError(e, "Disconnected with error")
            }
            serialQueue.push(operation = OnDisconnectedServiceNotifier(this)::invoke)
            informListeners(NotifyDisconnected(this))
            // Cancelling the scope's jobs stops any service setup still running from onConnected;
            // the scope stays open for the reconnect below.
            scope.coroutineContext.cancelChildren()
            clearConnectionStorage()
            if (isReconnectEnabled) {
                // Reconnect only if automatic reconnection is enabled
                scheduleReconnect()
            }
        }
    }

    override fun onServicesDiscovered(platformPeripheral: PlatformPeripheral) {
        EmptyActions.perform()
        impl.apply {
            logVerbose(TAG, "Connected")
            // The checks run in order. A missing plugin or an empty service list each informs
            // listeners, disconnects and returns before any setup starts.
            if (impl.isPluginRegistered().not()) {
                // Disconnect peripheral if plugin is no longer registered
                logInfo(TAG, "Plugin no longer registered!")
                informListeners(NotifyMissingPlugin(this))
                disconnect()
                return
            }
            val services = platformPeripheral.services.takeIf { it.isNotEmpty() } ?: run {
                logInfo(TAG, "No services available!")
                informListeners(NotifyMissingServices(this))
                disconnect()
                return
            }
            // Mismatches in either direction are only logged, and the connection continues.
            // Example: handlers exist for A and B and the peripheral offers B and C, so C is
            // logged as having no handler and A as not found.
            val declaredServices = serviceHandlers.map { it.serviceUUID }.toSet()
            val availableServices = services.map { it.uuid }.toSet()
            availableServices.subtract(declaredServices).forEach {
                logError(TAG, "No service handler registered for service uuid: $it")
            }
            declaredServices.subtract(availableServices).forEach {
                logError(TAG, "Plugin declares support for service UUID $it that is not found on peripheral")
            }
            // The flag is set and listeners are told of the connection before setup begins. Setup
            // then runs asynchronously in the peripheral scope, where cancelChildren on discovery
            // failure can stop it.
            settingUpServiceHandlers = true
            informListeners(NotifyConnected(this))
            scope.launch {
                ServiceHandlerSetup(impl, services, this@PlatformPeripheralListener)()
            }
        }
    }

}
