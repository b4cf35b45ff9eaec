package app.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context

object BluetoothHelper {

    /**
     * True when the adapter has a bonded device with this address; without an address, one with
     * this name. No adapter means not paired.
     */
    @SuppressLint("MissingPermission")
    fun isDevicePaired(context: Context, name: String, address: String?): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val bonded = manager?.adapter?.bondedDevices ?: return false
        return bonded.any { if (address != null) it.address == address else it.name == name }
    }
}
