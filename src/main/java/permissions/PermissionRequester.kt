/*
 * Base for permission handlers: it registers a multi-permission launcher on a fragment whose
 * callback ignores the returned map and hands control to the subclass's onPermissionResult, which
 * reads the state again itself. It can also open this app's settings page.
 */
package permissions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

abstract class PermissionRequester {
    fun registerLauncher(fragment: Fragment): ActivityResultLauncher<Array<String>> {
        val permissionResultLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            onPermissionResult(fragment)
        }
        return permissionResultLauncher
    }

    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package scheme URI selects this app's details page.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.setData(uri)
        activity.startActivity(intent)
    }

    abstract fun onPermissionResult(fragment: Fragment)
}
