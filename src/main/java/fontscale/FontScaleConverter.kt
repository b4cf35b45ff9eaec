/*
 * Converts font sizes between sp and dp through a paired lookup table, in either direction. Both
 * public conversions share one interpolate routine and only swap which array is searched and which
 * supplies results. The input's sign is set aside, its magnitude is looked up, and then the sign
 * is put back, so negative sizes mirror positive ones. The lookup uses binary search, so the
 * searched array must be in ascending order for results to be meaningful.
 */
package fontscale

import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * FontScaleConverter converts font sizes from sp to dp by interpolating
 * in a lookup table.
 *
 * It performs also conversion in the opposite direction as well.
 *
 * [fromSpValues], [toDpValues] arrays must be the same non-zero size.
 */
class FontScaleConverter(
    private val fromSpValues: FloatArray // sp values of the lookup table
    , private val toDpValues: FloatArray // dp values of the lookup table
) : UnitConverter {

    /**
     * Mismatched or empty arrays fail here with IllegalArgumentException, so interpolate can index
     * both arrays and call last() without further checks.
     */
    init {
        require(fromSpValues.size == toDpValues.size) { "Array lengths must match and be nonzero" }
        require(fromSpValues.isNotEmpty()) { "Array lengths must match and be nonzero" }
    }

    override fun convertDpToSp(dp: Float): Float {
        return interpolate(
            sourceValue = dp,
            sourceValues = toDpValues,
            targetValues = fromSpValues
        )
    }

    override fun convertSpToDp(sp: Float): Float {
        return interpolate(
            sourceValue = sp,
            sourceValues = fromSpValues,
            targetValues = toDpValues
        )
    }

    /**
     * Compares array contents rather than references, so converters built from equal tables are
     * equal; hashCode is derived from the same contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(
            other.toDpValues
        )
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, toDpValues=${toDpValues.contentToString()}}"
    }

    companion object {
        private fun interpolate(
            sourceValue: Float,
            sourceValues: FloatArray,
            targetValues: FloatArray
        ): Float {
            val positive = sourceValue.absoluteValue
            val dpSign = sourceValue.sign

            // On an exact hit binarySearch returns the index; otherwise it returns -(insertion
            // point) - 1. For example, searching 1.5 in [1, 2, 3] gives -2, so the insertion index
            // is 1 and indexBefore is 0.
            val result = when (val foundKey = sourceValues.binarySearch(positive)) {
                in 0..Int.MAX_VALUE -> {
                    targetValues[foundKey]
                }

                else -> {
                    val insertionIndexIfNotPresent = -(foundKey + 1) // (-(insert position) - 1)

                    val indexBefore = insertionIndexIfNotPresent - 1

                    // indexBefore reaches lastIndex only when the input exceeds every key. For
                    // example, 5 in [1, 2, 3] gives insertion 3 and indexBefore 2.
                    if (indexBefore >= sourceValues.lastIndex) {
                        // above the table's last key: scale by the ratio of the last entry

                        val lastKey = sourceValues.last()
                        val lastValue = targetValues.last()

                        // A zero last key would divide by zero, so any input beyond it maps to 0.
                        if (lastKey == 0f) {
                            return 0f
                        }
                        // Uses the signed sourceValue and returns early, skipping the final sign
                        // step. For example, a last pair of (3 sp, 6 dp) maps 5 sp to 10 dp.
                        return sourceValue * (lastValue / lastKey)
                    } else {
                        val valueBeforeFoundKey: Float
                        val nonPresentKey: Float
                        val nonPresentValue: Float
                        val valueAfterFoundKey: Float

                        when (indexBefore) {
                            -1 -> {
                                // below the table's first key: interpolate from zero
                                valueBeforeFoundKey = 0f
                                // The segment runs from (0, 0) to the first entry. For example, a
                                // first pair of (2 sp, 4 dp) puts 1 sp on the line toward 4 dp.
                                nonPresentKey = sourceValues[0]
                                nonPresentValue = 0f
                                valueAfterFoundKey = targetValues[0]
                            }

                            else -> {
                                // The input lies strictly between the keys at indexBefore and at
                                // the insertion index. For example, 1.5 sp between pairs (1, 2)
                                // and (2, 4) is interpolated between 2 and 4 dp.
                                valueBeforeFoundKey = sourceValues[indexBefore]
                                nonPresentKey = sourceValues[insertionIndexIfNotPresent]
                                nonPresentValue = targetValues[indexBefore]
                                valueAfterFoundKey = targetValues[insertionIndexIfNotPresent]
                            }
                        }

                        // Despite the local names, x1 and x2 receive the two bracketing source
                        // keys, and y1 and y2 receive their matching target values.
                        LinearInterpolation.interpolate(
                            y1 = nonPresentValue,
                            y2 = valueAfterFoundKey,
                            x1 = valueBeforeFoundKey,
                            x2 = nonPresentKey,
                            x = positive
                        )
                    }
                }
            }
            // Restores the input's sign. Since the sign of zero is zero, a zero input yields zero
            // whatever the table holds.
            return (result * dpSign)
        }
    }
}
