/*
 * Walks the keys of a LongSparseArray in index order as an unboxed LongIterator, rereading the
 * size on each hasNext check.
 */
package collections.pool

import android.util.LongSparseArray
import kotlin.collections.LongIterator

 fun <T> keyIterator(c: LongSparseArray<T>) =
    object : LongIterator() {
        private var index = 0
        override fun nextLong() = c.keyAt(index++)
        override fun hasNext() = index < c.size()
    }
