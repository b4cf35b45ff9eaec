/*
 * Exercises the task handler's device helper through request, which turns each callback-style call
 * into a blocking one with a latch and returns the result code and object. Devices reference a
 * profile, so each test that expects a device to be stored first stores its profile through the
 * profile helper in the same blocking way. The resolver and helper getters look up the current
 * application on each use, so each test reaches its own application's instances.
 */
package com.philips.cdp.ohc.utility.datamodel.model.device

import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The device table as the app reaches it: the application base starts the task handler, whose
 * device helper runs each request on the database thread through the app's content provider.
 * A device belongs to a stored profile (foreign key).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class DeviceContainerHelperTest {
    private val resolver get() = UtilityAppContext.getAppContext().contentResolver
    private val helper get() = UtilityAppContext.getTaskHandler().deviceContainerHelper

    /** Sends one request and waits for its answer on the database thread. */
    private fun request(send: (CallerDataCallback) -> Unit): Pair<Int, Any?> {
        val done = CountDownLatch(1)
        var answer: Pair<Int, Any?>? = null
        // The callback runs on the database thread; the latch's countdown makes the write to
        // answer visible here once await returns.
        send { code, obj -> answer = code to obj; done.countDown() }
        // A request that never answers fails after ten seconds with this message instead of
        // hanging the run.
        assertTrue("no answer from the database thread", done.await(10, TimeUnit.SECONDS))
        // Non-null here, since the latch reaches zero only after answer is set.
        return answer!!
    }

    private fun device(id: String, profile: String) = Device().apply {
        // The serial number is derived from the id, so distinct ids get distinct serials.
        setId(id); setProfileId(profile); setModelNumber("HX9996"); setSerialNumber("S-$id"); setVersion("1.0")
    }

    private fun storeProfile(id: String) {
        val profile = Profile().apply { this.id = id; name = "Alex" }
        val ctx = UtilityAppContext.getAppContext()
        // A null object means the profile was not stored, and every device insert below would then
        // fail the foreign key.
        assertNotNull(request { UtilityAppContext.getTaskHandler().profileContainerHelper.storeProfile(profile, it, resolver, ctx) }.second)
    }

    @Test
    fun storedDeviceIsFoundByProfileAndDeleted() {
        storeProfile("p-1")
        val (code, uri) = request { helper.storeDevice(device("dev-1", "p-1"), it, resolver, UtilityAppContext.getAppContext()) }
        // The store answers with code 50 and the new row's URI as the object.
        assertEquals(50, code)
        assertNotNull(uri)

        @Suppress("UNCHECKED_CAST")
        val found = request { helper.getDevice("p-1", it, resolver) }.second as List<Device>
        assertEquals(listOf("dev-1"), found.map { it.id })
        assertEquals("HX9996", found[0].modelNumber)

        // deleteDevice answers with the number of rows removed: one here, after which the profile
        // has none.
        assertEquals(1, request { helper.deleteDevice("dev-1", it, resolver) }.second)
        assertEquals(0, (request { helper.getDevice("p-1", it, resolver) }.second as List<*>).size)
    }

    @Test
    fun deletingAnUnknownDeviceRemovesNothing() {
        storeProfile("p-2")
        request { helper.storeDevice(device("dev-2", "p-2"), it, resolver, UtilityAppContext.getAppContext()) }
        // An unknown id deletes 0 rows and leaves the stored device in place.
        assertEquals(0, request { helper.deleteDevice("nope", it, resolver) }.second)
        assertEquals(1, (request { helper.getDevice("p-2", it, resolver) }.second as List<*>).size)
    }

    @Test
    fun deviceOfAnUnknownProfileIsRefused() {
        // With no profile p-none the insert is refused: no URI comes back and no device is found
        // for it.
        assertNull(request { helper.storeDevice(device("dev-3", "p-none"), it, resolver, UtilityAppContext.getAppContext()) }.second)
        assertEquals(0, (request { helper.getDevice("p-none", it, resolver) }.second as List<*>).size)
    }
}
