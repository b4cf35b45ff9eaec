/*
 * Holds the settings for one notice. endDate defaults to the device's current date, formatted as
 * four-digit year, month and day separated by hyphens, and contentID defaults to a fixed ID. All
 * other fields start as empty strings.
 */
package com.philips.cdp.ohc.pririren.productconfigutil

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Notifications {

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd"
        private const val CONTENTFUL_ID_MET = "Important_Notice_MET"
    }

    var feature: String = ""
    var serviceID: String = ""
    /**
     * Computed once, when the object is constructed. It does not update, so a long-lived instance
     * keeps the date it was created with.
     */
    var endDate: String = getCurrentFormattedEndDate()
    var startDate: String = ""
    var appVersion: String = ""
    var contentID: String = CONTENTFUL_ID_MET

    @SuppressLint("SimpleDateFormat")
    private fun getCurrentFormattedEndDate(): String {
        val cal = Calendar.getInstance()
        val date = cal.clone() as Calendar
        val simpleDateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        return simpleDateFormat.format(date.time)
    }
}
