/*
 * Sends an event, by default of type "inAppNotification", to the configured analytics tracker.
 */
package analytics4

import app.download.LaunchController
import java.util.HashMap

fun report(message: String, response: String? = null, type: String = "inAppNotification", extraInfo: HashMap<String, Any> = HashMap()) {
    LaunchController.configuration.analytics.trackEvent(type, message, response, extraInfo)
}
