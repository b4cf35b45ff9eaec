package com.philips.filament.components.button

/**
 * Button variants.
 */
enum class DlsButtonVariant {
    /** Primary button */
    Primary,

    /** Outline button */
    Outline,

    /** Quiet button */
    Quiet,

    /** Quiet Outline button */
    QuietOutline;
}
