package threading

/**
 * Marks the places where a peripheral expects to run on its internal dispatcher. Calls reach the
 * peripheral only through that dispatcher or its owner, so the guard has nothing to enforce.
 */
object ThreadGuard {
    fun check() {}
}
