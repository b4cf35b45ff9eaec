/*
 * Optional data for a dynamically configured consent screen; every field defaults to null or
 * false.
 */
package app.consent2

import content.InsuranceViewItem

data class DynamicConsentUIData (
    val helpTextUid: String ? = null,
    var contentFulModel: InsuranceViewItem? = null,
    var isPendingConsent : Boolean = false,
    val pendingConsentNotificationDetails: PendingConsentNotificationDetails? = null,
    val consentType: String? = null
)
