package eventbus

/**
 * Registers and unregisters a subscriber on the default bus; a subscriber already registered is
 * left as it is.
 */
object EventBusHelper {
    fun register(subscriber: Any) = registerEventBus(subscriber)

    fun unregister(subscriber: Any) = unregisterEventBus(subscriber)
}
