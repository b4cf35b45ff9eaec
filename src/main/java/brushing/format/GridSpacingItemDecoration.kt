/*
 * Sets equal gaps between the cells of a grid RecyclerView. getItemOffsets works out an item's
 * column from its adapter position, then one of two helpers fills the left and right insets,
 * mirrored when the layout runs right to left. The top and bottom insets are set in
 * getItemOffsets.
 */
package brushing.format

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    private fun applyStartOffsets(outRect: Rect, column: Int) {
        if (!NumberLocaleUtils.isRightToLeftLayout()) {
            // Example: with spanCount 3 and spacing 30, column 1 gets left 10 and right 30 - 20 =
            // 10. Without edges, the two insets that meet between neighbouring cells add up to
            // spacing.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        } else {
            outRect.left = spacing - (column + 1) * spacing / spanCount
            outRect.right = column * spacing / spanCount
        }
    }

    private fun applyEndOffsets(outRect: Rect, column: Int) {
        if (NumberLocaleUtils.isRightToLeftLayout()) {
            // With edges, the outer side of each outer column gets the full spacing. In LTR with
            // spanCount 3 and spacing 30, column 0 gets left 30 and right 10. RTL swaps these,
            // because column 0 then sits at the right.
            outRect.left = (column + 1) * spacing / spanCount
            outRect.right = spacing - column * spacing / spanCount
        } else {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        // With edges, the first row also gets a top gap and every row gets a bottom gap. Without
        // edges, only rows after the first get a top gap, so no gap appears above the first row.
        if (includeEdge) {
            applyEndOffsets(outRect, column)
            // top edge
            if (position < spanCount) {
                outRect.top = spacing // item top
            }
            outRect.bottom = spacing // item bottom
        } else {
            applyStartOffsets(outRect, column)
            if (position >= spanCount) outRect.top = spacing // item top
        }
    }
}
