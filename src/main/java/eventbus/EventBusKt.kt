@file:JvmName("EventBusKt")

package eventbus

import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import org.greenrobot.eventbus.EventBus

/**
 * Key and value travel together, wrapped in one EventBusResponse.
 */
fun postEvent(key: EventBusKey, value: Any?) = EventBus.getDefault().post(EventBusResponse(key, value))

fun Any.postSticky() = EventBus.getDefault().postSticky(this)

fun Any.removeStickyEvent() = EventBus.getDefault().removeStickyEvent(this)
