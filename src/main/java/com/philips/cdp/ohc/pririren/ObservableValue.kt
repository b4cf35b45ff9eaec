/*
 * Holds a value and calls every keyed listener with (old, new) on each assignment to status,
 * including assignments of an equal value.
 */
package com.philips.cdp.ohc.pririren

import kotlin.properties.Delegates

class ObservableValue<T>(private val defaultValue: T) {
    private val listeners = mutableMapOf<String, (oldValue: T, newValue: T) -> Unit>()
    var status: T by Delegates.observable(defaultValue) { _, oldValue, newValue ->
        listeners.values.forEach { listener ->
            listener.invoke(oldValue, newValue)
        }
    }
    fun addListener(key: String, listener: (oldValue: T, newValue: T) -> Unit) {
        listeners[key] = listener
        // A new listener is called at once with (defaultValue, status), so before any change it
        // gets the same value twice. Reusing a key replaces the earlier listener.
        listener.invoke(defaultValue, status)
    }

    fun removeListener(key: String) = listeners.remove(key)
}
