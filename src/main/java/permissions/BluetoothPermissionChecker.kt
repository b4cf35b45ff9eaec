package permissions

import android.content.Context

object BluetoothPermissionChecker {

    /**
     * Checks if Bluetooth permission is granted for the app
     * @param context Application or Activity context
     * @return true if Bluetooth permission is granted, false otherwise
     */
    fun isBluetoothGranted(context: Context): Boolean {
        return BluetoothPermissions.isBluetoothGranted(context)
    }

    /**
     * Same check as [isBluetoothGranted]
     */
    fun hasBluetoothPermission(context: Context): Boolean {
        // Both methods delegate the same way; only the scan permission is checked.
        return BluetoothPermissions.isBluetoothGranted(context)
    }
}
