/*
 * Decodes the values read from a peripheral's device information characteristics into one shared
 * DeviceInformation object, then publishes that object on the shared event bus and stores it as
 * JSON. The service description binds each characteristic UUID to a consumer that decodes its
 * bytes with one of the private readers and writes a single field. setupService runs the base
 * setup first, then fills a missing System ID, publishes and saves, in that order.
 */
package com.philips.connectivity.bluetooth.services.handlers.deviceinformation

import app.ble.gatt.GattService
import app.ble.gatt.Uuid
import hexutil.toHexStringFromList
import hexutil.toHexStringWithSeparator
import bytereader.ByteReader
import com.philips.connectivity.bluetooth.api.KeyValueStore
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.api.ServiceHandler
import com.philips.connectivity.bluetooth.api.bus.SharedEventBus
import com.philips.connectivity.bluetooth.internal.util.AppLogger
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription.SetupSteps
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import description.ServiceDescription

/*
 * Device Information Profile Service (DIS)
 * The Device Information service exposes manufacturer and/or vendor information about a device
 *
 */
open class DeviceInformationServiceHandler(peripheral: Peripheral, injectedConnectionStorage: KeyValueStore?) : ServiceHandler(peripheral, injectedConnectionStorage) {
    constructor(peripheral: Peripheral) : this(peripheral, null)

    override val logTag: String
        get() = "DeviceInformationServiceHandler"

    /**
     * Every entry requests a ReadValue setup step. Each consumer ignores its first two arguments
     * and overwrites one field of deviceInformation with the decoded bytes, so a later read
     * replaces an earlier one.
     */
    override val serviceDescription: ServiceDescription = ServiceDescription(
        DEVICE_INFORMATION_SERVICE_UUID,
        setOf(
            CharacteristicDescription(MANUFACTURER_NAME_UUID, false, setOf(SetupSteps.ReadValue), changeConsumer = { _, _, byteArray ->
                deviceInformation.manufacturer = readString(byteArray)
            }),
            CharacteristicDescription(MODEL_NUMBER_UUID, false, setOf(SetupSteps.ReadValue), changeConsumer = { _, _, byteArray ->
                deviceInformation.modelNumber = readString(byteArray)
            }),
            CharacteristicDescription(SERIAL_NUMBER_UUID, false, setOf(SetupSteps.ReadValue), changeConsumer = { _, _, byteArray ->
                deviceInformation.serialNumber = readString(byteArray)
            }),
            CharacteristicDescription(HARDWARE_REVISION_UUID, false, setOf(SetupSteps.ReadValue), changeConsumer = { _, _, byteArray ->
                deviceInformation.hardwareRevision = readString(byteArray)
            }),
            CharacteristicDescription(FIRMWARE_REVISION_UUID, false, setOf(SetupSteps.ReadValue), changeConsumer = { _, _, byteArray ->
                deviceInformation.firmwareRevision = readString(byteArray)
            }),
            CharacteristicDescription(SOFTWARE_REVISION_UUID, false, setOf(SetupSteps.ReadValue), changeConsumer = { _, _, byteArray ->
                deviceInformation.softwareRevision = readString(byteArray)
            }),
            CharacteristicDescription(SYSTEM_ID_UUID, false, setOf(SetupSteps.ReadValue), changeConsumer = { _, _, byteArray ->
                deviceInformation.systemID = readSystemId(byteArray)
            }),
            CharacteristicDescription(REGULATORY_CERTIFICATION_UUID, false, setOf(SetupSteps.ReadValue), changeConsumer = { _, _, byteArray ->
                deviceInformation.regulatoryCertificationDataList = readHexString(byteArray)
            }),
            CharacteristicDescription(PNP_ID_UUID, false, setOf(SetupSteps.ReadValue), changeConsumer = { _, _, byteArray ->
                deviceInformation.pnpID = parsePnPID(byteArray)
            })
        )
    )

    /**
     * A single mutable record that the consumers above fill field by field; setupService publishes
     * and saves this same instance.
     */
    private var deviceInformation: DeviceInformation = DeviceInformation()

