package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import android.app.Application
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How the app compares the handle's firmware version with the one it offers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareVersionRulesTest {

    private fun updateOffered(handle: String, offered: String) = FirmwareUpgradeNotifier.isUpdateAvailable(
        FirmwareUpgradeNotifier.splitVersionInto(ArrayList(), handle), FirmwareUpgradeNotifier.splitVersionInto(ArrayList(), offered)
    )

    @Test
    fun aNewerVersionIsOfferedPartByPartAndNumerically() {
        assertTrue(updateOffered("1.4.9", "2.0.0"))
        assertTrue(updateOffered("1.4.9", "1.5.0"))
        assertTrue(updateOffered("1.9.9", "1.10.0"))
        assertTrue(updateOffered("1.2", "1.2.1"))
        assertFalse(updateOffered("1.5.0", "1.5.0"))
        assertFalse(updateOffered("2.0.0", "1.9.9"))
        // a handle that reported no version is offered nothing
        assertFalse(updateOffered("", "9.9.9"))
    }

    @Test
    fun versionsCompareNumericallyIgnoringWhatFollowsASpace() {
        assertTrue(FirmwareUpgradeNotifier.compareVersions("1.9.0", "1.10.0") < 0)
        assertEquals(0, FirmwareUpgradeNotifier.compareVersions("2.1.0 build7", "2.1.0"))
        assertTrue(FirmwareUpgradeNotifier.compareVersions("3.0", "2.9.9") > 0)
        // equal shared parts: the longer version is the higher one
        assertTrue(FirmwareUpgradeNotifier.compareVersions("1.2", "1.2.0") < 0)
        // a part that is not a number counts as 0
        assertEquals(0, FirmwareUpgradeNotifier.compareVersions("1.x.3", "1.0.3"))
    }
}
