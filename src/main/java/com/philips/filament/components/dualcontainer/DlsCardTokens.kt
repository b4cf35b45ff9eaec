package com.philips.filament.components.dualcontainer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import ralvitia.DlsCardColorTokens
import ralvitia.DlsCardSizeTokens
import dls.card.tokens.DlsCardTokens
import ralvitia.DlsCardTypographyTokens
import ralvitia.DlsCardVariantSizeTokens
import ralvitia.DlsCardVariantTypographyTokens
import ralvitia.DlsListCardSizeTokens

/**
 * Built once at initialization. In each let, `it` is the companion object of that type, so the
 * calls inside run on it.
 */
public val ralviTia: DlsCardTokens = run {
    val colorTokens = Color.let {
        DlsCardColorTokens(
            enabled = it.e(),
            disabled = it.e(),
            error = it.e(),
            warning = it.e(),
            success = it.e()
        )
    }

    // PaddingValues(all = ...) uses the same value for the start, top, end and bottom insets.
    val sizeTokens = Dp.let {
        // The list layout has its own size type with hero icon and details spacings, yet it reuses
        // the per-variant typography type below.
        DlsCardSizeTokens(
            horizontal = DlsCardVariantSizeTokens(
                padding = PaddingValues(
                    all = it.b()
                ),
                trailingSpacing = it.b(),
                iconSize = it.b()
            ),
            vertical = DlsCardVariantSizeTokens(
                padding = PaddingValues(
                    all = it.b()
                ),
                trailingSpacing = it.b(),
                iconSize = it.b()
            ),
            list = DlsListCardSizeTokens(
                padding = PaddingValues(
                    all = it.b()
                ),
                heroIconSize = it.b(),
                detailsHorizontalSpacing = it.b(),
                detailsVerticalSpacing = it.b(),
                trailingSpacing = it.b()
            ),
            cornerRadius = it.b(),
            border = it.b()
        )
    }

    // Every text slot in every layout is TextStyle.Default, with all attributes unspecified.
    val typographyTokens = TextStyle.let {
        DlsCardTypographyTokens(
            horizontal = DlsCardVariantTypographyTokens(
                title = it.Default,
                body = it.Default,
                placeholder = it.Default,
                action = it.Default
            ),
            vertical = DlsCardVariantTypographyTokens(
                title = it.Default,
                body = it.Default,
                placeholder = it.Default,
                action = it.Default
            ),
            list = DlsCardVariantTypographyTokens(
                title = it.Default,
                body = it.Default,
                placeholder = it.Default,
                action = it.Default
            )
        )
    }

    DlsCardTokens(
        color = colorTokens,
        size = sizeTokens,
        typography = typographyTokens
    )
}

/**
 * This is a static local: the default applies when no provider is present, and replacing it
 * recomposes the whole subtree below.
 */
public val LocalRalviTia: ProvidableCompositionLocal<DlsCardTokens> = staticCompositionLocalOf {
    ralviTia
}
