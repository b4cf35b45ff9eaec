/*
 * Holds consent screen data and an in-app notification, both mutable and null until set.
 */
package consent

import app.consent2.ConsentScreensData
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel

data class PendingConsent(
    var consentScreensData: ConsentScreensData? = null,
    var pendingConsentNotification: InAppNotificationModel? = null,
)
