/*
 * Checks that SyncViewModel takes the ripple's centre image from the device model in the
 * application cache each time animationData is called. One view model sees two model numbers in
 * turn, so a value fixed at construction would fail the second assertion, and tearDown clears the
 * cached device afterwards.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.connected

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The ripple animation of the sync screens centres the setup image of the handle in use, read
 * again on every resume.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class SyncViewModelTest {

    /**
     * A getter, so each use fetches the application cache again rather than holding one instance.
     */
    private val cache get() = UtilityAppContext.getApplicationCache()

    @After
    fun tearDown() {
        // Without this, the device set here would stay in the shared cache for later tests.
        cache.device = null
    }

    @Test
    fun centresTheHandleInUseAndFollowsAHandleChange() {
        val viewModel = SyncViewModel()

        cache.device = Device().apply { modelNumber = "HX991X" }
        assertEquals(R.drawable.img_osaka_medium, viewModel.animationData().centreImage)

        // The same viewModel is reused, so this passes only if animationData reads the cache's
        // current device.
        cache.device = Device().apply { modelNumber = "HX9996" }
        assertEquals(R.drawable.xian_center, viewModel.animationData().centreImage)
    }
}
