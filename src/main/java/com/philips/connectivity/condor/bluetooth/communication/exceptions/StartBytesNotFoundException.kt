package com.philips.connectivity.condor.bluetooth.communication.exceptions

/**
 * The bytes at the read position are not a frame's start bytes.
 */
class StartBytesNotFoundException : RuntimeException()
