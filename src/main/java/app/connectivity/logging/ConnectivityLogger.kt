/*
 * Sends connectivity log messages to Logger under one fixed logging ID, with the caller's tag.
 * Info entries can carry an optional cause. Warnings and errors carry none, and logException
 * writes the same error entry as logError.
 */
package app.connectivity.logging

import com.philips.connectivity.logging.LogLevel
import logging2.Logger

object ConnectivityLogger {
    private const val BLE_LOGGING_ID = "ConnectivityCondorBluetooth"

    @JvmStatic
    fun logInfo(tagName: String, message: String) =
        Logger.log(LogLevel.INFO, BLE_LOGGING_ID, tagName, message, null)

    @JvmStatic
    fun logInfoWithCause(tagName: String, message: String, cause: String? = null) =
        Logger.log(LogLevel.INFO, BLE_LOGGING_ID, tagName, message, cause)

    @JvmStatic
    fun logWarning(tagName: String, message: String) =
        Logger.warn(BLE_LOGGING_ID, tagName, message)

    @JvmStatic
    fun logError(tagName: String, message: String) =
        Logger.error(BLE_LOGGING_ID, tagName, message)

    @JvmStatic
    fun logException(tagName: String, message: String) =
        Logger.error(BLE_LOGGING_ID, tagName, message)
}
