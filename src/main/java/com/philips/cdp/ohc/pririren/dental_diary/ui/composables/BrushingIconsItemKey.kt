/*
 * Key function for the brushing row: it reads items[i] and returns null for every index.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

class BrushingIconsItemKey(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
