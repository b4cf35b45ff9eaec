/*
 * Forwards log messages to the shared Logger and tags each with the Bluetooth library name, so
 * callers supply only a tag and text. Each wrapper fixes one severity, and logWithDetail logs at
 * INFO with an optional detail string. The @JvmStatic annotations let Java callers use these as
 * static methods.
 */
package com.philips.connectivity.bluetooth.internal.util

import bluetooth.BluetoothLibraryInfo
import com.philips.connectivity.logging.LogLevel
import logging2.Logger

internal object AppLogger {
    @JvmStatic
    fun logVerbose(tagName: String, message: String) {
        Logger.verbose(
            BluetoothLibraryInfo.getLibraryName(),
            tagName,
            message)
    }
    @JvmStatic
    fun logWithDetail(tagName: String, message:String, detail: String? = null) {
        Logger.log(LogLevel.INFO, BluetoothLibraryInfo.getLibraryName(), tagName, message, detail)
    }
    @JvmStatic
    fun logDebug(tagName: String, message:String) {
        Logger.debug(BluetoothLibraryInfo.getLibraryName(), tagName, message)
    }
    @JvmStatic
    fun logWarning(tagName: String, message:String) {
        Logger.warn(BluetoothLibraryInfo.getLibraryName(), tagName, message)
    }
    @JvmStatic
    fun logError(tagName: String, message:String) {
        Logger.error(BluetoothLibraryInfo.getLibraryName(), tagName, message)
    }
}
