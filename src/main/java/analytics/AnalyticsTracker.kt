package analytics

import java.util.HashMap

/**
 * Receives the data-act flow's events: notification events (a dialog shown or answered) and page
 * views, the latter with an event name when a control on the page was used.
 */
interface AnalyticsTracker {
    fun trackEvent(type: String, message: String, response: String?, extraInfo: HashMap<String, Any>)

    fun trackPageEvent(pageName: String, eventName: String?, extraInfo: HashMap<String, Any>)
}
