/*
 * Turns the base port's single-result callbacks into separate success and error lambdas for typed
 * reads and writes. Each call goes through getProperties or putProperties, and its PortResult is
 * passed to postToCallbackHandler before exactly one of the caller's lambdas runs.
 */
package com.philips.cdp.ohc.condor.services

import app.ble.DebugLog
import com.philips.connectivity.condor.core.communication.CommunicationStrategy
import com.philips.connectivity.condor.core.port.CondorPortProperties
import com.philips.connectivity.condor.core.port.PortResult
import com.philips.connectivity.condor.core.request.Error

abstract class CondorPortWrapper<T: CondorPortProperties>(communicationStrategy: CommunicationStrategy):
    BaseCondorPortWrapper<T>(communicationStrategy) {

    /**
     * A present value wins even when an error is also set. When neither is set the caller still
     * gets Error.UNKNOWN, so onError runs whenever onSuccess does not.
     */
    private fun handleReadResult(onSuccess: (T) -> Unit, onError: (Error) -> Unit, result: PortResult<T>) {
        postToCallbackHandler {
            if (result.value != null) {
                DebugLog.info("BLE_CONDOR", "readProperties success ${result.value}")
                onSuccess.invoke(result.value!!)
            } else if (result.error != null) {
                DebugLog.error("BLE_CONDOR", "error readProperties of $condorPortName")
                onError.invoke(result.error!!)
            } else {
                DebugLog.error("BLE_CONDOR", "error readProperties of $condorPortName")
                onError.invoke(Error.UNKNOWN)
            }
        }
    }

    /**
     * Success is judged only by the absence of an error, and any returned value is ignored, which
     * is why the result uses a star projection.
     */
    private fun handleWriteResult(onSuccess: () -> Unit, onError: (Error) -> Unit, result: PortResult<*>) {
        postToCallbackHandler {
            if (result.error == null) {
                DebugLog.info("BLE_CONDOR", "success writeProperties of $condorPortName")
                onSuccess.invoke()
            } else {
                DebugLog.error("BLE_CONDOR", "error writeProperties of $condorPortName")
                onError.invoke(result.error!!)
            }
        }
    }

    fun readProperties(onSuccess: (T) -> Unit, onError: (Error) -> Unit) {
        getProperties{ result -> handleReadResult(onSuccess, onError, result) }
    }

    fun writeProperties(properties: T, onSuccess: () -> Unit, onError: (Error) -> Unit) {
        putProperties(properties) { result -> handleWriteResult(onSuccess, onError, result) }
    }
}
