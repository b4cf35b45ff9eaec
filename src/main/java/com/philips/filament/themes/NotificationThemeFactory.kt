/*
 * Maps the shared color, size and typography scales onto the notification component's tokens.
 * createNotificationTokens reads the default palette once and hands it to notificationColors for
 * each of the four variants. All variants therefore share the action, round-icon, hover and
 * pressed colors, and differ only in container and text color. Sizes and the label style are
 * picked straight from the given scales without any arithmetic, and each call builds a new token
 * object.
 */
package com.philips.filament.themes

import androidx.compose.ui.graphics.Color
import app.dls.color.DlsColorDefaultTokens
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import com.philips.filament.components.notification.DlsNotificationTokens
import notificationtokens.DlsNotificationColorTokens
import notificationtokens.DlsNotificationColorVariantTokens
import notificationtokens.DlsNotificationSizeTokens
import notificationtokens.DlsNotificationTypographyTokens

// One notification variant: the container takes the signal color, its overlays the state tints.
private fun notificationColors(default: DlsColorDefaultTokens, container: Color, text: Color) =
    DlsNotificationColorVariantTokens(
        container = container,
        containerAction = default.container.background.secondary.default,
        containerIconRound = default.surface.main,
        containerOverlayHover = default.container.background.secondary.hover,
        containerOverlayPressed = default.container.background.secondary.active,
        text = text,
    )

/**
 * Builds notification tokens. Alert, confirm and info take the error, success and information
 * signal colors; normal uses the main surface.
 */
fun createNotificationTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsNotificationTokens {
    // Every color below comes from this one default palette, including the parts that
    // notificationColors fills in.
    val default = colorTokens.defaultTokens
    // Each variant pairs a background with its matching label: alert gets signal background error
    // with signal label error, while normal pairs the main surface with primary text.
    return DlsNotificationTokens(
        size = DlsNotificationSizeTokens(
            minHeight = sizeTokens.heightTokens.huge,
            maxWidth = sizeTokens.radiusTokens.xxlarge,
            minWidth = sizeTokens.outlineTokens.gap,
            gap = sizeTokens.layoutTokens.tier3,
            padding = sizeTokens.layoutTokens.tier5,
            iconSize = sizeTokens.iconSizes.xLarge,
            cornerRadius = sizeTokens.radiusTokens.small,
        ),
        typography = DlsNotificationTypographyTokens(
            label = typographyTokens.bodyMedium,
        ),
        color = DlsNotificationColorTokens(
            alert = notificationColors(default, default.signal.background.error, default.signal.label.error),
            confirm = notificationColors(default, default.signal.background.success, default.signal.label.success),
            info = notificationColors(default, default.signal.background.information, default.signal.label.information),
            normal = notificationColors(default, default.surface.main, default.text.primary),
        ),
    )
}
