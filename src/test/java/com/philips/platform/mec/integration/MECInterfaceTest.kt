/*
 * Walks MECInterface.launch through each refusal it makes, reading the MECException message each
 * time, on one MECInterface instance. The first launch comes before init; after init with an
 * AppInfra and the stub user, each later call changes the input or the launcher. The cases run in
 * a fixed order: set-up, then flow, then landing view, then products, then activity.
 */
package com.philips.platform.mec.integration

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.pif.DataInterface.MEC.MECException
import com.philips.platform.pif.DataInterface.USR.UserDataInterface
import com.philips.platform.uappframework.launcher.FragmentLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The checks a shop launch goes through before any screen opens: set-up first, then a flow whose
 * landing view has the products it needs, then an activity to show it in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MECInterfaceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Minimal user for MECDependencies: an empty detail map and an OIDC token reported.
     */
    private val user = object : UserDataInterface {
        override fun getUserDetails(detailKeys: ArrayList<String>?) = HashMap<String, Any>()
        override fun isOIDCToken() = true
    }

    /**
     * A null view gives the missing-landing-view case, and no CTNs gives an empty productCTNs; for
     * example, input(list) has a list view and no products.
     */
    private fun input(view: MECFlowConfigurator.MECLandingView?, vararg ctns: String) = MECLaunchInput().apply {
        flowConfigurator = MECFlowConfigurator().apply {
            landingView = view
            productCTNs = arrayListOf(*ctns)
        }
    }

    /**
     * Returns the message of the MECException that launch throws. If launch returns normally, fail
     * raises an AssertionError, which this catch does not take, so the test fails here.
     */
    private fun launchError(mec: MECInterface, launcher: FragmentLauncher, input: MECLaunchInput): String? =
        try {
            mec.launch(launcher, input)
            fail("launch should not go on")
            null
        } catch (e: MECException) {
            e.message
        }

    @Test
    fun launchChecksSetUpFlowAndProducts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val launcher = FragmentLauncher(activity, android.R.id.content, null)
        val mec = MECInterface()
        val details = MECFlowConfigurator.MECLandingView.MEC_PRODUCT_DETAILS_VIEW
        val list = MECFlowConfigurator.MECLandingView.MEC_CATEGORIZED_PRODUCT_LIST_VIEW

        // Before init, even a category input with a CTN is refused, so set-up is checked before
        // anything else.
        assertEquals("MEC is not initialised", launchError(mec, launcher, input(list, "HX1")))

        mec.init(MECDependencies(AppInfra(context), user), MECSettings(context))
        // A bare MECLaunchInput has no flow configurator at all.
        assertEquals("No flow configuration", launchError(mec, launcher, MECLaunchInput()))
        assertEquals("No landing view", launchError(mec, launcher, input(null, "HX1")))
        // The details view takes exactly one CTN: two are refused, and so is a single blank one.
        assertEquals("Product details need one CTN", launchError(mec, launcher, input(details, "HX1", "HX2")))
        assertEquals("Product details need one CTN", launchError(mec, launcher, input(details, " ")))
        assertEquals("The category has no products", launchError(mec, launcher, input(list)))
        // An input that is otherwise valid still fails on a launcher with no activity.
        assertEquals("No activity to show the shop in",
            launchError(mec, FragmentLauncher(null, android.R.id.content, null), input(details, "HX1")))
    }
}
