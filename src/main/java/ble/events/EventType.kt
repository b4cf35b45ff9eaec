package ble.events

/**
 * Common representation of Event Type
 */
sealed class EventType {
    /**
     * BLE error event
     */
    data object BLEError: EventType()
    /**
     * log event
     */
    data object Log: EventType()

}
