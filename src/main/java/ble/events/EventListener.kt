package ble.events

/**
 * Interface class module to get the constitute data
 */
interface EventListener {

    /**
     * Called back when any event occurs.
     */
    fun onEvent(event: Event)

    /**
     * Notified when a failure occurs in the BLE SDK.
     *
     * @param technicalError , Technical error info received in the callback.
     * @param explanations List of suggestions on to proceed further.
     */
    fun onFailure(technicalError: String, explanations: List<String>)

}
