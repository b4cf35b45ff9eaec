/*
 * Tags a chart state; buildModelList marks the calendar with CALENDAR.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.models

enum class MonthSessionModelType {
    CALENDAR,
    BARS
}
