/*
 * Checks the format of a Bluetooth device address with the platform validator.
 */
package com.philips.connectivity.bluetooth.internal.util

import android.bluetooth.BluetoothAdapter
import java.util.Locale

/**
 * Utility class for validating Bluetooth device addresses.
 */
internal object BluetoothAddressValidator {
    fun isValidAddress(bleDeviceAddress: String): Boolean {
        // checkBluetoothAddress accepts only uppercase hex, so "aa:bb:cc:dd:ee:ff" would fail
        // without this step; Locale.ROOT keeps the result the same in every locale.
        val upperCaseAddress = bleDeviceAddress.uppercase(Locale.ROOT)
        return BluetoothAdapter.checkBluetoothAddress(upperCaseAddress)
    }
}
