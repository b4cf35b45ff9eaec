/*
 * Vertical panel that fills its own layout from four required styled attributes: a header, a
 * description, an icon and a day drawable. It shows ConsistencyDayData in a seven-column grid.
 * Callers then push new days and description text through setData, and toggle the separator with
 * setSeparatorVisible.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brushing.consistency.ConsistencyDayData
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.StyleableAttrs
import ui.consistency.ConsistencyDayAdapter

class ConsistencyPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var titleText: String
    private lateinit var descText: String
    private lateinit var icon: Drawable
    private lateinit var daySelector: Drawable
    private lateinit var adapter: ConsistencyDayAdapter

    /**
     * Order matters here. readAttributes must run before any lateinit field below is read, or the
     * first read throws UninitializedPropertyAccessException.
     */
    init {

        readAttributes(attrs)

        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.item_brushing_consistency_data, this, true)

        val titleTextView = findViewById<TextView>(R.id.txtHeader)
        titleTextView.setText(titleText)

        val desTextView = findViewById<TextView>(R.id.txtDescription)
        desTextView.setText(descText)

        val iconView = findViewById<ImageView>(R.id.imgIcon)
        iconView.setImageDrawable(icon)

        adapter = ConsistencyDayAdapter(daySelector)
        val recyclerConsistencyDay = findViewById<RecyclerView>(R.id.recyclerConsistencyDay)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        orientation = VERTICAL

        this.layoutParams = layoutParams
        recyclerConsistencyDay.adapter = adapter
        // A span count of 7 lays items out in rows of seven, so 14 days fill two rows and 10 days
        // fill one row plus three cells.
        recyclerConsistencyDay.layoutManager = GridLayoutManager(context, 7)

    }

    /**
     * Each value is read by its index in StyleableAttrs.ConsistencyPanel and asserted non-null, so
     * a layout that omits any of the four throws NullPointerException during construction.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.ConsistencyPanel, 0, 0)

        titleText = a.getString(3)!!
        descText = a.getString(1)!!
        icon = a.getDrawable(2)!!
        daySelector = a.getDrawable(0)!!
        a.recycle()
    }

    fun setSeparatorVisible(visible: Boolean) {
        findViewById<View>(R.id.panel_seperator).visibility = if(visible) VISIBLE else GONE
    }

    /**
     * Replaces the adapter's items and overwrites the description that came from attributes. A
     * null desc leaves the description empty.
     */
    fun setData(list: List<ConsistencyDayData>, desc: String?) {
        adapter.updateItems(list)
        findViewById<TextView>(R.id.txtDescription).text = desc
    }
}
