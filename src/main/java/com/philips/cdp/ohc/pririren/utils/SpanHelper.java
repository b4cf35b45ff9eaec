/*
 * Attaches a ClickableSpan over the first or last occurrence of subStr. Positions are found in
 * str, so str must match the spannable's text and must contain subStr.
 */
package com.philips.cdp.ohc.pririren.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

public class SpanHelper {
    private static void setSpanAt(SpannableString spannableString, int startPosition, String subStr, ClickableSpan spannable) {
        // Example: in "Read terms and terms", the first span covers 5 to 10 and the last covers 15
        // to 20.
        spannableString.setSpan(spannable, startPosition, startPosition + subStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setSpanOnFirst(SpannableString spannableString, String str, String subStr, ClickableSpan spannable) {
        setSpanAt(spannableString, str.indexOf(subStr), subStr, spannable);
    }

    public static void setSpanOnLast(SpannableString spannableString, String str, String subStr, ClickableSpan spannable) {
        setSpanAt(spannableString, str.lastIndexOf(subStr), subStr, spannable);
    }
}
