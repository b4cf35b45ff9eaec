/*
 * Unchecked exception that carries a detail message and an integer status code.
 */
package com.philips.connectivity.condor.bluetooth.communication.exceptions

class InvalidStatusCodeException(detailMessage: String?, val statusCode: Int) :
    RuntimeException(detailMessage)
