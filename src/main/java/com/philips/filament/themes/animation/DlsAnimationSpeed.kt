package com.philips.filament.themes.animation

/**
 * Animation speed in milliseconds.
 */
enum class DlsAnimationSpeed(val speedInMillis: Int) {
    /**
     * Values are durations in milliseconds; Default is the shortest at 150.
     */
    Default(150),
    Medium(500),
    Testing(2000),
}
