package com.philips.filament.themes.color

/**
 * Theme variants available in the BrandFilament
 */
enum class ThemeVariant {
    /**
     * Adding a variant breaks every exhaustive when over this enum.
     */
    Light,
    Dark,
    Expressive
}
