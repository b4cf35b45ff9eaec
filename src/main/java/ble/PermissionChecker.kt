/*
 * Decides whether Bluetooth use is permitted for the running SDK level. It builds the permission
 * set that level requires and asks the app-wide permission checker about each one for a given
 * class, and separately reports whether location services must be switched on.
 */
package ble

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import app.device.SdkVersionHolder

object PermissionChecker {
    private fun requiredPermissions(): Set<String> {
        val permissionSet = mutableSetOf<String>()
        with(SdkVersionHolder) {
            // Covers P through R, since until excludes S; below P the set stays empty and
            // isClassAllowed returns true.
            if (sdkVersion in Build.VERSION_CODES.P until Build.VERSION_CODES.S) {
                permissionSet.add(Manifest.permission.BLUETOOTH)
                permissionSet.add(Manifest.permission.BLUETOOTH_ADMIN)
                permissionSet.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            // From S on only the two runtime Bluetooth permissions are required here; the legacy
            // ones and fine location are not added.
            if (sdkVersion >= Build.VERSION_CODES.S) {
                permissionSet.add(Manifest.permission.BLUETOOTH_CONNECT)
                permissionSet.add(Manifest.permission.BLUETOOTH_SCAN)
            }
        }
        return permissionSet
    }

    private fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider counts; other enabled providers do not satisfy this check.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Every required permission must pass; all stops at the first denial.
     */
    fun isClassAllowed(className: String): Boolean =
        requiredPermissions().all {
            app.permissions.PermissionChecker.checkPermission("ConnectivityBluetoothAdapter", className, it)
        }

    /**
     * Location must be on only for Q through R; any other level returns true without touching the
     * context.
     */
    fun isLocationRequirementMet(context: Context): Boolean =
        when (SdkVersionHolder.sdkVersion) {
            in Build.VERSION_CODES.Q until Build.VERSION_CODES.S -> isLocationEnabled(context)
            else -> true
        }
}
