/*
 * Builds BhmViewModel on a repository made by a dynamic proxy, which captures the listener passed
 * to addListener and returns null for every call. A data-change event from that listener must turn
 * refreshing on once the main looper runs, and setRefreshing then overrides it.
 */
package com.philips.cdp.ohc.pririren.bhm

import android.app.Application
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BhmViewModelTest {

    @Test
    fun sessionDataChangeMarksTheBrushHeadScreenRefreshing() {
        // The repository only has to hand over its listener; the view model registers it at once.
        val listeners = mutableListOf<RegularUseDataRepo.DataChangeListener>()
        val repo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RegularUseDataRepo::class.java)) { _, method, args ->
            if (method.name == "addListener") listeners += args[0] as RegularUseDataRepo.DataChangeListener
            null
        } as RegularUseDataRepo

        val viewModel = BhmViewModel(repo, Dispatchers.Main)
        assertEquals(1, listeners.size)
        assertNull(viewModel.refreshing.value)
        assertNull(viewModel.elviVik.value)

        listeners.single().onDataChanged()
        // Idling the main looper runs the work that the change started on Dispatchers.Main before
        // refreshing is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(true, viewModel.refreshing.value)

        viewModel.setRefreshing(false)
        // No idle is needed here, because setRefreshing updates the value at once.
        assertEquals(false, viewModel.refreshing.value)
    }
}
