/*
 * Holds the nearby-device Bluetooth permissions, checks whether they are granted and records the
 * result in preferences; every check looks only at the first array entry, BLUETOOTH_SCAN.
 */
package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

object BluetoothPermissions {
    /**
     * getPermissions returns this same array, so callers that launch a request ask for both scan
     * and connect.
     */
    private var permissions = arrayOf<String>(
         Manifest.permission.BLUETOOTH_SCAN,
         Manifest.permission.BLUETOOTH_CONNECT
    )

    fun getPermissions(): Array<String> {
        return permissions
    }

    /**
     * Stores 0 in the nearby permission preference when granted and -1 otherwise, then returns the
     * raw PackageManager status so that callers can compare it.
     */
    fun updatePermissionPreference(context: Context): Int {
        val permissionStatus = checkBluetoothPermission(context)
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            SharedPreferencesHelper.getInstance(context).permissionsPreference.setNearByPermissions(0)
        } else {
            SharedPreferencesHelper.getInstance(context).permissionsPreference.setNearByPermissions(-1)
        }
        return permissionStatus
    }

    fun checkBluetoothPermission(context: Context): Int {
        return ContextCompat.checkSelfPermission(context, permissions[0])
    }

    fun isGranted(context: Context): Boolean {
        return isBluetoothGranted(context)
    }

    fun isBluetoothGranted(context: Context): Boolean {
        val permissionStatus = checkBluetoothPermission(context)
        return permissionStatus == PackageManager.PERMISSION_GRANTED
    }
}
