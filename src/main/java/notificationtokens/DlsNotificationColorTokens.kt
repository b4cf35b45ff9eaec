package notificationtokens


/**
 * Color tokens of the notification.
 */
data class DlsNotificationColorTokens(
    val alert: DlsNotificationColorVariantTokens,
    val confirm: DlsNotificationColorVariantTokens,
    val info: DlsNotificationColorVariantTokens,
    val normal: DlsNotificationColorVariantTokens
)
