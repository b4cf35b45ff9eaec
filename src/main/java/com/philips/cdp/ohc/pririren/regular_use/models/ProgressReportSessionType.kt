/*
 * Enumerates four progress report session types; the constants carry no data.
 */
package com.philips.cdp.ohc.pririren.regular_use.models

enum class ProgressReportSessionType {
    BRUSHING_DAILY,
    BRUSHING_TIME,
    RIGHT_PRESSURE,
    GENTLE_SCRUBBING
}
