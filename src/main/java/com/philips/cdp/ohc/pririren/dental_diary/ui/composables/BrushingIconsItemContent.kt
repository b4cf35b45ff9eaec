/*
 * Draws one cell of a lazy row of brushing icons. Each entry in items pairs an icon id with a
 * Boolean flag. The cell at the last index of itemsInlined shows the animated icon instead, but
 * only when animation is on, and hands the completion callback to it. Every other cell draws a
 * fixed-size box holding either the checkmark icon or a plain icon tagged as disabled.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import app.dimensions.DlsFixedSize
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.ThemeAccessors
import com.philips.cdp.ohc.pririren.R

class BrushingIconsItemContent(private val items: List<Pair<*,*>>,
                               private val itemsInlined: List<Pair<*,*>>,
                               private val shouldAnimate: Boolean,
                               private val onAnimationComplete:() -> Unit
) {

    @Composable
    operator fun invoke(lazyItem: LazyItemScope, i: Int) {
        // An index outside items throws before anything is drawn.
        val item: Pair<*, *> = items[i]
        // The animation test uses itemsInlined's last index, not the last index of items, so the
        // two lists must share indexing; with three inlined entries only cell 2 animates, and even
        // then items[i] must exist.
        if (itemsInlined.lastIndex == i && shouldAnimate) {
            AnimateIcon(onAnimationComplete)
        } else {
            // The box is always the same size, so checked and unchecked cells take the same space
            // in the row.
            Box(Modifier.size(dimensionResource(R.dimen.smart_brush_37dp), dimensionResource(R.dimen.reg_dimen_24dp))) {
                // The unchecked cast throws if the pair's first value is not an Int, and the same
                // holds for the Boolean cast below.
                val iconId = item.first as Int
                if (item.second as Boolean) {
                    DrawIconWithCheckMark(iconId)
                } else {
                    // The plain icon is centred in the box and carries the disabled-icon test tag.
                    DlsIcon(
                        DlsFixedSize.Regular(ThemeAccessors.sizes.iconSizes.regular),
                        iconId,
                        Color.Unspecified,
                        Modifier.align(Alignment.Center).semantics(properties = BrushingDisabledIconSemantics)
                    )
                }
            }
        }
    }
}
