/*
 * Requests fine location permission and reacts to the result: it posts the status on the event
 * bus, tracks denials, and sends the user to app settings when a denial can no longer be asked
 * again. Status checks go through DirectConnectionPolicy.
 */
package permissions

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.tracking.PermissionTracker
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.locationhelper.LocationPermissionResult
import eventbus.postEvent

class LocationPermissionHandler : PermissionRequester() {
    private fun getLocationPermissions(): Array<String> {
        return arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun trackPermissionEvent(key: String, value: String) {
        PermissionTracker.trackData(key, value)
    }

    override fun onPermissionResult(fragment: Fragment) {
        val status = DirectConnectionPolicy.checkLocationPermission(fragment.requireContext())
        postEvent(EventBusKey.BLE_LOCATION_PERMISSION_GRANTED_STATUS, status)
        // A denial with no rationale to show means the system will not show the prompt again, so
        // app settings is the only way left to grant the permission.
        if (status == LocationPermissionResult.DENY &&
            !fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            openAppSettings(fragment.requireActivity())
        }
        if(status == LocationPermissionResult.DENY) {
            trackPermissionEvent("deviceLocationMode",
                "denied")
        }
    }

    fun getLocationPermissionResult(context: Context): LocationPermissionResult {
        return DirectConnectionPolicy.getGivenLocationPermission(context)
    }

    open fun requestLocationPermission(context: Context, permissionResultLauncher: ActivityResultLauncher<Array<String>>) {
        // The launch happens only when permissionStatus is not 0; the tracked event records that
        // the system prompt was shown, using the app name from resources.
        if(DirectConnectionPolicy.permissionStatus(context) != 0) {
            permissionResultLauncher.launch(getLocationPermissions())
            trackPermissionEvent(
                "inAppNotification",
                "Allow ${context.resources.getString(R.string.ZALVORIA_APP_NAME)} to access this device's location")
        }
    }

}
