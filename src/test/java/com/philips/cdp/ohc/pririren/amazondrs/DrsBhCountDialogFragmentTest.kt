package com.philips.cdp.ohc.pririren.amazondrs

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The DRS brush head count dialog: it shows the stored count, and Update stores the typed count
 * and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrsBhCountDialogFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = SharedPreferencesHelper.getInstance(context)

    @Before
    fun setUp() {
        startKoin { modules(module { factory { DrsBhViewModel(preferences) } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun showsTheStoredCountAndUpdateStoresTheTypedOne() {
        preferences.drsPreference.drsElviVikCount = 3
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = DrsBhCountDialogFragment()
        dialog.showNow(activity.supportFragmentManager, null)

        val number = dialog.requireDialog().findViewById<Label>(R.id.numberText)
        assertEquals("3", number.text.toString())

        number.text = "6"
        dialog.requireDialog().findViewById<android.view.View>(R.id.btnUpdate).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(6, preferences.drsPreference.drsElviVikCount)
        assertFalse(dialog.isAdded)
    }
}
