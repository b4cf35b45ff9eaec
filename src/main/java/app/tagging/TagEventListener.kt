package app.tagging

/**
 * Receives every event that TagEventDispatcher dispatches.
 */
fun interface TagEventListener {
    fun onTagEvent(tagEvent: TagEvent)
}
