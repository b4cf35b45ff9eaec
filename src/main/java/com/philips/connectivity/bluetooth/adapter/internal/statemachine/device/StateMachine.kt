/*
 * Holds the current connection state for one peripheral and carries every message from the states
 * out to the listener. reportError sends a connection failure tagged with the peripheral's
 * address. notifyState turns the peripheral's reported connection state into a services-discovered
 * or a discovery-failed callback. States switch by assigning state, which passes through the base
 * machine's setState.
 */
package com.philips.connectivity.bluetooth.adapter.internal.statemachine.device

import com.philips.connectivity.bluetooth.adapter.internal.PeripheralConnection
import com.philips.connectivity.bluetooth.adapter.internal.statemachine.error.ConnectionError
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral.ConnectionState
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral.PeripheralListener

@Suppress("EmptyFunctionBlock")
internal class StateMachine(
    private val platformPeripheral: PlatformPeripheral,
    val peripheralResources: PeripheralConnection,
) : state.StateMachine<StateMachine, BaseState>() {
    var deviceListener: PeripheralListener? = null
        private set

    /**
     * The current state; assigning it runs the exit and enter callbacks through setState.
     */
    var state: BaseState?
        get() = currentState
        /**
         * Gets its own JVM name so the generated setter does not clash with the inherited
         * setState.
         */
        @JvmName("assignState")
        set(value) = setState(value)

    fun reportError(connectionError: ConnectionError) {
        deviceListener?.onConnectionFailed(peripheralAddress = platformPeripheral.address, connectionError.toBLEError())
    }

    fun notifyState() {
        // Nothing is sent when there is no listener, or when the connection state is anything
        // other than Disconnected or Connected.
        deviceListener?.let { listener ->
            when (platformPeripheral.connectionState) {
                ConnectionState.Disconnected -> listener.onServicesDiscoveryFailed(platformPeripheral, null)
                ConnectionState.Connected -> listener.onServicesDiscovered(platformPeripheral)
                else -> {}
            }
        }
    }

    fun setListener(deviceListener: PeripheralListener) {
        this.deviceListener = deviceListener
    }
}
