/*
 * Thin helpers over the default greenrobot EventBus: keyed values are wrapped in an
 * EventBusResponse before posting, sticky events are posted or removed as they are, and a
 * subscriber that is already registered is not registered again.
 */
@file:JvmName("EventBusKt")

package eventbus

import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import org.greenrobot.eventbus.EventBus

fun postEvent(key: EventBusKey, value: Any?) = EventBus.getDefault().post(EventBusResponse(key, value))

fun Any.postSticky() = EventBus.getDefault().postSticky(this)

fun Any.removeStickyEvent() = EventBus.getDefault().removeStickyEvent(this)

/**
 * The JVM name is needed because this extension compiles to postEvent(EventBusKey, Object), the
 * same signature as the top-level postEvent.
 */
@JvmName("postKeyEvent")
fun EventBusKey.postEvent(value: Any?) = postEvent(this, value)

@JvmName("postStickyEvent")
fun postSticky(event: Any) = EventBus.getDefault().postSticky(event)

@JvmName("removeSticky")
fun removeStickyEvent(event: Any) = EventBus.getDefault().removeStickyEvent(event)

fun registerEventBus(subscriber: Any) {
    if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
}

fun unregisterEventBus(subscriber: Any) = EventBus.getDefault().unregister(subscriber)
