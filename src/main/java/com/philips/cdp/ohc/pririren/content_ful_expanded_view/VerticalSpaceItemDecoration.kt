/*
 * Adds a fixed bottom gap below every RecyclerView item and leaves the other sides of the offset
 * rect unchanged.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates

class VerticalSpaceItemDecoration(
    verticalHeight: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * notNull throws if this is read before init assigns it.
     */
    private var spaceVerticalHeight: Int by Delegates.notNull()

    init {
        spaceVerticalHeight = verticalHeight
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.bottom = spaceVerticalHeight
    }
}
