package ble.events

/**
 * A class the holds common infromation about the received events
 */
data class Event(
    private val eventType: EventType,
    private val eventCode: Int? = null,
    private val eventTitle: String? = null,
    private val eventDesc: String? = null
) {
    val title: String? get() = eventTitle

    val desc: String? get() = eventDesc

    val isLog: Boolean
        get() = eventType is EventType.Log

    private fun isBleError(): Boolean{
        return eventType is EventType.BLEError
    }

    /**
     * <p>
     * Common Helper method used to check if the Error code is 1.
     *
     * @return Boolean.
     * </p>
     */
    fun isCodeOne(): Boolean{
        // The type is checked as well, so an event that is not a BLE error never matches, whatever
        // its code.
        return isBleError() && eventCode == 1
    }

    /**
     * <p>
     * Common Helper method used to check if the Error code is 2.
     *
     * @return Boolean.
     * </p>
     */
    fun isCodeTwo(): Boolean{
        return isBleError() && eventCode == 2
    }

    /**
     * Companion object to create the Event form different types
     */
    companion object Factory{
        fun bleError(code: Int, title: String?, desc: String?): Event {
            return Event(eventType = EventType.BLEError,code, title, desc)
        }

        fun log(title: String, desc: String): Event {
            // Log events carry no code, so isCodeOne and isCodeTwo are always false for them.
            return Event(eventType = EventType.Log,eventTitle = title, eventDesc = desc)
        }
    }


}
