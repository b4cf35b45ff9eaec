package com.philips.connectivity.bluetooth.internal.util

// Top-level forms of the AppLogger entries, for the files that import them by name.

internal fun logVerbose(tagName: String, message: String) = AppLogger.logVerbose(tagName, message)

internal fun logDebug(tagName: String, message: String) = AppLogger.logDebug(tagName, message)

internal fun logInfo(tagName: String, message: String) = AppLogger.logWithDetail(tagName, message)

internal fun logWarning(tagName: String, message: String) = AppLogger.logWarning(tagName, message)

internal fun logError(tagName: String, message: String) = AppLogger.logError(tagName, message)

internal fun logCritical(tagName: String, message: String) = AppLogger.logError(tagName, message)
