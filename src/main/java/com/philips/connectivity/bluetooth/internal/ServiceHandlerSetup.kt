/*
 * Sets up a handler for each discovered GATT service, then reports the outcome. A plugin
 * implementing the lifecycle listener is told the peripheral was removed before setup and
 * discovered after it. Each failure is published on the shared event bus, and the setting-up flag
 * is cleared last, before listeners get onSetupComplete.
 */
package com.philips.connectivity.bluetooth.internal

import com.philips.connectivity.bluetooth.api.bus.SharedEventBus
import com.philips.connectivity.bluetooth.internal.extensions.parallelMap
import com.philips.connectivity.bluetooth.internal.util.AppLogger
import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent
import app.ble.gatt.GattService
import bluetooth.scan.PeripheralListener as PeripheralPluginLifecycle
import app.tagging.TagEventDispatcher

internal class ServiceHandlerSetup(
    private val impl: PeripheralImpl,
    private val services: List<GattService>,
    private val listener: PlatformPeripheralListener,
) {
    suspend operator fun invoke() {
        (impl.plugin as? PeripheralPluginLifecycle)?.onPeripheralRemoved(impl)

        // Services whose handler could not be set up, mapped to their error
        val errors = services.parallelMap { service -> listener.setupServiceHandlerFor(service) }.filterNotNull().toMap()

        (impl.plugin as? PeripheralPluginLifecycle)?.onPeripheralDiscovered(impl)

        errors.forEach {
            SharedEventBus.publish(impl, it.value)
        }
        // Dispatched once per run however many services failed, naming the plugin by display name
        // and service uuid.
        if (errors.isNotEmpty()) {
            TagEventDispatcher.dispatch(
                TagEventComponent.ConnectivityBluetooth,
                impl.TAG,
                TagEventCode.SERVICE_HANDLER_SETUP_ERROR,
                mapOf(
                    "PLUGIN_DISPLAY_NAME" to impl.plugin.displayName,
                    "PLUGIN_IDENTIFIER" to impl.plugin.serviceUuid,
                ),
            )
        }
        AppLogger.logDebug(impl.TAG, "Service handler setup complete (errors=$errors)")

        // Runs even when some handlers failed, so onSetupComplete does not mean every service is
        // usable.
        impl.setSettingUpServiceHandlers(false)
        impl.informListeners { it.onSetupComplete(impl) }
    }
}
