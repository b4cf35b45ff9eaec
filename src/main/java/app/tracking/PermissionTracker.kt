/*
 * Maps a location permission result to a tracking label and forwards key/value pairs to
 * AnalyticsTracker under the "sendData" action.
 */
package app.tracking

import com.philips.cdp.ohc.pririren.locationhelper.LocationPermissionResult
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

object PermissionTracker {

    /**
     * With no else branch, this expression compiles only while these three cases cover every
     * LocationPermissionResult value.
     */
    fun describePermission(locationPermissionResult: LocationPermissionResult) =
            when (locationPermissionResult) {
                LocationPermissionResult.ALLOW_ALWAYS -> "authorizedAlways"
                LocationPermissionResult.ALLOW_WHILE_USING_APP -> "authorizedWhenInUse"
                LocationPermissionResult.DENY -> "denied"
            }

    fun trackData(key: String?, value: String?) {
        AnalyticsTracker.trackAction("sendData", key, value)
    }
}
