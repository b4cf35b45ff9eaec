package notificationtokens

import androidx.compose.ui.graphics.Color

/**
 * Color variant tokens of the notification.
 */
data class DlsNotificationColorVariantTokens(
    val container: Color,
    val containerAction: Color,
    val containerIconRound: Color,
    val containerOverlayHover: Color,
    val containerOverlayPressed: Color,
    val text: Color
)
