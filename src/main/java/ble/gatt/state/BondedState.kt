/*
 * Handles the service discovery step. Entering asks the GATT for the peripheral's services. The
 * discovery callback then either ends the set-up with an unrecoverable error, or refreshes the
 * connection's services and moves on to registering for service changes.
 */
package ble.gatt.state

import android.bluetooth.BluetoothGatt
import app.bluetooth.gatt.GattConnection
import app.logging.BluetoothAdapterLog
import com.philips.connectivity.bluetooth.adapter.internal.statemachine.error.ConnectionError

/**
 * Connected (and bonded where wanted): discovers the services of the peripheral.
 */
internal class BondedState(stateMachine: StateMachine) : BaseState(stateMachine, "BondedState") {

    override fun onEnter() {
        log("onEnter")
        context.gatt?.discoverServices()
    }

    override fun onExit() {
        log("onExit")
    }

    override fun onServicesDiscovered(gatt: GattConnection, status: Int) {
        // Any status other than GATT_SUCCESS fails with that status attached. The return keeps the
        // services from being read after a failed discovery.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            BluetoothAdapterLog.logError(stateName, "Service discovery failed, status=[$status].")
            stateMachine.fail(ConnectionError.Builder(ConnectionError.UNRECOVERABLE_CONNECTION).withStatus(status).connectionError)
            stateMachine.transitionTo(GattInitErrorState(stateMachine))
            return
        }
        // Services are refreshed before moving on, so the next step starts from the set just
        // discovered.
        context.updateServices()
        stateMachine.transitionTo(RegisterForServiceChangedState(stateMachine))
    }
}
