/*
 * Registers broadcast receivers for location provider changes under keys the caller chooses and
 * unregisters them by the same key; the location enabled check delegates to
 * DirectConnectionPolicy.
 */
package permissions

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import com.philips.cdp.ohc.pririren.locationhelper.LocationProviderBroadcastReceiver
import com.philips.cdp.ohc.utility.log.PririrenLog

class LocationProviderHelper(private val context: Context) {

    companion object {}

    private val locationProviderChangeReceivers = HashMap<String, LocationProviderBroadcastReceiver>()

    fun isLocationEnabled(): Boolean {
        return DirectConnectionPolicy.isLocationEnabled(context)
    }

    fun startListening(regKey: String) {
        // Each call creates a new receiver for PROVIDERS_CHANGED_ACTION.
        val lpcr = LocationProviderBroadcastReceiver()
        locationProviderChangeReceivers.put(regKey, lpcr)
        context.registerReceiver(lpcr, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    /**
     * When unregisterReceiver throws IllegalArgumentException, as it does for a receiver that is
     * not registered, the error is logged and the map entry is kept.
     */
    fun stopListening(regKey: String) {
        try {
            context.unregisterReceiver(locationProviderChangeReceivers[regKey])
            locationProviderChangeReceivers.remove(regKey)
        } catch (e: IllegalArgumentException) {
            PririrenLog.e("LocationProviderHelper",e.message)
        }
    }
}
