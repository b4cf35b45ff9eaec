/*
 * Relays the observed owner's start and stop events to every registered AppStatusListener as
 * foreground and background callbacks, in the order the listeners were added. All listeners sit in
 * one shared list that each event walks in full.
 */
package com.philips.cdp.ohc.pririren

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class PririrenAppLifecycleObserver(private val context: Context) : DefaultLifecycleObserver {
    private val listeners = ArrayList<AppStatusListener>()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        for (l in listeners) {
            l.onAppForeground()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        for (l in listeners) {
            l.onAppBackground()
        }
    }

    fun addListener(appStatusListener: AppStatusListener) {
        if (!listeners.contains(appStatusListener)) {
            listeners.add(appStatusListener)
            // A listener added while the process is already resumed gets onAppForeground at once,
            // because the start event it would otherwise wait for has passed; adding a listener
            // that is already present does nothing.
            if (ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.RESUMED) {
                appStatusListener.onAppForeground()
            }
        }
    }

    fun removeListener(appStatusListener: AppStatusListener) {
        listeners.remove(appStatusListener)
    }

    interface AppStatusListener {
        fun onAppForeground()
        fun onAppBackground()
    }
}
