/*
 * Single-method callback that receives one value of type T.
 */
package collections.pool

fun interface Consumer2<T> {
    fun accept(value: T)
}
