package com.philips.filament.components.progressbar

/**
 * This enum defines the different color variants of the progress indicator.
 */
enum class ProgressColorVariant {
    /**
     * Each constant picks the same-named field of DlsProgressColorVariantsTokens.
     */
    on,
    off,
    success,
    warning,
    error
}
