/*
 * Holds perform, which does nothing and returns Unit.
 */
package util.noop

object EmptyActions {
    fun perform() {}
}
