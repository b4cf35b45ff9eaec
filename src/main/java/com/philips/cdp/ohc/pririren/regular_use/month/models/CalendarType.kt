/*
 * Names three kinds of calendar entry: header, empty and date.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.models

enum class CalendarType {
    HEADER,
    EMPTY,
    DATE
}
