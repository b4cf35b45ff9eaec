package com.philips.filament.components.button

/**
 * Button sizes.
 */
enum class DlsButtonSize {
    /** Regular size buttons */
    Regular,

    /** Dense size buttons - more compact */
    Dense;
}
