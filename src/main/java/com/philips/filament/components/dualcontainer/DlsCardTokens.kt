/*
 * Defines fallback tokens for cards in three layouts (horizontal, vertical and list) and provides
 * them through LocalCardTokens. Colours are shared by all layouts, while size and typography are
 * split per layout. The list layout's size group also carries budgeSize and imageSize. Every
 * colour and Dp token is Unspecified and every text style is TextStyle.Default. The only exception
 * is padding, which uses Hairline.
 */
package com.philips.filament.components.dualcontainer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import ralvitia.DlsCardColorTokens
import ralvitia.DlsCardSizeTokens
import ralvitia.DlsCardTokens
import ralvitia.DlsCardTypographyTokens
import ralvitia.DlsCardVariantSizeTokens
import ralvitia.DlsCardVariantTypographyTokens
import ralvitia.DlsListCardSizeTokens

/**
 * Evaluated once when the property is initialised, so every reader without a provider shares this
 * one instance.
 */
internal val cardTokens: DlsCardTokens = run {
    val colorTokens = Color.let {
        DlsCardColorTokens(
            background = it.Unspecified,
            border = it.Unspecified,
            headline = it.Unspecified,
            supportingText = it.Unspecified,
            chevron = it.Unspecified
        )
    }

    // PaddingValues(all = ...) uses the same value for the start, top, end and bottom insets; it
    // takes no unspecified value, so the fallback insets are zero.
    val sizeTokens = Dp.let {
        // cornerRadius and borderWidth sit outside the per-layout groups, so the horizontal,
        // vertical and list cards share one value for each.
        DlsCardSizeTokens(
            horizontalCard = DlsCardVariantSizeTokens(
                padding = PaddingValues(
                    all = it.Hairline
                ),
                contentSpacing = it.Unspecified,
                textSpacing = it.Unspecified
            ),
            verticalCard = DlsCardVariantSizeTokens(
                padding = PaddingValues(
                    all = it.Hairline
                ),
                contentSpacing = it.Unspecified,
                textSpacing = it.Unspecified
            ),
            listCard = DlsListCardSizeTokens(
                padding = PaddingValues(
                    all = it.Hairline
                ),
                contentSpacing = it.Unspecified,
                textSpacing = it.Unspecified,
                budgeSize = it.Unspecified,
                imageSize = it.Unspecified
            ),
            cornerRadius = it.Unspecified,
            borderWidth = it.Unspecified
        )
    }

    // Each layout has its own headline, body, overline and supportingText styles, so a provider
    // can set them separately per layout even though they are all TextStyle.Default here.
    val typographyTokens = TextStyle.let {
        DlsCardTypographyTokens(
            horizontalCard = DlsCardVariantTypographyTokens(
                headline = it.Default,
                body = it.Default,
                overline = it.Default,
                supportingText = it.Default
            ),
            verticalCard = DlsCardVariantTypographyTokens(
                headline = it.Default,
                body = it.Default,
                overline = it.Default,
                supportingText = it.Default
            ),
            listCard = DlsCardVariantTypographyTokens(
                headline = it.Default,
                body = it.Default,
                overline = it.Default,
                supportingText = it.Default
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
 * Outside any provider, LocalCardTokens.current returns cardTokens. Being internal, the local is
 * visible only within this module.
 */
internal val LocalCardTokens: ProvidableCompositionLocal<DlsCardTokens> = staticCompositionLocalOf {
    cardTokens
}
