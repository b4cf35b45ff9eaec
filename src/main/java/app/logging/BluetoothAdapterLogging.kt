/*
 * JvmName makes these Java static methods of a class named BluetoothAdapterLogging, each a single
 * call to BluetoothAdapterLog; log and logDebug both log at debug level.
 */
@file:JvmName("BluetoothAdapterLogging")

package app.logging

/**
 * Top-level forms of BluetoothAdapterLog used by the connectivity adapter.
 */
fun log(tagName: String, message: String) = BluetoothAdapterLog.logDebug(tagName, message)

fun logDebug(tagName: String, message: String) = BluetoothAdapterLog.logDebug(tagName, message)

fun logInfo(tagName: String, message: String) = BluetoothAdapterLog.logInfo(tagName, message)

fun logWarning(tagName: String, message: String) = BluetoothAdapterLog.logWarning(tagName, message)

fun logVerbose(tagName: String, message: String) = BluetoothAdapterLog.logVerbose(tagName, message)

/**
 * Without JvmOverloads, Java sees only the three-argument form; the null default serves Kotlin
 * callers.
 */
fun logError(tagName: String, message: String, throwableAsString: String? = null) =
    BluetoothAdapterLog.logError(tagName, message, throwableAsString)

fun logErrorWithStackTrace(tagName: String, message: String, stackTrace: String?) =
    BluetoothAdapterLog.logError(tagName, message, stackTrace)
