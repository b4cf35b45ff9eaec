@file:JvmName("BluetoothOn")

package bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context

/**
 * True when the device has a Bluetooth adapter and it is switched on.
 */
fun isBluetoothOn(context: Context): Boolean {
    val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
    return manager?.adapter?.isEnabled == true
}
