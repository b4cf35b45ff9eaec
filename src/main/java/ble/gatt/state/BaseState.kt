/*
 * Base of the GATT set-up steps: each step shares the state machine's PeripheralConnection through
 * context. By default a callback is only logged under the step's name. The one exception is a
 * disconnect, which reports an error and moves to GattInitErrorState. Subclasses override only the
 * callbacks they act on, and can hand unwanted cases back here.
 */
package ble.gatt.state

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import app.bluetooth.gatt.GattConnection
import app.logging.BluetoothAdapterLog
import com.philips.connectivity.bluetooth.adapter.internal.PeripheralConnection
import com.philips.connectivity.bluetooth.adapter.internal.statemachine.error.ConnectionError

/**
 * A step of the GATT set-up. Events a step does not handle are logged; losing the link in any
 * step ends the set-up with an error.
 */
internal abstract class BaseState(
    stateMachine: StateMachine,
    val stateName: String,
) : state.State<BaseState, StateMachine>(stateMachine) {

    /**
     * The state machine knows each step by the name given at construction, such as "BondedState".
     */
    override val name: String
        get() = stateName

    val context: PeripheralConnection
        get() = stateMachine.context

    protected fun log(event: String) {
        BluetoothAdapterLog.logDebug(stateName, "$event.")
    }

    /**
     * A disconnect with GATT_SUCCESS reports plain CONNECTION_LOST. Any other status, for example
     * 8, is attached to the error through the builder.
     */
    open fun onConnectionStateChanged(gatt: GattConnection?, status: Int, newState: Int) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            BluetoothAdapterLog.logWarning(stateName, "Disconnected during set-up, status=[$status].")
            // The error is reported before the transition, so the handler hears of the failure
            // before the error state is entered.
            stateMachine.fail(
                if (status == BluetoothGatt.GATT_SUCCESS) ConnectionError.CONNECTION_LOST
                else ConnectionError.Builder(ConnectionError.CONNECTION_LOST).withStatus(status).connectionError
            )
            stateMachine.transitionTo(GattInitErrorState(stateMachine))
        } else {
            log("onConnectionStateChanged")
        }
    }

    open fun onMtuChanged(gatt: GattConnection?, mtu: Int, status: Int) {
        log("onMtuChanged")
    }

    open fun onServicesDiscovered(gatt: GattConnection, status: Int) {
        log("onServicesDiscovered")
    }
}
