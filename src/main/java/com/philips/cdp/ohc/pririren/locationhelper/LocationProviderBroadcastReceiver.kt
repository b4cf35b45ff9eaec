/*
 * Reacts to system location provider changes by posting whether location is now enabled on the
 * event bus under the BLE location provider key.
 */
package com.philips.cdp.ohc.pririren.locationhelper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import permissions.DirectConnectionPolicy
import eventbus.postEvent

class LocationProviderBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Other actions are ignored; the posted value is read fresh through
        // DirectConnectionPolicy, not taken from the intent.
        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            postEvent(EventBusKey.BLE_LOCATION_PROVIDER_ENABLED_STATUS, DirectConnectionPolicy.isLocationProviderEnabled(context))
        }
    }
}
