/*
 * Repeats the twenty-seven steps of DlsColorLevel under an SL prefix as a separate enum, so the
 * two cannot be mixed.
 */
package com.philips.filament.themes.color

/**
 * Color levels from 0 to 100.
 */
enum class DlsInformColorLevel {
    SL00,
    SL02,
    SL06,
    SL10,
    SL14,
    SL18,
    SL22,
    SL26,
    SL30,
    SL34,
    SL38,
    SL42,
    SL46,
    SL50,
    SL54,
    SL58,
    SL62,
    SL66,
    SL70,
    SL74,
    SL78,
    SL82,
    SL86,
    SL90,
    SL94,
    SL98,
    SL100
}
