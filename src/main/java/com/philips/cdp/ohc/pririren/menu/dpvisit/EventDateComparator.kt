/*
 * Sorts EventData in ascending order of start time. Each startTime becomes epoch milliseconds
 * through a Calendar, and the two values are compared, so earlier events come first.
 */
package com.philips.cdp.ohc.pririren.menu.dpvisit

import java.util.Calendar

class EventDateComparator : Comparator<EventData> {

    override fun compare(ed1: EventData, ed2: EventData): Int {
        val t1: Calendar = Calendar.getInstance()
        t1.timeInMillis = ed1.startTime.toLong()
        val t2: Calendar = Calendar.getInstance()
        t2.timeInMillis = ed2.startTime.toLong()

        // Equal start times yield 0.
        return if (t1.timeInMillis > t2.timeInMillis) {
            1
        } else if (t1.timeInMillis < t2.timeInMillis) {
            -1
        } else {
            0
        }
    }
}
