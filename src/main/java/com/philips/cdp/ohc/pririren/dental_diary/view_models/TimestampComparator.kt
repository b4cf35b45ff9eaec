/*
 * Orders Pairs by their Long second value, largest first, by swapping compareValues arguments.
 */
package com.philips.cdp.ohc.pririren.dental_diary.view_models

class TimestampComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val a = o1 as Pair<*, *>
        val b = o2 as Pair<*, *>
        return compareValues(b.second as Long, a.second as Long)
    }
}
