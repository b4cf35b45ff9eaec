/*
 * Sends each message to Logger at the matching level, always with the same class name as the first
 * argument, so every entry from here is grouped under that one name.
 */
package app.logging

import logging2.Logger

object BluetoothAdapterLog {

    private const val CLASS_NAME = "ConnectivityBluetoothAdapter"

    @JvmStatic
    fun logDebug(tagName: String, message: String){
        Logger.debug(CLASS_NAME, tagName, message)
    }

    @JvmStatic
    fun logError(tagName: String, message: String, throwableAsString: String? = null){
        Logger.errorWithCause(CLASS_NAME, tagName, message, throwableAsString)
    }

    @JvmStatic
    fun logWarning(tagName: String, message: String){
        Logger.warn(CLASS_NAME, tagName, message)
    }

    @JvmStatic
    fun logInfo(tagName: String, message: String){
        Logger.info(CLASS_NAME, tagName, message)
    }

    @JvmStatic
    fun logVerbose(tagName: String, message: String){
        Logger.verbose(CLASS_NAME, tagName, message)
    }
}
