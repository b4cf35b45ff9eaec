package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.ui.layout.Placeable

class ContentWithDividerLayoutPlacement(private val divider: Placeable,
                                        private val column: Placeable
): (Placeable.PlacementScope) -> Unit{
    /**
     * The divider goes at half of divider.width and the column at the full width, both on the top
     * edge. For width = 5, integer division places the divider at 2 and the column at 5.
     */
    override fun invoke(layout: Placeable.PlacementScope): Unit = with(layout){
        divider.place(divider.width / 2, 0)
        column.place(divider.width, 0)
    }
}
