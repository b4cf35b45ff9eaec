/*
 * Rounds a Float half-up through its decimal string, so 2.345f rounded to 2 places becomes 2.35.
 */
package com.philips.cdp.ohc.utility.datamodel.model.utils

import java.math.BigDecimal
import java.math.RoundingMode

object Utils {

    fun Float.round(decimalPlace: Int): Float {
        var bigDecimal = BigDecimal(this.toString())
        bigDecimal = bigDecimal.setScale(decimalPlace, RoundingMode.HALF_UP)
        return bigDecimal.toFloat()
    }
}
