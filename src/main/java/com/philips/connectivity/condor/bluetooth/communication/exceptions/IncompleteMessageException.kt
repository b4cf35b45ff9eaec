package com.philips.connectivity.condor.bluetooth.communication.exceptions

/**
 * The buffer ends inside a frame; the stream waits for more bytes.
 */
class IncompleteMessageException(cause: Throwable) : RuntimeException(cause)
