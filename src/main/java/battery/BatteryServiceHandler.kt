/*
 * Decodes the battery level characteristic of the battery service and passes each value on as an
 * event. The service description registers one characteristic, asks the framework to enable
 * notifications where supported and to read the value, and routes every value change into
 * handleBatteryLevel. That method decodes the bytes, keeps the last level in batteryLevel and
 * publishes a BatteryLevel with the raw bytes on SharedEventBus.
 */
package battery

import bytereader.ByteReader
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.api.ServiceHandler
import com.philips.connectivity.bluetooth.api.bus.SharedEventBus
import app.ble.gatt.Uuid as UUID
import com.philips.connectivity.bluetooth.internal.util.AppLogger
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription
import description.ServiceDescription

/**
 * Handles the Battery Service (0x180F)
 */
open class BatteryServiceHandler(peripheral: Peripheral) : ServiceHandler(peripheral) {

    override val logTag: String
        get() = "BatteryServiceHandler"
    /**
     * Last decoded level, null until a value has been decoded.
     */
    private var batteryLevel: Int? = null

    companion object {

        private val SERVICE_UUID = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb")
        val CHARACTERISTIC_UUID = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb")

    }

    /**
     * Because handleBatteryLevel is open and passed by reference, an override in a subclass
     * receives every change.
     */
    override val serviceDescription =
        ServiceDescription(
            SERVICE_UUID,
            setOf(
                CharacteristicDescription(
                    CHARACTERISTIC_UUID,
                    setupSteps = setOf(
                        CharacteristicDescription.SetupSteps.EnableNotifyIfSupported,
                        CharacteristicDescription.SetupSteps.ReadValue,
                    ),
                    changeConsumer = ::handleBatteryLevel
                )
            )
        )


    open fun handleBatteryLevel(
        serviceUUID: UUID,
        characteristicUUID: UUID,
        bytes: ByteArray
    ) {
        // A null result from the reader skips logging, storing and publishing for that change.
        val batteryValue = ByteReader(bytes).readNext(17)?.toInt()
        batteryValue?.let { batteryLevel ->
            AppLogger.logDebug(tag, "Received battery level $batteryLevel for $peripheral")


            this.batteryLevel = batteryLevel
            // The event carries the peripheral's address with the level, and the raw bytes go
            // along unchanged.
            SharedEventBus.publish(
                peripheral,
                BatteryLevel(peripheral.address, batteryLevel),
                bytes
            )
        }
    }
}
