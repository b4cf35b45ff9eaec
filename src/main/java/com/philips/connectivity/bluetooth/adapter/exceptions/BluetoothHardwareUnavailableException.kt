package com.philips.connectivity.bluetooth.adapter.exceptions

/**
 * Thrown by AndroidCentral when the device has no Bluetooth LE hardware.
 */
class BluetoothHardwareUnavailableException : RuntimeException("Bluetooth LE hardware is not available")
