package notificationtokens

import androidx.compose.ui.text.TextStyle

/**
 * Typography tokens of the notification.
 */
data class DlsNotificationTypographyTokens(
    val label: TextStyle
)
