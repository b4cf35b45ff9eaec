package eventbus

import com.philips.cdp.ohc.pririren.event.communication.EventBusKey

/**
 * Represents an EventBus response.
 *
 * @property key The EventBusKey.
 * @property value The value.
 */
data class EventBusResponse(val key: EventBusKey, val value: Any?)
