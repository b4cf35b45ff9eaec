/*
 * Serves the diagnostics reads of ProductInfoApi for a Condor device by asking
 * DeviceDiagnosticsPort for its whole property set and passing one field of it to the caller's
 * ResultCallback. Each supported read follows the same path: it logs, calls readProperties with a
 * success lambda and an error lambda, and then, in the success lambda, either delivers the field
 * or reports an error when the field is absent. Reads the device has no field for answer at once
 * with error code -1 and never touch the port. No state is kept between calls apart from the
 * injected port.
 */
package com.philips.cdp.ohc.condor.services.deviceDiagnosticsService

import callbacks.ProductInfoApi
import callbacks.ResultCallback
import condor.reportError
import app.ble.DebugLog

class CondorDeviceDiagnosticsServiceHandler(private val deviceDiagnosticsPort: DeviceDiagnosticsPort) : ProductInfoApi {

    /**
     * Answers with error code -1 without contacting the device.
     */
    override fun readDebugInformation(listener: ResultCallback<String>) {
        listener.reportError(
            -1,
            "readDebugInformation property not available for Condor"
        )
    }

    override fun readErrorValueVolatile(listener: ResultCallback<Int?>) {
        DebugLog.info("BLE_CONDOR", "readErrorValueVolatile")
        // A missing field is reported as an error, so onResult never receives null here even
        // though the callback type allows it.
        deviceDiagnosticsPort.readProperties({ properties ->
            properties.errorValueVolatile?.let { errorValueVolatile ->
                DebugLog.info(
                    "BLE_CONDOR",
                    "readErrorValueVolatile, errorValueVolatile: $errorValueVolatile"
                )
                listener.onResult(errorValueVolatile)
            } ?: listener.reportError(message = "readErrorVolatile is null")
        }, { error ->
            listener.reportError(message = "readErrorVolatile error: ${error.errorMessage}")
        })
    }

    override fun readProximityValue(listener: ResultCallback<ByteArray?>) {
        listener.reportError(
            -1,
            "readProximityValue property not available for Condor"
        )
    }

    override fun readExternalFlash(listener: ResultCallback<ByteArray?>) {
        DebugLog.info("BLE_CONDOR", "readExternalFlash")
        deviceDiagnosticsPort.readProperties({ properties ->
            properties.externalFlash?.let { externalFlash ->
                DebugLog.info("BLE_CONDOR", "readExternalFlash, debugInformation: $externalFlash")
                // Each Int keeps only its low 8 bits, so 300 becomes 44 and 255 becomes -1.
                listener.onResult(externalFlash.map { it.toByte() }.toByteArray())
            } ?: listener.reportError(message = "readExternalFlash is null")
        }, { error ->
            listener.reportError(message = "readExternalFlash error: ${error.errorMessage}")
        })
    }

    override fun readInvalidChargerCount(listener: ResultCallback<Int>) {
        DebugLog.info("BLE_CONDOR", "readInvalidChargerCount")
        deviceDiagnosticsPort.readProperties({ properties ->
            properties.invalidChargerCount?.let { invalidChargerCount ->
                if(invalidChargerCount.size > 2) {
                    listener.onResult(invalidChargerCount[2])
                } else {
                    listener.reportError(message = "readInvalidChargerCount arrays size is invalid")
                }
            } ?: listener.reportError(message = "readInvalidChargerCount is null")
        }, { error ->
            listener.reportError(message = "readInvalidChargerCount error: ${error.errorMessage}")
        })
    }

    override fun readPressureSensor(listener: ResultCallback<Int>) {
        DebugLog.info("BLE_CONDOR", "readPressureSensor")
        // The raw sensor Int is passed through unchanged, with no scaling or range check.
        deviceDiagnosticsPort.readProperties({ properties ->
            properties.pressureSensor?.let { pressureSensor ->
                DebugLog.info("BLE_CONDOR", "readPressureSensor, pressureSensor: $pressureSensor")
                listener.onResult(pressureSensor)
            } ?: listener.reportError(message = "readPressureSensor is null")
        }, { error ->
            listener.reportError(message = "readPressureSensor error: ${error.errorMessage}")
        })
    }

    override fun readErrorValuePersistent(listener: ResultCallback<Int>) {
        DebugLog.info("BLE_CONDOR", "readErrorValuePersistent")
        deviceDiagnosticsPort.readProperties({ properties ->
            properties.errorValuePersistent?.let { errorValuePersistent ->
                DebugLog.info(
                    "BLE_CONDOR",
                    "readErrorValuePersistent, readErrorValuePersistent: $errorValuePersistent"
                )
                listener.onResult(errorValuePersistent)
            } ?: listener.reportError(message = "readErrorValuePersistent is null")
        }, { error ->
            listener.reportError(message = "readErrorValuePersistent error: ${error.errorMessage}")
        })
    }
}
