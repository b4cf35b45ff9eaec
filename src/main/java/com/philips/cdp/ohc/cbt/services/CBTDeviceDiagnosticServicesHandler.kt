/*
 * Reads diagnostic values from one GATT service on a peripheral and hands each result to a
 * ResultCallback. Every read method follows the same path inside runAsync: fetch the raw bytes
 * with readCharacteristic by service and characteristic UUID, convert them to the result type,
 * then call onResult. If anything throws, it logs and calls onError instead. The conversions
 * differ by reader: the error values go through readInteger, the pressure and charger counts take
 * the byte at index 2 as unsigned, the debug reader turns that byte into text, and the proximity
 * and flash readers return the bytes unchanged. serviceDescription lists only three of the seven
 * characteristic UUIDs, each paired with a logging function.
 */
package com.philips.cdp.ohc.cbt.services

import app.ble.DebugLog
import app.ble.gatt.Uuid
import callbacks.ProductInfoApi
import callbacks.ResultCallback
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription
import description.ServiceDescription
import zalvoria.ble.readInteger

class CBTDeviceDiagnosticServicesHandler(peripheral: Peripheral) : CBTServiceHandler(peripheral), ProductInfoApi {

    companion object {

        /**
         * Every characteristic UUID below shares this service UUID's prefix and differs only in
         * the last segment; reads get this value back through serviceDescription.uuid.
         */
        private val serviceUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50007")

        private val errorValuePersistentUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54310")

        private val errorValueVolatileUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54320")

        private val proximityValueUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54330")

        private val externalFlashUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54340")

        private val pressureSensorUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54350")

        private val invalidChargerCountUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54360")

        private val debugInformationUuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54370")

        /**
         * These three functions ignore their arguments and log a fixed message. Their (Uuid, Uuid,
         * ByteArray) shape lets them be passed as function references to CharacteristicDescription
         * in serviceDescription.
         */
        private fun logErrorValuePersistent(uuid: Uuid, sid: Uuid, data: ByteArray) {
            DebugLog.info("BLE_CBT", "errorValuePersistent")
        }

        private fun logErrorValueVolatile(uuid: Uuid, sid: Uuid, data: ByteArray) {
            DebugLog.info("BLE_CBT", "errorValueVolatile")
        }

        private fun logInvalidChargerDetectCount(uuid: Uuid, sid: Uuid, data: ByteArray) {
            DebugLog.info("BLE_CBT", "InvalidChargerDetectCount")
        }
    }

    /**
     * This is a getter, so each access builds a new ServiceDescription and set, and every read
     * method accesses it only to get the service UUID. The proximity, flash, pressure and debug
     * characteristics are not listed here but are still read directly by UUID.
     */
    override val serviceDescription
        get() = ServiceDescription(serviceUuid, setOf(
            CharacteristicDescription(errorValuePersistentUuid, false, emptySet(), ::logErrorValuePersistent),
            CharacteristicDescription(errorValueVolatileUuid, false, emptySet(), ::logErrorValueVolatile),
            CharacteristicDescription(invalidChargerCountUuid, false, emptySet(), ::logInvalidChargerDetectCount)
        ))

    override val logTag = "CBTDeviceDiagnosticServicesHandler"

    override fun readDebugInformation(listener: ResultCallback<String>) {
        runAsync {
            try {
                // Takes the byte at index 2 and calls Byte.toString, which gives its signed
                // decimal form, so 0x90 yields "-112" rather than 144. A reply of fewer than three
                // bytes throws and ends in onError.
                val info = readCharacteristic(serviceDescription.uuid, debugInformationUuid)[2].toString()
                listener.onResult(info)
            } catch (exception: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: $debugInformationUuid error=${exception.message}")
                // A null exception message is reported as an empty string; every reader in this
                // class uses the same fallback.
                listener.onError(message = exception.message ?: "")
            }
        }
    }

    override fun readErrorValuePersistent(listener: ResultCallback<Int>) {
        runAsync {
            try {
                val errorValuePersistentData = readCharacteristic(serviceDescription.uuid, errorValuePersistentUuid)
                // readInteger returns a nullable value. A null result does not throw; the elvis
                // branch sends it to onError with a parse message naming the characteristic.
                val errorValuePersistent = errorValuePersistentData.readInteger(20)?.toInt()
                errorValuePersistent?.let {
                    listener.onResult(it)
                } ?: listener.onError(message = "char $errorValuePersistentUuid, error while parsing to int")
            } catch (exception: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: $errorValuePersistentUuid error=${exception.message}")
                listener.onError(message = exception.message ?: "")
            }
        }
    }

    /**
     * The callback accepts Int?, but null is never delivered to onResult; a failed parse goes to
     * onError, as in readErrorValuePersistent.
     */
    override fun readErrorValueVolatile(listener: ResultCallback<Int?>) {
        runAsync {
            try {
                val errorValueVolatileData = readCharacteristic(serviceDescription.uuid, errorValueVolatileUuid)
                val errorValueVolatile = errorValueVolatileData.readInteger(20)?.toInt()
                errorValueVolatile?.let {
                    listener.onResult(it)
                } ?: listener.onError(message = "char $errorValueVolatileUuid, error while parsing to int")
            } catch (exception: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: $errorValueVolatileUuid error=${exception.message}")
                listener.onError(message = exception.message ?: "")
            }
        }
    }

    override fun readProximityValue(listener: ResultCallback<ByteArray?>) {
        runAsync {
            try {
                val proximityValueData = readCharacteristic(serviceDescription.uuid, proximityValueUuid)
                // The whole reply is passed on unchanged, with no index or length check, so if the
                // read returns an empty array it reaches onResult as is.
                listener.onResult(proximityValueData)
            } catch (exception: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: $proximityValueUuid error=${exception.message}")
                listener.onError(message = exception.message ?: "")
            }
        }
    }

    override fun readExternalFlash(listener: ResultCallback<ByteArray?>) {
        runAsync {
            try {
                val externalFlashData = readCharacteristic(serviceDescription.uuid, externalFlashUuid)
                // As in readProximityValue, the raw bytes are returned untouched.
                listener.onResult(externalFlashData)
            } catch (exception: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: $externalFlashUuid error=${exception.message}")
                listener.onError(message = exception.message ?: "")
            }
        }
    }

    override fun readPressureSensor(listener: ResultCallback<Int>) {
        runAsync {
            try {
                val pressureSensorData = readCharacteristic(serviceDescription.uuid, pressureSensorUuid)
                // The byte is read as unsigned, so 0xFF arrives as 255. A reply shorter than
                // three bytes throws and goes to onError.
                val pressureSensor = pressureSensorData[2].toInt() and 0xFF
                listener.onResult(pressureSensor)
            } catch (exception: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: $pressureSensorUuid error=${exception.message}")
                listener.onError(message = exception.message ?: "")
            }
        }
    }

    override fun readInvalidChargerCount(listener: ResultCallback<Int>) {
        runAsync {
            try {
                val invalidChargerCountData = readCharacteristic(serviceDescription.uuid, invalidChargerCountUuid)
                // The count byte is read as unsigned, so 0x90 becomes 144.
                val invalidChargerCount = invalidChargerCountData[2].toInt() and 0xFF
                listener.onResult(invalidChargerCount)
            } catch (exception: Exception) {
                DebugLog.error("BLE_CBT", "readCharacteristicIO UUID: $invalidChargerCountUuid error=${exception.message}")
                listener.onError(message = exception.message ?: "")
            }
        }
    }

}
