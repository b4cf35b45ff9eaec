package com.philips.cdp.ohc.pririren.utils

import android.view.View
import android.text.TextUtils
import java.text.NumberFormat
import java.util.Locale

object NumberLocaleUtils {

    fun formatDecimalWithComma(value: String): String {
        // No grouping, so the comma is only ever the decimal one, and only three fraction digits
        // are kept (as in the default locale's format). For example, "1234.5678" gives "1234.568"
        // and then "1234,568". Input that is not numeric throws NumberFormatException.
        val formatter = NumberFormat.getNumberInstance(Locale.ENGLISH)
        formatter.isGroupingUsed = false
        val formatted = formatter.format(value.toDouble())
        return formatted.replace(".", ",")
    }

    fun isRightToLeftLayout(): Boolean {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }
}
