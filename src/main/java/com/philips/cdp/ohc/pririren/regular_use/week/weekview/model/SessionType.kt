/*
 * Enum of four session colour categories used by the week view model.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview.model

enum class SessionType {
    GREEN,
    GREY,
    ORANGE,
    TRANSPARENT
}
