/*
 * A date picker dialog in the app's theme that opens on today's date and can be limited to a range
 * of days.
 */
package com.philips.cdp.ohc.pririren.utils

import android.app.DatePickerDialog
import android.content.Context
import com.philips.cdp.ohc.pririren.R
import java.util.Calendar

class DateRangePickerDialog(
    context: Context,
    listen: DatePickerDialog.OnDateSetListener
) :
    DatePickerDialog(
      context, R.style.DatePickerDialogTheme,
        listen, Calendar.getInstance().get(Calendar.YEAR),
        Calendar.getInstance().get(Calendar.MONTH),
        Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    ) {

    /**
     * Both bounds are epoch milliseconds. Returning this lets calls chain, as in setDateRange(a,
     * b).show().
     */
    fun setDateRange(start: Long, end: Long): DateRangePickerDialog {
        this.datePicker.minDate = start
        this.datePicker.maxDate = end
        return this
    }
}