    /**
     * Reads source, vendor, product and version in that order. If any read returns null, for
     * example on a value too short for all four, the chain stops and the whole result is null, so
     * no partial PnPID is built.
     */
    private fun parsePnPID(byteArray: ByteArray): PnPID? {
        val byteReader = ByteReader(byteArray)
        // 17 reads a uint8 value, 18 a uint16 value
        return byteReader.readNext(17)?.let { vendorIDSource -> byteReader.readNext(18)?.let { vendorID ->
            byteReader.readNext(18)?.let { productID ->
                byteReader.readNext(18)?.let { productVersion ->
                    PnPID(vendorIDSource, vendorID, productID, productVersion)
                }
            }
    } } }

    /**
     * Keeps the raw bytes as hex text instead of decoding them.
     */
    private fun readHexString(byteArray: ByteArray): String {
        return byteArray.toHexStringWithSeparator(null)
    }

    private fun readString(byteArray: ByteArray): String {
        // A read that yields null becomes an empty string, so the field gets "" rather than null.
        return ByteReader(byteArray).readNextString().orEmpty()
    }

    private fun readSystemId(byteArray: ByteArray): String {
        // Only an 8-byte value is decoded. Bytes 3 and 4 are dropped and the other six are taken
        // in reverse order, so bytes b0..b7 give b7:b6:b5:b2:b1:b0. Any other size gives an empty
        // string, which then goes through the same comparison.
        val systemID = when (byteArray.size) {
            8 -> {
                listOf(byteArray[7], byteArray[6], byteArray[5], byteArray[2], byteArray[1], byteArray[0]).toHexStringFromList(":")
            }
            else -> ""
        }

        // The System ID shall be the device’s 48 bit address for the BLE transport. Therefore when the system ID is invalid we use the peripheral address instead
        if (!systemID.equals(peripheral.address, true)) {
            AppLogger.logError(tag,"SystemID ($systemID) is not equal to actual peripheral address (${peripheral.address})")
            // The comparison ignores case, so either branch returns a string equal to
            // peripheral.address apart from letter case.
            return peripheral.address
        } else {
            return systemID
        }
    }

    override suspend fun setupService(service: GattService) {
        super.setupService(service)
        // Covers the case where no System ID consumer set the field during the base setup, so the
        // record is published and saved with a non-null System ID.
        if (deviceInformation.systemID == null) {
            deviceInformation.systemID = peripheral.address
        }
        // Subscribers receive the same mutable object that is serialized next. Publishing comes
        // before the save, so an exception while saving cannot hold back the event.
        SharedEventBus.publish(peripheral, deviceInformation)
        saveDeviceInformation()
    }

    /**
     * Serializes the whole current record and overwrites whatever was stored under STORAGE_KEY. A
     * call made before the consumers have run stores a record without their values.
     */
    internal fun saveDeviceInformation() {
        val encoded: String = Json.encodeToString(deviceInformation)
        lazyConnectionStorage.put(STORAGE_KEY, encoded)
    }

    companion object {
        val DEVICE_INFORMATION_SERVICE_UUID = Uuid.fromString("0000180A-0000-1000-8000-00805f9b34fb")
        private val MANUFACTURER_NAME_UUID = Uuid.fromString("00002A29-0000-1000-8000-00805f9b34fb")
        val MODEL_NUMBER_UUID = Uuid.fromString("00002A24-0000-1000-8000-00805f9b34fb")
        val SERIAL_NUMBER_UUID = Uuid.fromString("00002A25-0000-1000-8000-00805f9b34fb")
        private val HARDWARE_REVISION_UUID = Uuid.fromString("00002A27-0000-1000-8000-00805f9b34fb")
        val FIRMWARE_REVISION_UUID = Uuid.fromString("00002A26-0000-1000-8000-00805f9b34fb")
        private val SOFTWARE_REVISION_UUID = Uuid.fromString("00002A28-0000-1000-8000-00805f9b34fb")
        private val SYSTEM_ID_UUID = Uuid.fromString("00002A23-0000-1000-8000-00805f9b34fb")
        private val REGULATORY_CERTIFICATION_UUID = Uuid.fromString("00002A2A-0000-1000-8000-00805f9b34fb")
        private val PNP_ID_UUID = Uuid.fromString("00002A50-0000-1000-8000-00805f9b34fb")
        /**
         * The key under which saveDeviceInformation keeps the JSON record in the connection
         * storage.
         */
        private val STORAGE_KEY = "deviceInformation"
    }
}
