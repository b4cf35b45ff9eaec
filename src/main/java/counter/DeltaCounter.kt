/*
 * Mutable data class that accumulates a running total by adding signed deltas.
 */
package counter

/**
 * Delta counter
 */
data class DeltaCounter(var count: Int = 0) {

    fun increment(i: Int) {
        count += i
    }
}
