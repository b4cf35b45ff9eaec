/*
 * Routes analytics through the shared tracker; trackSpecialEvent reports its event name under the
 * fixed key specialEvents.
 */
package app.analytics

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

object AnalyticsReporter {

    fun sendData(eventKey : String , eventName : String){
        AnalyticsTracker.trackAction("sendData",eventKey,eventName)
    }

    fun trackSpecialEvent(eventName : String){
        sendData("specialEvents",eventName)
    }
}
