/*
 * Exposes trackData on the companion, which sends the key and value to AnalyticsTracker under the
 * "sendData" action.
 */
package app.tracking

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

class TrackerHolder {

    companion object {
        fun trackData(key: String?, value: String?) {
            AnalyticsTracker.trackAction("sendData", key, value)
        }
    }

}
