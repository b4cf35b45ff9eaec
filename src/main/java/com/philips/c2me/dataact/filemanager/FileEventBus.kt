package com.philips.c2me.dataact.filemanager

/**
 * An event bus for managing file-related events.
 *
 * This object provides a mechanism for registering listeners to specific file-related events,
 * unregistering listeners, and dispatching events to all registered listeners.
 */
object FileEventBus {
    /**
     * Keys are event instances; a listener list may hold the same callback more than once.
     */
    private val listeners = mutableMapOf<FileOperationEvent, List<(FileOperationEvent) -> Unit>>()

    /**
     * Registers a listener for a specific file-related event.
     *
     * @param event The type of event to listen for.
     * @param listener The callback to execute when the event occurs.
     */
    fun register(event: FileOperationEvent, listener: (FileOperationEvent) -> Unit) {
        // No duplicate check: registering a listener twice makes it run twice per dispatch.
        listeners[event] = listeners[event]?.plus(listener) ?: listOf(listener)
    }

    /**
     * Unregisters a listener for a specific file-related event.
     *
     * @param event The type of event to stop listening for.
     * @param listener The callback to unregister.
     */
    fun unregister(event: FileOperationEvent, listener: (FileOperationEvent) -> Unit) {
        // Removes one matching occurrence; an absent key ends up mapped to an empty list.
        listeners[event] = listeners[event]?.minus(listener) ?: emptyList()
    }

    fun clearAll() {
        listeners.clear()
    }

    /**
     * Dispatches an event to all registered listeners.
     *
     * Notifies all listeners registered for the same event type.
     *
     * @param event The event data to dispatch.
     */
    fun dispatch(event: FileOperationEvent) {
        // Matches keys by class, not equality, so every listener under any SaveFile key fires for
        // every SaveFile event.
        listeners.filterKeys { it::class == event::class }.values.forEach { listener ->
            listener.forEach { it(event) }
        }
    }
}
