/*
 * Draws a bar chart with max, mid, min and average reference lines and a row of titles under the
 * bars, all inside an inflated layout. Callers set the public fields and then call refresh, which
 * derives one scale factor, barHeight divided by maxTargetValue, and uses it to place each line
 * and size each bar in dp. Bars flagged in arrPastWeek get colours, an optional value label on top
 * and a click handler. The click handler builds a DateHeaderModel from that bar's start and end
 * dates and passes it to barClickListener. The arrays read by index in setBarValues and bindBar
 * must have at least as many entries as arrValue.
 */
package com.philips.cdp.ohc.pririren.regular_use.custom_view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateHeaderModel
import com.philips.cdp.ohc.pririren.regular_use.models.ProgressReportSessionType
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.util.Date

class BarChartView : RelativeLayout {

    /**
     * Holds the inflated layout; refresh does nothing while it is null, and init sets it before
     * calling refresh.
     */
    private var rootView: View? = null
    private var barLayout: RelativeLayout? = null
    var barClickListener: BarClickListener? = null
    /**
     * Its toString becomes the first argument of the DateHeaderModel sent on a bar click.
     */
    var type = ProgressReportSessionType.BRUSHING_DAILY
    /**
     * arrStart and arrEnd give, per bar index, the date range passed to the click listener.
     */
    var arrEnd: Array<Date> = arrayOf(
        Date(),
        Date(),
        Date(),
        Date(),
    )
    var arrStart: Array<Date> = arrayOf(
        Date(),
        Date(),
        Date(),
        Date(),
    )
    /**
     * The average line sits at targetValue times the scale factor in dp; targetValueToShow is only
     * its label text.
     */
    var targetValue: Double = 0.0
    /**
     * Only label text for the bottom line; no position is computed from it.
     */
    var maxTargetStartValue: String = "0"
    /**
     * Label text only; the mid line's position comes from maxTargetValue, not from this string.
     */
    var maxTargetMidValue: String = "1"
    var maxTargetValueToShow: String = ""
    var targetValueToShow: String = ""
    /**
     * Top of the scale: the scale factor is barHeight divided by this, and the mid line uses its
     * integer half.
     */
    var maxTargetValue: Int = 2
    /**
     * Height in dp that maxTargetValue maps to; the bar container is made 50 dp taller than this.
     */
    var barHeight: Int = 100
    var arrValue: Array<String> = arrayOf("1.8", "1.6", "2.2", "1.2")
    var arrValueToShow: Array<String> = arrayOf("1.8", "1.6", "2.2", "1.2")
    var arrBarColor: Array<Int> =
        arrayOf(R.color.dark_blue, R.color.dark_blue, R.color.dark_blue, R.color.dark_blue)
    /**
     * Bars marked false are drawn with transparent colours, hide the top label and get no click
     * handler.
     */
    var arrPastWeek: Array<Boolean> = arrayOf(false, false, false, false)
    var arrBarTextColor: Array<Int> =
        arrayOf(R.color.black, R.color.black, R.color.black, R.color.black)
    /**
     * Titles are laid out in their own loop over this array, so their count need not match
     * arrValue.
     */
    var arrTitle: Array<String> = arrayOf("1-5", "6-10", "11-15", "15-20")
    var unitText: String = "/day"
    var showAlternateTitle = false
    var showBarValueOutSide = true
    var hideBarValue = false

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }


    /**
     * Converts dp to pixels and truncates with toInt, e.g. 45.5 dp at density 2 gives 91 px.
     */
    private fun dpToPx(height: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            height,
            context.resources.displayMetrics
        ).toInt()
    }


    /**
     * attrs and defStyle are only logged; the layout is inflated and attached to this view before
     * refresh so that rootView is set.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val barViewHeightInDp = getBarViewHeightInDp()
        rootView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_bar_chart_view, this, true
            )
        barLayout = rootView?.findViewById(R.id.layoutBarview)
        barLayout?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, barViewHeightInDp)
        PririrenLog.i("BarChartView", "attrs :: $attrs")
        PririrenLog.i("BarChartView", "defStyle :: $defStyle")
        refresh()
    }


    /**
     * Clears the title row first so repeated refresh calls do not pile up views; each title gets
     * weight 1 and a 3 px start margin, the same as the bars, so titles line up under them.
     */
    private fun populateTitles() {
        rootView?.findViewById<LinearLayout>(R.id.layoutBarTitles)?.removeAllViews()
        for (i in arrTitle.indices) {
            val view = View.inflate(context, R.layout.item_bar_chart_title, null)
            view.layoutParams = LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.WRAP_CONTENT)
            (view.layoutParams as LinearLayout.LayoutParams).weight = 1.toFloat()
            view.findViewById<TextView>(R.id.txtTitle).text =
                if (showAlternateTitle) if (i % 2 == 0) arrTitle[i] else "" else arrTitle[i]
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.marginStart = 3
            view.layoutParams = params
            rootView?.findViewById<LinearLayout>(R.id.layoutBarTitles)?.addView(view)
        }
    }

    private fun bindMinValue() {
        rootView?.findViewById<TextView>(R.id.txtMin)?.text = maxTargetStartValue
    }

    /**
     * Bottom margin is value times the factor minus 6 dp, e.g. barHeight 100, maxTargetValue 2 and
     * targetValue 1.5 give 75 − 6 = 69 dp.
     */
    private fun positionAverageLine(resizeFactor: Float, value: Double) {
        rootView?.findViewById<TextView>(R.id.txtAverage)?.text = targetValueToShow
        (rootView?.findViewById<LinearLayout>(R.id.layoutAverage)?.layoutParams as RelativeLayout.LayoutParams
            ).bottomMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            (resizeFactor * value).toFloat() - 6,
            context.resources.displayMetrics
        ).toInt()
    }

    interface BarClickListener {
        fun onBarClick(model: DateHeaderModel)
    }

    /**
     * Example: barHeight 100 gives 150 dp, which is 300 px at density 2.
     */
    private fun getBarViewHeightInDp(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            barHeight + 50.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * value is the bar height in dp; zero hides both text views, so that bar gets no label and no
     * click handler.
     */
    private fun bindBar(value: Float, view: View, index: Int) {
        if (value == 0f) {
            view.findViewById<TextView>(R.id.txtValueOnTop).visibility = View.GONE
            view.findViewById<TextView>(R.id.txtValue).visibility = View.GONE
        } else {
            // The height is set for every non-zero bar, even for transparent bars outside
            // arrPastWeek.
            view.findViewById<TextView>(R.id.txtValue).setHeight(dpToPx(value))
            if (arrPastWeek[index]) {
                if (showBarValueOutSide) {
                    val textView = view.findViewById<TextView>(R.id.txtValueOnTop)
                    textView.visibility = View.VISIBLE
                    textView.text = if (hideBarValue) "" else arrValueToShow[index]
                }
                view.findViewById<TextView>(R.id.txtValue).setOnClickListener {
                    val dateModel = DateHeaderModel(
                        type.toString(), arrStart[index], arrEnd[index]
                    )
                    barClickListener?.onBarClick(dateModel)
                    // Ignore repeated taps for a short while
                    it.isEnabled = false
                    // Re-enables the tapped view 500 ms later on the main looper.
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed({
                        it.isEnabled = true
                    }, 500)
                }
            }
        }
    }

    /**
     * Rebuilds all bars from scratch, reading arrPastWeek, arrBarColor and arrBarTextColor at each
     * arrValue index.
     */
    private fun setBarValues(resizeFactor: Float) {
        rootView?.findViewById<LinearLayout>(R.id.layoutBars)?.removeAllViews()
        for (index in arrValue.indices) {
            val view = View.inflate(context, R.layout.item_bar_chart_bars, null)
            if (arrPastWeek[index]) {
                val feedBackTextView = view.findViewById<TextView>(R.id.txtValue)
                feedBackTextView.setBackgroundColor(
                    ContextCompat.getColor(
                        feedBackTextView.context, arrBarColor[index]
                    )
                )
                feedBackTextView.setTextColor(
                    ContextCompat.getColor(
                        feedBackTextView.context, arrBarTextColor[index]
                    )
                )
            } else {
                view.findViewById<TextView>(R.id.txtValue).setBackgroundColor(0)
                view.findViewById<TextView>(R.id.txtValue).setTextColor(0)
                view.findViewById<TextView>(R.id.txtValueOnTop).visibility = View.GONE
            }
            view.layoutParams = LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.WRAP_CONTENT)
            (view.layoutParams as LinearLayout.LayoutParams).weight = 1.toFloat()
            // Values above the maximum are drawn slightly taller than the max line
            val value = if (arrValue[index].toFloat() > maxTargetValue) {
                // Example: maxTargetValue 2, factor 50 and value 2.2 give 115 dp instead of 110.
                maxTargetValue * resizeFactor + 15
            } else {
                (arrValue[index].toDouble() * resizeFactor).toFloat()
            }
            bindBar(value, view, index)
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.marginStart = 3
            view.layoutParams = params
            rootView?.findViewById<LinearLayout>(R.id.layoutBars)?.addView(view)
        }
    }

    /**
     * Because the factor is barHeight divided by maxTargetValue, this margin is barHeight minus 6
     * dp, e.g. 94 dp for barHeight 100.
     */
    private fun setMaxLinePositionAndValue(resizeFactor: Float) {
        rootView?.findViewById<TextView>(R.id.txtMax)?.text = maxTargetValueToShow
        (rootView?.findViewById<LinearLayout>(R.id.layoutMax)?.layoutParams as RelativeLayout.LayoutParams
            ).bottomMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            ((maxTargetValue * resizeFactor) - 6).toFloat(),
            context.resources.displayMetrics
        ).toInt()

    }

    /**
     * maxTargetValue / 2 is integer division. With maxTargetValue 3 and barHeight 100, the factor
     * is about 33.3, and the line lands near 27.3 dp rather than 44 dp.
     */
    private fun setMidLinePositionAndValue(resizeFactor: Float) {

        rootView?.findViewById<TextView>(R.id.txtMid)?.text = maxTargetMidValue
        (rootView?.findViewById<LinearLayout>(R.id.layoutMid)?.layoutParams as RelativeLayout.LayoutParams
            ).bottomMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            (((maxTargetValue / 2) * resizeFactor) - 6).toFloat(),
            context.resources.displayMetrics
        ).toInt()

    }

    /**
     * Places the unit label at barHeight dp from the bottom, without the 6 dp offset used by the
     * lines.
     */
    private fun setUnitTextPositionAndValue(resizeFactor: Float) {

        val mid = rootView?.findViewById<TextView>(R.id.txtUnitText)
        mid?.text = unitText

        val marginFromBottom = (maxTargetValue * resizeFactor).toFloat()
        (mid?.layoutParams as RelativeLayout.LayoutParams).bottomMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, marginFromBottom, context.resources.displayMetrics
        ).toInt()
    }


    /**
     * Call after changing any field. It resizes the container, places the lines, rebuilds bars and
     * titles, then invalidates.
     */
    fun refresh() {
        val barViewHeightInDp = getBarViewHeightInDp()
        if (rootView != null) {
            barLayout?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, barViewHeightInDp)
            // Example: barHeight 100 and maxTargetValue 2 give a factor of 50 dp per unit.
            val resizeFactor = barHeight.toFloat() / maxTargetValue
            setMaxLinePositionAndValue(resizeFactor)
            positionAverageLine(resizeFactor, targetValue)
            setMidLinePositionAndValue(resizeFactor)
            bindMinValue()
            setBarValues(resizeFactor)
            populateTitles()
            setUnitTextPositionAndValue(resizeFactor)
            invalidate()
        }
    }

    companion object
}
