/*
 * Spaces the items of a horizontal RecyclerView. The first item gets horizontalSpacing on its
 * leading side. The last item gets horizontalSpacing on its trailing side. Every other item gets
 * spacing on its trailing side. In right-to-left layouts the leading side is the right.
 */
package brushing.format

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils

class HorizontalSpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    private fun isFirstItem(view: View, parent: RecyclerView): Boolean {
        return parent.getChildAdapterPosition(view) == 0
    }

    private fun isLastItem(view: View, parent: RecyclerView): Boolean {
        // Needs an adapter attached to the RecyclerView, or the !! throws.
        val totalItemCount = parent.adapter!!.itemCount
        return parent.getChildAdapterPosition(view) == totalItemCount - 1
    }

    private fun applyOffsets(view: View, parent: RecyclerView, outRect: Rect) {
        if (NumberLocaleUtils.isRightToLeftLayout()) {
            // A single item counts as both first and last, so it gets horizontalSpacing on both
            // sides.
            if (isFirstItem(view, parent)) {
                outRect.right = horizontalSpacing
            }
            if (isLastItem(view, parent)) {
                outRect.left = horizontalSpacing
            } else {
                outRect.left = spacing
            }
        } else {
            if (isFirstItem(view, parent)) {
                outRect.left = horizontalSpacing
            }
            if (isLastItem(view, parent)) {
                outRect.right = horizontalSpacing
            } else {
                outRect.right = spacing
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Called first so that any side applyOffsets leaves unset keeps the base class value.
        super.getItemOffsets(outRect, view, parent, state)
        applyOffsets(view, parent, outRect)
    }
}
