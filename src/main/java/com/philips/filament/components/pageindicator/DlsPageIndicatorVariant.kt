/*
 * Chooses square dots or dashes with their own width and height.
 */
package com.philips.filament.components.pageindicator

enum class DlsPageIndicatorVariant {
    DOT,
    SLASH
}
