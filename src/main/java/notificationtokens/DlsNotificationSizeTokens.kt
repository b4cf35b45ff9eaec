package notificationtokens

import androidx.compose.ui.unit.Dp

/**
 * Size tokens of the notification.
 */
data class DlsNotificationSizeTokens(
    val minHeight: Dp,
    val maxWidth: Dp,
    val minWidth: Dp,
    val gap: Dp,
    val padding: Dp,
    val iconSize: Dp,
    val cornerRadius: Dp
)
