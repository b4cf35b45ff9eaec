/*
 * Lists the popup kinds that a brushing summary can show.
 */
package com.philips.cdp.ohc.pririren.brushing.summary.popup

enum class PopupType {
    COMPLETE_CLEAN,
    ALMOST_CLEAN,
    FLOSS,
    MOUTHWASH,
    TONGUE,
    DONE,
}
