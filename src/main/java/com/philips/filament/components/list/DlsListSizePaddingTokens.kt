/*
 * Carries the list's vertical padding, which sits nested inside the list size tokens.
 */
package com.philips.filament.components.list

import androidx.compose.ui.unit.Dp

data class DlsListSizePaddingTokens(
    val vertical: Dp
)
