/*
 * Two nullable identifiers linking a pending consent to its notification.
 */
package app.consent2

data class PendingConsentNotificationDetails(
    val pendingConsentUid : String ? = null,
    val pendingConsentNotificationUid : String ? = null
)
