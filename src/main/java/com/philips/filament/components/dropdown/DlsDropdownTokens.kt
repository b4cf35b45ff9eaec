/*
 * Supplies fallback dropdown tokens through LocalDropdownTokens for use when no provider sets real
 * values. Sizes, colours and typography are built as separate groups inside run and combined into
 * one DlsDropdownTokens. Every Dp and Color is Unspecified, and both option text styles are
 * TextStyle.Default.
 */
package com.philips.filament.components.dropdown

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import dls.dropdown.tokens.DlsDropdownColorTokens
import dls.dropdown.tokens.DlsDropdownColorVariantsTokens
import dls.dropdown.tokens.DlsDropdownSizeTokens
import dls.dropdown.tokens.DlsDropdownTokens
import dls.dropdown.tokens.DlsDropdownTypographyTokens

public val dropdownTokens: DlsDropdownTokens = run {
    val sizeTokens = Dp.let {
        DlsDropdownSizeTokens(
            paddingHorizontal = it.Unspecified,
            verticalDropDownSpacing = it.Unspecified,
            cornerRadiusSize = it.Unspecified,
            border = it.Unspecified,
            image = it.Unspecified,
        )
    }

    val typographyTokens = TextStyle.let {
        DlsDropdownTypographyTokens(
            optionText = it.Default,
            optionSmallText = it.Default
        )
    }

    // Colours come in three state groups: default, focused and error. Each group has a background,
    // a border, and filled and unfilled label-and-icon colours. All are unspecified here, so the
    // three states look the same until a provider supplies values.
    val colorTokens = Color.let {
        DlsDropdownColorTokens(
            default = DlsDropdownColorVariantsTokens(
                background = it.Unspecified,
                border = it.Unspecified,
                labelAndIconFilled = it.Unspecified,
                labelAndIconUnfilled = it.Unspecified
            ),
            focused = DlsDropdownColorVariantsTokens(
                background = it.Unspecified,
                border = it.Unspecified,
                labelAndIconFilled = it.Unspecified,
                labelAndIconUnfilled = it.Unspecified
            ),
            error = DlsDropdownColorVariantsTokens(
                background = it.Unspecified,
                border = it.Unspecified,
                labelAndIconFilled = it.Unspecified,
                labelAndIconUnfilled = it.Unspecified
            )
        )
    }

    DlsDropdownTokens(
        color = colorTokens,
        size = sizeTokens,
        typography = typographyTokens
    )
}

/**
 * When no provider is present, the factory returns the same dropdownTokens instance on every read.
 * Providing a new value through this static local recomposes all of the provided content.
 */
public val LocalDropdownTokens: ProvidableCompositionLocal<DlsDropdownTokens> =
        staticCompositionLocalOf { dropdownTokens }
