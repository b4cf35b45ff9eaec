package com.philips.connectivity.condor.core.port.firmware.util

/**
 * A firmware upload, deploy or cancel that failed; the message says why.
 */
class FirmwareUpdateException(message: String) : Exception(message)
