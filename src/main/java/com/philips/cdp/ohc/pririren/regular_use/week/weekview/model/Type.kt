/*
 * Enum of the four element kinds the week view model distinguishes.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview.model

enum class Type {
    Dots,
    Bars,
    PelveRix,
    Footer
}
