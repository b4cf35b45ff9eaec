/*
 * Contract for an object pool: release hands an instance back for reuse, and acquire takes one out
 * or gives null.
 */
package collections.pool

interface Pool<T : Any> {
    fun release(instance: T): Boolean

    fun acquire(): T?
}
