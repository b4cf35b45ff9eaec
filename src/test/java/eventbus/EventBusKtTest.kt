/*
 * Tests postEvent and the String extensions postSticky and removeStickyEvent on the default
 * greenrobot EventBus. receive registers a fresh Receiver, runs the block while it is registered
 * and always unregisters it in finally. This way a failing block never leaves a subscriber on the
 * process-wide default bus.
 */
package eventbus

import android.app.Application
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusKtTest {

    /**
     * Both subscriber methods add to one list, so the asserts see every event kind in arrival
     * order.
     */
    class Receiver {
        val received = mutableListOf<Any>()

        @Subscribe
        fun onResponse(response: EventBusResponse) {
            received.add(response)
        }

        /**
         * Being sticky, this method is called during register with the last sticky String, before
         * any new post.
         */
        @Subscribe(sticky = true)
        fun onSticky(event: String) {
            received.add(event)
        }
    }

    private fun receive(block: (Receiver) -> Unit = {}): Receiver {
        val receiver = Receiver()
        EventBus.getDefault().register(receiver)
        try {
            block(receiver)
        } finally {
            EventBus.getDefault().unregister(receiver)
        }
        return receiver
    }

    @Test
    fun postEventDeliversKeyAndValueToSubscribers() {
        val receiver = receive { postEvent(EventBusKey.LOGIN_SUCCESS, 7) }

        assertEquals(listOf(EventBusResponse(EventBusKey.LOGIN_SUCCESS, 7)), receiver.received)
    }

    @Test
    fun stickyEventReachesLaterSubscribersUntilRemoved() {
        "sticky".postSticky()
        // No block: the sticky event reaches it only through registration itself.
        val late = receive()
        // True because an event was removed, which leaves nothing for the receiver registered
        // next.
        assertTrue("sticky".removeStickyEvent())
        val later = receive()

        assertEquals(listOf<Any>("sticky"), late.received)
        assertTrue(later.received.isEmpty())
    }
}
