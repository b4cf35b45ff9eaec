/*
 * Checks a runtime permission through the shared context and, when it is not granted, logs an
 * error and dispatches a MISSING_PERMISSION tag event before returning false.
 */
package app.permissions

import android.content.pm.PackageManager
import com.philips.connectivity.android.common.ContextProvider
import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent
import app.tagging.TagEventDispatcher
import logging2.Logger

object PermissionChecker {
fun checkPermission(componentName: String, className: String, permission: String): Boolean {
    if (ContextProvider.getInstance().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        val errorMsg = "Missing permission [$permission]"
        Logger.errorWithCause(componentName, className, errorMsg)
        // componentName must name a TagEventComponent constant, otherwise valueOf throws after the
        // error is already logged.
        TagEventDispatcher.dispatch(
            TagEventComponent.valueOf(componentName), className, TagEventCode.MISSING_PERMISSION, mapOf("ERROR_MESSAGE" to errorMsg)
        )
        return false
    }
    return true
}
}
