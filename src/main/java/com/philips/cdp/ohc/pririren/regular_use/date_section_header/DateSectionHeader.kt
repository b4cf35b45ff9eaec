/*
 * Drives a date-range header: it shows one range of list at a time, formats its title from the
 * start and end dates, and shows back and forward arrows. showPosition renders a range and rewires
 * the arrow and title click listeners to capture that index; at either end the matching arrow is
 * hidden and loses its listener. Navigation methods render first and then call onChange, while the
 * first render from init does not call onChange.
 */
package com.philips.cdp.ohc.pririren.regular_use.date_section_header

import android.view.View
import android.widget.TextView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.DateTimeUtils
import com.philips.cdp.ohc.pririren.utils.makeInvisible
import com.philips.cdp.ohc.pririren.utils.showView
import tracking.DateRangeChangeTracker
import java.util.Date

class DateSectionHeader(
    private val rootView: View?,
    val list: ArrayList<DateHeaderModel>,
    position: Int = list.size - 1,
    private val onChange: (DateHeaderModel) -> Unit
) :
    DateRangeChangeTracker() {
    private val titleView: TextView? =
        rootView?.findViewById(R.id.titleCalendar)
    private var currentPosition = position

    init {
        showPosition(currentPosition)
    }

    val isLastPosition get() = list.size - 1 == currentPosition
    /**
     * A boundary arrow loses its click listener too, so tapping where it sits does nothing.
     */
    private fun updateArrow(view: View?, isBoundary: Boolean, action: () -> Unit) {
        if (isBoundary) {
            view?.run {
                makeInvisible()
            }
            view?.setOnClickListener(null)
        } else {
            view?.showView()
            view?.setOnClickListener {
                action()
            }
        }
    }

    private fun onTitleClick(position: Int, v: View) {
        onChange(list[position])
    }

    fun selectDate(date: Date) {
        // Scanning from the end means the later range wins if ranges overlap; both ends are
        // inclusive, a date outside every range changes nothing, and a date in the current range
        // sends no onChange.
        for (i in (list.size -1) downTo 0){
            if (date.time in list[i].start.time..list[i].end.time){
                if (i != currentPosition){
                    showPosition(i)
                    onChange(list[i])
                }
                break
            }
        }
    }

    /**
     * No bounds check here; the forward arrow is only wired when a next range exists.
     */
    fun moveForward(model: DateHeaderModel) {
        showPosition(currentPosition + 1)
        onChange(model)
    }

    fun moveBack(model: DateHeaderModel) {
        showPosition(currentPosition - 1)
        onChange(model)
    }

    fun selectLast(){
        showPosition(list.size -1)
        onChange(list.last())
    }

    /**
     * Renders only; callers send onChange themselves, so init's call stays silent.
     */
    fun showPosition(position: Int) {
        val model = list[position]
        val title = DateTimeUtils.formatSpanning(model.start, model.end)
        titleView?.text = title
        updateArrow(
            rootView?.findViewById(R.id.backCalendar),
            position == (0)
        ) {
            trackDateRangeChange()
            // position is captured when the listener is set, so a tap always moves one step from
            // the range shown at wiring time.
            moveBack(list[position - 1])
        }
        updateArrow(
            rootView?.findViewById(R.id.forwardCalendar),
            position == list.size - 1
        ) {
            trackDateRangeChange()
            moveForward(list[position + 1])
        }
        titleView?.setOnClickListener {
            onTitleClick(position, it)
        }
        currentPosition = position
    }
}
