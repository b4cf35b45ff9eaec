/*
 * Requests the Bluetooth nearby-device permissions and handles the result: it saves the state to
 * preferences, tracks changes, posts whether the permission was granted on the event bus, and
 * opens app settings when a denial can no longer be asked again. Checks go through
 * BluetoothPermissions, so only the scan permission decides the state.
 */
package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.tracking.TrackerHolder
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import eventbus.postEvent

class NearbyDevicePermissionHandler : PermissionRequester() {

    /**
     * The last tracked status; it is null until the first result, so the first result is always
     * tracked.
     */
    private var lastState: Int? = null

    override fun onPermissionResult(fragment: Fragment) {
        val current = BluetoothPermissions.updatePermissionPreference(fragment.requireContext())
        updateState(current)
        postEvent(EventBusKey.BLE_NEAR_BY_PROVIDER_ENABLED_STATUS, current == PackageManager.PERMISSION_GRANTED)
        if (current == PackageManager.PERMISSION_DENIED &&
            !fragment.shouldShowRequestPermissionRationale(BluetoothPermissions.getPermissions()[0])
        ) {
            openAppSettings(fragment.requireActivity())
        }
    }

    fun isNearbyPermissionGranted(context: Context): Boolean {
        return BluetoothPermissions.checkBluetoothPermission(context) == PackageManager.PERMISSION_GRANTED
    }

    open fun requestNearbyPermission(context: Context, permissionResultLauncher: ActivityResultLauncher<Array<String>>) {
        // The launch happens only when the permission is not already granted, so a granted state
        // starts no request and no result callback.
        if (BluetoothPermissions.checkBluetoothPermission(context) != PackageManager.PERMISSION_GRANTED){
            permissionResultLauncher.launch(BluetoothPermissions.getPermissions())
        }
    }

    // Tracks the permission state only when it changes
    private fun updateState(permissionStatus: Int) {
        // Example: results denied, denied, granted are tracked as Denied and then Allowed, and the
        // repeated denial is skipped.
        if (lastState == null || permissionStatus != lastState){
            lastState = permissionStatus
            val boolStatus = permissionStatus == PackageManager.PERMISSION_GRANTED
            if(boolStatus)
                TrackerHolder.trackData(
                    "NearbyDevicePermission",
                    "Allowed")
            else
                TrackerHolder.trackData(
                    "NearbyDevicePermission",
                    "Denied")
        }
    }
}
