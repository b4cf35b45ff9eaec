/*
 * Passes the system date-changed broadcast on to any number of keyed callbacks. It registers
 * itself with the context when the first callback is added and unregisters when the last is
 * removed. Callers pair registerObserver and unregisterObserver using the same key.
 */
package com.philips.cdp.ohc.pririren.insights

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.philips.cdp.ohc.utility.log.PririrenLog

open class DayChangeBroadcastReceiver(private val context: Context) : BroadcastReceiver() {

    /**
     * Keyed by the caller's object, so registering twice with one key keeps a single callback, the
     * later one. mutableMapOf keeps insertion order.
     */
    private val observers: MutableMap<Any, () -> Unit> = mutableMapOf()

    private fun createDateChangedFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        return filter
    }

    private fun log(msg:String) {
        PririrenLog.i("DayChangeBroadcastReceiver", msg)
    }

    fun registerObserver(key:Any, observerCallback:()->Unit) {
        // Checked before the insert, so the receiver is registered only when the map goes from
        // empty to one entry. RECEIVER_NOT_EXPORTED limits it to broadcasts from the system or
        // this app.
        if (observers.isEmpty()) {
            // register receiver
            ContextCompat.registerReceiver(
                context,
                this,
                createDateChangedFilter(),
                null,
                null,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        observers[key] = observerCallback
    }

    fun unregisterObserver(key:Any) {
        observers.remove(key)
        // Removing a key that was never added still reaches this point when the map is empty. The
        // platform throws IllegalArgumentException for a receiver that is not registered, so the
        // exception is caught and logged.
        if (observers.isEmpty()) {
            try{
                context.unregisterReceiver(this)
            }catch (e:IllegalArgumentException){
                log("Receiver not registered")
            }

        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        log("DayChangeBroadcastReceiver on receive")
        if (intent?.action == Intent.ACTION_DATE_CHANGED) {
            log("DayChangeBroadcastReceiver invoke")

            // Callbacks run in the order they were first added, on the thread that delivers the
            // broadcast, which is the main thread because no handler is given.
            for (observer in observers.values) {
                observer.invoke()
            }
        }
    }
    companion object
}
