/*
 * Extension helpers that log a read error under the BLE_CONDOR tag, then pass the code and message
 * on to the callback's onError. A null error code from an Error is reported as -1.
 */
package condor

import app.ble.DebugLog
import callbacks.ResultCallback
import callbacks.StatusCallback
import com.philips.connectivity.condor.core.request.Error

private fun logReadError(errorCode: Int, errorMessage: String) {
    DebugLog.error("BLE_CONDOR", "onCondorReadError errorCode: $errorCode, errorMessage=$errorMessage")
}

/**
 * With no arguments, -1 and "UNKNOWN" are logged and forwarded.
 */
fun <T> ResultCallback<T>.reportError(
    errorCode: Int = -1,
    message: String = "UNKNOWN"
) {
    logReadError(errorCode, message)
    onError(errorCode, message)
}

fun <T> ResultCallback<T>.reportErrorDetails(error: Error) {
    val errorCode: Int = error.errorCode ?: -1
    val errorMessage = error.errorMessage
    logReadError(errorCode, errorMessage)
    onError(errorCode, error.errorMessage)
}

fun StatusCallback.reportErrorToListener(error: Error) {
    val errorCode: Int = error.errorCode ?: -1
    val errorMessage = error.errorMessage
    logReadError(errorCode, errorMessage)
    onError(errorCode, error.errorMessage)
}
