/*
 * Lists the bucket 4 card kinds. The constants carry no values or behavior.
 */
package com.philips.cdp.ohc.pririren.insights.constants

enum class Bucket4CardType{
    DEFAULT,
    DONUT,
    PELVERIX_NO_IMU,
    PELVERIX_PRESSURE,
    PELVERIX_SCRUBBING,
    PELVERIX_COVERAGE
}
