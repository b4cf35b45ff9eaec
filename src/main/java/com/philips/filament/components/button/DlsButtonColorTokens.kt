package com.philips.filament.components.button

/**
 * Button color tokens organized by context (normal and inverted)
 */
data class DlsButtonColorTokens(
    val normal: DlsButtonContextColorTokens,
    val inverted: DlsButtonContextColorTokens
)
