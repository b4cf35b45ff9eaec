/*
 * Declares twenty-seven ordered constants; DlsThemeColor passes one to a palette to pick a color
 * at that step.
 */
package com.philips.filament.themes.color

/**
 * Color levels from 0 to 100.
 */
enum class DlsColorLevel {
    L00,
    L02,
    L06,
    L10,
    L14,
    L18,
    L22,
    L26,
    L30,
    L34,
    L38,
    L42,
    L46,
    L50,
    L54,
    L58,
    L62,
    L66,
    L70,
    L74,
    L78,
    L82,
    L86,
    L90,
    L94,
    L98,
    L100
}
