package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.device.SdkVersionHolder
import com.philips.cdp.ohc.pririren.locationhelper.LocationPermissionResult
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

/**
 * Decides whether the app may look for and connect to the handle: the location permission and
 * provider below Android 12, the nearby-devices permission from Android 12 on.
 */
object DirectConnectionPolicy {

    /**
     * The app's switch for connecting straight to the known handle.
     */
    fun isDirectConnectionEnabled(): Boolean =
        PreferenceUtils.isDirectConnectionEnabled(UtilityAppContext.getAppContext())

    /**
     * PackageManager.PERMISSION_GRANTED (0) when fine location is granted.
     */
    fun permissionStatus(context: Context): Int =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Below Android 10 fine location covers the background too.
     */
    fun getGivenLocationPermission(context: Context): LocationPermissionResult =
        when {
            permissionStatus(context) != PackageManager.PERMISSION_GRANTED -> LocationPermissionResult.DENY
            SdkVersionHolder.sdkVersion < Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                PackageManager.PERMISSION_GRANTED -> LocationPermissionResult.ALLOW_ALWAYS
            else -> LocationPermissionResult.ALLOW_WHILE_USING_APP
        }

    /**
     * Like getGivenLocationPermission, and stores 0 (granted) or -1 for the foreground and the
     * background permission.
     */
    fun checkLocationPermission(context: Context): LocationPermissionResult {
        val result = getGivenLocationPermission(context)
        val preference = SharedPreferencesHelper.getInstance(context).permissionsPreference
        preference.locationPermissionsFg = if (result != LocationPermissionResult.DENY) 0 else -1
        preference.locationPermissionsBg = if (result == LocationPermissionResult.ALLOW_ALWAYS) 0 else -1
        return result
    }

    fun isLocationProviderEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    fun isLocationEnabled(context: Context): Boolean = isLocationProviderEnabled(context)

    fun isConnectionAllowed(context: Context): Boolean =
        if (SdkVersionHolder.sdkVersion >= Build.VERSION_CODES.S) {
            BluetoothPermissions.isBluetoothGranted(context)
        } else {
            permissionStatus(context) == PackageManager.PERMISSION_GRANTED && isLocationProviderEnabled(context)
        }
}
