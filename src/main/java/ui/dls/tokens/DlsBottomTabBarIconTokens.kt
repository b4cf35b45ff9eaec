package ui.dls.tokens

import app.dimensions.DlsFixedSize

/**
 * Icon tokens of the bottom tab bar.
 */
data class DlsBottomTabBarIconTokens(
    val size: DlsFixedSize
)
