/*
 * Groups the color and size tokens that the indicator reads from composition.
 */
package com.philips.filament.components.pageindicator

data class DlsPageIndicatorTokens(
    val color: DlsPageIndicatorColorTokens,
    val size: DlsPageIndicatorSizesTokens
)
