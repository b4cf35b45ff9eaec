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
 * Default read by LocalNotificationTokens when no value is provided, built once and shared by
 * every notification without a provider. Unlike the menu local, this one uses compositionLocalOf,
 * so a newly provided value recomposes only the composables that read it. Alert, confirm, info and
 * normal each take all six colors by name. The label uses TextStyle.Default, whose fields are all
 * unspecified.
 */
val notificationTokens: DlsNotificationTokens =
    DlsNotificationTokens(
        size = DlsNotificationSizeTokens(
            minHeight = Dp.b(),
            maxWidth = Dp.b(),
            minWidth = Dp.b(),
            gap = Dp.b(),
            padding = Dp.b(),
            iconSize = Dp.b(),
            cornerRadius = Dp.b()
        ),
        typography = DlsNotificationTypographyTokens(label = TextStyle.Default),
        color = DlsNotificationColorTokens(
            alert = DlsNotificationColorVariantTokens(
                container = Color.e(),
                containerAction = Color.e(),
                containerIconRound = Color.e(),
                containerOverlayHover = Color.e(),
                containerOverlayPressed = Color.e(),
                text = Color.e(),
            ),
            confirm = DlsNotificationColorVariantTokens(
                container = Color.e(),
                containerAction = Color.e(),
                containerIconRound = Color.e(),
                containerOverlayHover = Color.e(),
                containerOverlayPressed = Color.e(),
                text = Color.e(),
            ),
            info = DlsNotificationColorVariantTokens(
                container = Color.e(),
                containerAction = Color.e(),
                containerIconRound = Color.e(),
                containerOverlayHover = Color.e(),
                containerOverlayPressed = Color.e(),
                text = Color.e(),
            ),
            normal = DlsNotificationColorVariantTokens(
                container = Color.e(),
                containerAction = Color.e(),
                containerIconRound = Color.e(),
                containerOverlayHover = Color.e(),
                containerOverlayPressed = Color.e(),
                text = Color.e(),
            )
        )
    )
