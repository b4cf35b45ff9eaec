/*
 * Chooses the GattClient subclass for the running SDK level, with an override for forced use and
 * for the listed manufacturers on SDK 33 and 34.
 */
package app.bluetooth.gatt

import android.bluetooth.BluetoothDevice
import android.content.Context
import app.device.DeviceManufacturer
import app.device.SdkVersionHolder

internal object GattClientFactory {
    // These manufacturers get the pre-Tiramisu client on SDK levels 33 and 34
    private fun isAffectedOemOnAndroid13(): Boolean {
        // Exact equality match of the reported manufacturer against the list.
        val isAffectedOem = listOf("OnePlus", "OPPO", "realme")
            .contains(DeviceManufacturer.manufacturer)

        val sdkVersion = SdkVersionHolder.sdkVersion
        return isAffectedOem &&
                sdkVersion >= 33 &&
                sdkVersion < 35
    }

    fun create(
        bluetoothDevice: BluetoothDevice,
        context: Context,
        gattCallbackListener: GattClient.GattCallbackListener,
        isAndroid12GattClientForced: Boolean
    ): GattClient {
        val sdkVersion = SdkVersionHolder.sdkVersion

        // For example, SDK 29 gives the Marshmallow client and 32 the SnowCone one. SDK 34 gives
        // the SnowCone one when the flag is set or the manufacturer is listed, and the Tiramisu
        // one otherwise. SDK 35 gives the Tiramisu one unless the flag is set.
        return when (sdkVersion) {
            in 23..30 ->
                MarshmallowGattClient(bluetoothDevice, context, gattCallbackListener)

            in 31..32 ->
                SnowConeGattClient(bluetoothDevice, context, gattCallbackListener)

            else -> {
                // Levels below 23 also land in this branch and end in an IllegalStateException
                // from error.
                if (sdkVersion < 33) {
                    error("No GATT client available for Android SDK level [$sdkVersion]")
                }
                if (isAndroid12GattClientForced || isAffectedOemOnAndroid13()) {
                    SnowConeGattClient(bluetoothDevice, context, gattCallbackListener)
                } else {
                    TiramisuGattClient(bluetoothDevice, context, gattCallbackListener)
                }
            }
        }
    }
}
