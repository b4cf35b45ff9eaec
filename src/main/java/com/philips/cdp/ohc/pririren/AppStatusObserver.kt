/*
 * Turns process lifecycle events into foreground and background calls on registered listeners,
 * with onResume fanning out onAppForeground and onStop fanning out onAppBackground.
 */
package com.philips.cdp.ohc.pririren

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class AppStatusObserver(private val context: Context) : DefaultLifecycleObserver {
    interface AppStatusListener {
        fun onAppForeground()
        fun onAppBackground()
    }

    private val listeners = mutableListOf<AppStatusListener>()
    fun addListener(appStatusListener: AppStatusListener) {
        // Adding a listener that is already registered does nothing, so it is never notified twice
        // per event.
        if (!listeners.contains(appStatusListener)) {
            listeners.add(appStatusListener)
            // A late listener is told about the foreground at once when the process is already
            // RESUMED, because it has missed the onResume that already happened.
            if (ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.RESUMED) {
                appStatusListener.onAppForeground()
            }
        }
    }

    fun removeListener(appStatusListener: AppStatusListener) {
        listeners.remove(appStatusListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        listeners.forEach { listener -> listener.onAppForeground() }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        listeners.forEach { listener -> listener.onAppBackground() }
    }
}
