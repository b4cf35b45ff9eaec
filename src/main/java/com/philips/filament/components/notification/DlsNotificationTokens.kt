/*
 * Declares the notification component's token type and a default instance, and exposes them
 * through a composition local that falls back to that default. The token type groups size,
 * typography and color. Color is split into alert, confirm, info and normal variants, all sharing
 * one shape. Unlike the menu's static local, this one tracks reads, so changing the provided
 * tokens recomposes only the composables that read them. By default, a structurally equal
 * replacement causes no recomposition at all.
 */
package com.philips.filament.components.notification

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import notificationtokens.DlsNotificationColorTokens
import notificationtokens.DlsNotificationColorVariantTokens
import notificationtokens.DlsNotificationSizeTokens
import com.philips.filament.components.notification.DlsNotificationTokens
import notificationtokens.DlsNotificationTypographyTokens

// Falls back to the default tokens when none are provided.
val LocalNotificationTokens: ProvidableCompositionLocal<DlsNotificationTokens> =
    compositionLocalOf { notificationTokens }

/**
 * All seven size values and every color in each of the four variants are Unspecified, and the
 * label style is TextStyle.Default. Until a real set is provided, the alert, confirm, info and
 * normal variants cannot be told apart. The local's default lambda reads this value only when no
 * provider exists, so content should be wrapped in a provider of LocalNotificationTokens with
 * concrete values. Calling copy() on this instance and changing only some fields leaves every
 * other field Unspecified.
 */
val notificationTokens: DlsNotificationTokens =
    DlsNotificationTokens(
        size = DlsNotificationSizeTokens(
            minHeight = Dp.Unspecified,
            maxWidth = Dp.Unspecified,
            minWidth = Dp.Unspecified,
            gap = Dp.Unspecified,
            padding = Dp.Unspecified,
            iconSize = Dp.Unspecified,
            cornerRadius = Dp.Unspecified
        ),
        typography = DlsNotificationTypographyTokens(label = TextStyle.Default),
        color = DlsNotificationColorTokens(
            alert = DlsNotificationColorVariantTokens(
                container = Color.Unspecified,
                containerAction = Color.Unspecified,
                containerIconRound = Color.Unspecified,
                containerOverlayHover = Color.Unspecified,
                containerOverlayPressed = Color.Unspecified,
                text = Color.Unspecified,
            ),
            confirm = DlsNotificationColorVariantTokens(
                container = Color.Unspecified,
                containerAction = Color.Unspecified,
                containerIconRound = Color.Unspecified,
                containerOverlayHover = Color.Unspecified,
                containerOverlayPressed = Color.Unspecified,
                text = Color.Unspecified,
            ),
            info = DlsNotificationColorVariantTokens(
                container = Color.Unspecified,
                containerAction = Color.Unspecified,
                containerIconRound = Color.Unspecified,
                containerOverlayHover = Color.Unspecified,
                containerOverlayPressed = Color.Unspecified,
                text = Color.Unspecified,
            ),
            normal = DlsNotificationColorVariantTokens(
                container = Color.Unspecified,
                containerAction = Color.Unspecified,
                containerIconRound = Color.Unspecified,
                containerOverlayHover = Color.Unspecified,
                containerOverlayPressed = Color.Unspecified,
                text = Color.Unspecified,
            )
        )
    )

/**
 * Size, typography and color tokens of the notification component.
 */
data class DlsNotificationTokens(
    val size: DlsNotificationSizeTokens,
    val typography: DlsNotificationTypographyTokens,
    val color: DlsNotificationColorTokens,
)
