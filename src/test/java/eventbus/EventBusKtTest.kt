package eventbus

import android.app.Application
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusKtTest {

    class Receiver {
        val responses = mutableListOf<EventBusResponse>()
        val strings = mutableListOf<String>()

        @Subscribe
        fun onResponse(response: EventBusResponse) {
            responses.add(response)
        }

        @Subscribe(sticky = true)
        fun onString(value: String) {
            strings.add(value)
        }
    }

    private val receiver = Receiver()

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(receiver)
        EventBus.getDefault().removeAllStickyEvents()
    }

    @Test
    fun postedKeyAndValueReachARegisteredSubscriberTogether() {
        EventBus.getDefault().register(receiver)

        postEvent(EventBusKey.BLE_HANDLE_CONNECTED, "AA:BB")

        assertEquals(listOf(EventBusResponse(EventBusKey.BLE_HANDLE_CONNECTED, "AA:BB")), receiver.responses)
    }

    @Test
    fun stickyEventReachesLaterSubscribersUntilRemoved() {
        "first".postSticky()
        EventBus.getDefault().register(receiver)
        assertEquals(listOf("first"), receiver.strings)

        EventBus.getDefault().unregister(receiver)
        "first".removeStickyEvent()
        EventBus.getDefault().register(receiver)
        assertEquals(listOf("first"), receiver.strings)
        assertTrue(receiver.responses.isEmpty())
    }
}
