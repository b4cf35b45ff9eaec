/*
 * On entry, looks up the standard Service Changed characteristic inside the Generic Attribute
 * service of the peripheral and tries to enable notifications on it. It then always moves on to
 * MTU negotiation. A missing characteristic and a failed enable are only logged, so neither case
 * stops the connection sequence.
 */
package ble.gatt.state

import app.ble.gatt.Uuid
import app.logging.BluetoothAdapterLog

internal class RegisterForServiceChangedState(stateMachine: StateMachine) :
    BaseState(stateMachine, "RegisterForServiceChangedState") {
    override fun onEnter() {
        BluetoothAdapterLog.logInfo("RegisterForServiceChangedState", "On Enter.")

        // Null when the peripheral is null, the service is absent, or the service lacks the
        // characteristic.
        val discoveredService = context.peripheral?.let {
            it.getService(genericAttributeService)?.getCharacteristic(serviceChangedCharacteristic)
        }
        if (discoveredService == null) {
            BluetoothAdapterLog.logWarning("RegisterForServiceChangedState", "No Service Changed characteristic found.")
        } else if (context.peripheral?.setCharacteristicNotification(
                characteristic = discoveredService,
                enable = true
            ) == true
        ) {
            BluetoothAdapterLog.logInfo(
                "RegisterForServiceChangedState",
                "Registered for indications on Service Changed characteristic.",
            )
        } else {
            // Reached when the enable call returns false, or when it yields null because the
            // peripheral is null at this point.
            BluetoothAdapterLog.logError(
                "RegisterForServiceChangedState",
                "Error while registering for indications on Service Changed characteristic.",
            )
        }

        stateMachine.transitionTo(MtuNegotiationState(stateMachine))
    }

    override fun onExit() {
        BluetoothAdapterLog.logInfo("RegisterForServiceChangedState", "On Exit.")
    }

    companion object {
        /**
         * Full 128-bit forms, on the Bluetooth base UUID, of the 16-bit Generic Attribute service
         * and Service Changed characteristic identifiers.
         */
        private val genericAttributeService = Uuid.fromString("00001801-0000-1000-8000-00805f9b34fb")
        private val serviceChangedCharacteristic =
            Uuid.fromString("00002A05-0000-1000-8000-00805f9b34fb")
    }
}
