package com.philips.connectivity.condor.bluetooth.communication.exceptions

/**
 * A Condor payload that doesn't have the expected layout.
 */
class InvalidPayloadFormatException(message: String) : RuntimeException(message)
