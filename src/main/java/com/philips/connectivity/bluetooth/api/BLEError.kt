package com.philips.connectivity.bluetooth.api

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

/**
 * Represents a common error format for all errors. [domain] is a string that identifies the domain where the [errorCode] is reported,
 * [errorCode] distinguishes a class of errors and [errorDescription] is a human friendly message.
 */
class BLEError(
    val domain: String,
    val errorCode: Int,
    val errorDescription: String? = null,
    val originalEnumValue: ErrorType? = null
) : Throwable(errorDescription) {

    /**
     * Equality and hashCode use only domain and errorCode; description and originalEnumValue are
     * ignored, and subclasses never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != BLEError::class.java) return false

        other as BLEError

        if (domain != other.domain) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = domain.hashCode()
        result = 31 * result + errorCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "BLEError(domain=$domain, errorCode=$errorCode, errorDescription=$errorDescription)"
    }


    companion object {

        fun fromException(exception: Throwable): BLEError {
            // An existing BLEError is returned as is. TimeoutCancellationException is itself a
            // CancellationException, so it must be tested first or timeouts would report
            // CANCELLED.
            return when (exception) {
                is BLEError -> exception

                is TimeoutCancellationException -> CommonBLEError.TIMEOUT.toBLEError(exception.toString())

                is CancellationException -> CommonBLEError.CANCELLED.toBLEError(exception.toString())

                else -> CommonBLEError.UNKNOWN.toBLEError(exception.toString())
            }
        }
    }
}
