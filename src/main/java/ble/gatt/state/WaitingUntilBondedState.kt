/*
 * Waits for the device to become bonded before the connection sequence continues. On entry it
 * registers a bond status listener under the device address. Depending on the bond initiator, it
 * then either just waits or asks the device to create a bond itself. Bond events for this device
 * decide the outcome: BOND_BONDED posts a transition to BondedState on the central's handler, and
 * BOND_NONE fails the machine with BOND_LOST and enters BondLostState. onExit removes the listener
 * by the same address.
 */
package ble.gatt.state

import android.bluetooth.BluetoothDevice
import app.logging.BluetoothAdapterLog
import app.tagging.TagEventDispatcher
import ble.PermissionChecker
import com.philips.connectivity.bluetooth.adapter.AndroidCentral
import com.philips.connectivity.bluetooth.adapter.internal.AndroidPeripheral.BondInitiator
import com.philips.connectivity.bluetooth.adapter.internal.statemachine.error.ConnectionError
import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent

internal class WaitingUntilBondedState(stateMachine: StateMachine) :
    BaseState(stateMachine, "WaitingUntilBondedState") {

    /**
     * Created once per state instance and registered in onEnter; onExit removes it by device
     * address, not by this reference.
     */
    private val bondStateListener =
        AndroidCentral.BondStatusListener(::onBondStateChanged)

    private fun transitionToBondedState() {
        stateMachine.transitionTo(BondedState(stateMachine))
    }

    override fun onEnter() {
        // When the check fails, no listener is registered and no bond is requested, so this state
        // then has nothing that moves it on.
        if (!PermissionChecker.isClassAllowed(stateName)) return

        val deviceAddress = context.device.address
        // Read only for the debug log; the branches below do not depend on it.
        val initialState = context.device.bondState
        BluetoothAdapterLog.logDebug(stateName, "Initial bonding state: ${bondStateName(initialState)}")

        // Registered before createBond, so a bond event raised right after the request can still
        // reach the listener.
        context.central.addBondStatusListener(bondStateListener, deviceAddress)

        when (context.bondInitiator) {
            // Nothing is requested here, so only a bond event from the peripheral side can move
            // the state on.
            BondInitiator.NONE -> {
                BluetoothAdapterLog.logWarning(
                    stateName,
                    "Reached WaitingForBondState but there is no bond initiator, likely getting stuck!",
                )
            }

            // Progress relies entirely on the listener receiving BOND_BONDING and then
            // BOND_BONDED.
            BondInitiator.PERIPHERAL -> {
                BluetoothAdapterLog.logDebug(stateName, "Waiting for peripheral to initiate bonding!")
            }

            BondInitiator.APP -> {
                // createBond returns false at once when it cannot start bonding, and every false
                // result takes the bonded path below.
                if (context.device.createBond()) {
                    BluetoothAdapterLog.logDebug(stateName, "Bond creation started.")
                } else {
                    val errorMessage = "Already bonded, bonding or bond creation failed."
                    BluetoothAdapterLog.logError(stateName, errorMessage)
                    TagEventDispatcher.dispatch(
                        component = TagEventComponent.ConnectivityBluetoothAdapter,
                        className = stateName,
                        code = TagEventCode.CONNECTING_BOND_ALREADY_EXISTS,
                        map = mapOf("ERROR_MESSAGE" to errorMessage),
                    )
                    // Called directly within onEnter, unlike the posted transition used for the
                    // BOND_BONDED callback.
                    transitionToBondedState()
                }
            }

            // An unset initiator behaves like NONE but logs no warning.
            null -> {
                // Nothing to do without a bond initiator.
            }
        }
    }

    override fun onExit() {
        context.central.removeBondStatusListener(context.device.address)
    }

    private fun onBondStateChanged(
        device: BluetoothDevice?,
        bondState: Int,
        previousBondState: Int,
    ) {
        val deviceAddress = context.device.address
        // Events for other devices are ignored; a null device gives a null address and never
        // matches.
        if (deviceAddress == device?.address) {
            BluetoothAdapterLog.logInfo(
                stateName,
                "Bond state changed from [${bondStateName(previousBondState)}] to [${bondStateName(bondState)}]",
            )

            when (bondState) {
                BluetoothDevice.BOND_NONE -> {
                    val errorMessage =
                        "Bond lost; currentBondState [${bondStateName(bondState)}], previousBondState [${
                            bondStateName(previousBondState)
                        }]"
                    BluetoothAdapterLog.logError(stateName, errorMessage)
                    TagEventDispatcher.dispatch(
                        component = TagEventComponent.ConnectivityBluetoothAdapter,
                        className = stateName,
                        code = TagEventCode.CONNECTING_BOND_NONE,
                        map = mapOf("ERROR_MESSAGE" to errorMessage),
                    )
                    // The failure is reported before the transition, so BOND_LOST is recorded
                    // before BondLostState is entered.
                    stateMachine.fail(ConnectionError.BOND_LOST)
                    stateMachine.transitionTo(BondLostState(stateMachine))
                }

                BluetoothDevice.BOND_BONDING -> {
                    BluetoothAdapterLog.logDebug(stateName, "Bond creation pending...")
                }

                BluetoothDevice.BOND_BONDED -> {
                    // The transition does not happen inside this callback; it runs later, when the
                    // handler executes the posted task.
                    BluetoothAdapterLog.logDebug(stateName, "Bond created.")
                    // Run the transition on the central's handler.
                    context.central.getInternalHandler().post { transitionToBondedState() }
                }

                else -> BluetoothAdapterLog.logWarning(stateName, "Unsupported bond state: $bondState")
            }
        }
    }

    companion object {
        /**
         * Maps Android bond constants to log labels; for example, BOND_BONDING gives "Bonding" and
         * any other value, such as -1, gives "Unknown".
         */
        fun bondStateName(bondState: Int): String {
            return when (bondState) {
                BluetoothDevice.BOND_NONE -> "None"
                BluetoothDevice.BOND_BONDING -> "Bonding"
                BluetoothDevice.BOND_BONDED -> "Bonded"
                else -> "Unknown"
            }
        }
    }
}
