package com.philips.platform.mec.common

/**
 * An error to show: its message, and the failed call behind it.
 */
class MECErrorEvent(val message: String, val error: MECError?)
