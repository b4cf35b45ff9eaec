package com.philips.cdp.ohc.pririren.utils

import org.joda.time.DateTime

class DateTimeHelper {

    fun getFirstDateTime(): DateTime {
        return DateTimeUtils.now()
    }

    fun getLastDateTime(): DateTime {
        return DateTimeUtils.getTodayAt3pm()
    }

    /**
     * Method takes two date values and returns a boolean value if the check passes
     */
    fun isBeforeTime(compareWith: Long, compareTo: Long): Boolean {
        // The result is that of DateTimeUtils.isSameDayOfYear for the two timestamps, given in the
        // same order.
        return DateTimeUtils.isSameDayOfYear(compareWith, compareTo)
    }
}
