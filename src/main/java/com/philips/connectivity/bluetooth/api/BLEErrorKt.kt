package com.philips.connectivity.bluetooth.api

/** Returns true if this error indicates an unrecoverable Bluetooth state. */
val BLEError.isUnrecoverable: Boolean get() = (originalEnumValue as? CommonBLEError)?.unrecoverable ?: false
