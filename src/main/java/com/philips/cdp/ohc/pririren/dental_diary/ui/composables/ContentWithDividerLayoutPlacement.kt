package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.ui.layout.Placeable

class ContentWithDividerLayoutPlacement(private val divider: Placeable,
                                        private val column: Placeable
): (Placeable.PlacementScope) -> Unit{
    /**
     * The divider goes at half of divider.x0() and the column at the full x0(), both on the top
     * edge. For x0() = 5, integer division places the divider at 2 and the column at 5.
     */
    override fun invoke(layout: Placeable.PlacementScope): Unit = with(layout){
        divider.j(divider.x0() / 2, 0)
        column.j(divider.x0(), 0)
    }
}
