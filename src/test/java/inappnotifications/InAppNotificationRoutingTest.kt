/*
 * Builds an InAppNotificationManager over LocalNotificationContent and a CategoryProductInfo stub
 * whose only setting is cloud support. The tests show how its parts work together. A notification
 * requested before setNotifications stays pending until content arrives. A removal still holds
 * when content is set again. A remote entry replaces the matching local one but keeps the local
 * icon. The logged-out message is dropped where the cloud is unsupported.
 */
package inappnotifications

import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel
import com.philips.cdp.ohc.pririren.inappnotification.NotificationPriority
import com.philips.cdp.ohc.pririren.productconfigutil.CountryBasedProductDetails
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppNotificationRoutingTest {

    /**
     * Each call builds a new manager, so no pending or removed state crosses tests; the stub
     * returns the same details for both country and region.
     */
    private fun manager(cloudSupported: Boolean): InAppNotificationManager {
        val details = CountryBasedProductDetails().apply { setPhCloudSupported(cloudSupported) }
        val config = object : CategoryProductInfo {
            override fun getProductNames(category: Int, countryBasedProductDetails: CountryBasedProductDetails?): List<String>? = null
            override fun getProductDetails(): CountryBasedProductDetails? = details
            override fun getRegionalProductDetails(): CountryBasedProductDetails? = details
        }
        return InAppNotificationManager(LocalNotificationContent(ApplicationProvider.getApplicationContext(), config), config)
    }

    @Test
    fun requestedNotificationShowsOnceNotificationsArrive() {
        val manager = manager(cloudSupported = true)
        val shown = mutableListOf<Int>()
        // The list is cleared and refilled on every update, so shown always mirrors the latest
        // blocking-task list.
        manager.observeBlockingTasks { list -> shown.clear(); list.forEach { shown += it.messageId } }

        // Requested before any content exists: deferred, not dropped.
        manager.requestNotification(NotificationPriority.LOW_BATTERY)
        assertFalse(manager.isShowing(NotificationPriority.LOW_BATTERY))

        // Null means no remote entries, so only local content loads, and that is enough to show
        // the pending request.
        manager.setNotifications(null)
        assertTrue(manager.isShowing(NotificationPriority.LOW_BATTERY))
        val order = manager.getNotification(NotificationPriority.LOW_BATTERY)!!.order!!
        // The shown task's messageId equals the notification's order.
        assertEquals(listOf(order), shown)

        // Removal also pushes an empty list to the observer.
        manager.removeNotification(NotificationPriority.LOW_BATTERY)
        assertFalse(manager.isShowing(NotificationPriority.LOW_BATTERY))
        assertTrue(shown.isEmpty())
    }

    @Test
    fun aDeferredNotificationOnceRemovedStaysRemovedWhenTheContentArrivesAgain() {
        val manager = manager(cloudSupported = true)
        manager.requestNotification(NotificationPriority.LOW_BATTERY)
        manager.setNotifications(null)
        manager.removeNotification(NotificationPriority.LOW_BATTERY)

        // The home screen's notification bucket fetches the content again each time it is set up.
        manager.setNotifications(null)
        // Reloading the content does not undo the removal.
        assertFalse(manager.isShowing(NotificationPriority.LOW_BATTERY))
    }

    @Test
    fun contentfulEntriesReplaceLocalOnesAndKeepTheirIcons() {
        val manager = manager(cloudSupported = true)
        val local = manager.run { setNotifications(null); getNotification(NotificationPriority.LOW_BATTERY)!! }
        // This uid is the key that makes the remote entry replace the local LOW_BATTERY one.
        val remote = InAppNotificationModel(uid = "DynamicStreamBucket6_LowBattery_AppMessage", title = "From the cloud", order = 1)

        manager.setNotifications(listOf(remote))

        val merged = manager.getNotification(NotificationPriority.LOW_BATTERY)!!
        assertEquals("From the cloud", merged.title)
        // The remote model sets no icon, so the merged entry's icon can only come from the local
        // one.
        assertEquals(local.localIcon, merged.localIcon)
        // Local entries that the cloud doesn't name stay available.
        assertTrue(manager.getNotification(NotificationPriority.NO_NETWORK) != null)
    }

    @Test
    fun loggedOutMessageIsLeftOutWhereTheCloudIsUnsupported() {
        val remote = InAppNotificationModel(uid = "Bucket6_CustomerLoggedOut", title = "Logged out", order = 8)

        // The same remote entry yields nothing for CUSTOMER_LOGGED_OUT when cloud support is off.
        val unsupported = manager(cloudSupported = false).apply { setNotifications(listOf(remote)) }
        assertNull(unsupported.getNotification(NotificationPriority.CUSTOMER_LOGGED_OUT))

        val supported = manager(cloudSupported = true).apply { setNotifications(listOf(remote)) }
        assertEquals("Logged out", supported.getNotification(NotificationPriority.CUSTOMER_LOGGED_OUT)!!.title)
    }
}
