/*
 * Item content for a lazy row that draws each entry of items as an icon with a checkmark.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyRowIconItem(private val items: List<*>) {
    @Composable
    operator fun invoke(lazyItem: LazyItemScope, i: Int) {
        // Each entry must be an Int; any other value makes the cast throw.
        DrawIconWithCheckMark(items[i] as Int)
    }
}
