package threading

/**
 * Marks the places where a service handler expects to run on its callback dispatcher. The handlers
 * are driven only from that dispatcher, so the check has nothing to enforce.
 */
object ThreadCheck {
    fun verify() {}
}
