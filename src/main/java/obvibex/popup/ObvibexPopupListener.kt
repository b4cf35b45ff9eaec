/*
 * Hooks ObvibexPopup uses to decide which popups to queue and to report each answer.
 */
package obvibex.popup

import com.philips.cdp.ohc.pririren.brushing.summary.popup.PopupType

internal interface ObvibexPopupListener {
    fun hasFloss(): Boolean
    fun hasMouthwash(): Boolean
    fun hasTongue(): Boolean

    fun getBrushingSeconds(): Int

    fun onPopupResult(type: PopupType, isAccept: Boolean)
}
