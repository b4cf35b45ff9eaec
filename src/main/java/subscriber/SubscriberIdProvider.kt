package subscriber

import java.util.UUID

/**
 * The id this app subscribes to device ports with; one per process.
 */
class SubscriberIdProvider private constructor(val subscriber: String) {
    companion object {
        private val instance by lazy { SubscriberIdProvider(UUID.randomUUID().toString()) }

        @JvmStatic
        fun get(): SubscriberIdProvider = instance
    }
}
