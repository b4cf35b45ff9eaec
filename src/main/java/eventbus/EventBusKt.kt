package eventbus

import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import kr.c_2

/**
 * Key and value travel together, wrapped in one EventBusResponse.
 */
fun postEvent(key: EventBusKey, value: Any?) = c_2.c().k(EventBusResponse(key, value))

fun Any.postSticky() = c_2.c().o(this)

fun Any.removeStickyEvent() = c_2.c().q(this)
