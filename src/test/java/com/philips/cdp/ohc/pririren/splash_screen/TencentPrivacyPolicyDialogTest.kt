package com.philips.cdp.ohc.pririren.splash_screen

import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.resources.ViewIds
import com.philips.cdp.ohc.pririren.splash_screen.tencent_privacy_policy.TencentPrivacyPolicyDialog
import com.philips.cdp.ohc.utility.UtilityAppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The Tencent policy: agreeing closes it and runs the accept listener, whether or not the user cancelled once before. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class TencentPrivacyPolicyDialogTest {

    @Test
    fun agreeingClosesThePolicyAndAcceptsEvenAfterTheReminder() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        TencentPrivacyPolicyDialog(activity, activity.supportFragmentManager)
            .showPrivacyPolicy({ events += "accepted" }, { events += "declined" })
        fun click(id: Int) {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
                .requireView().findViewById<Button>(id)!!.performClick()
            ShadowLooper.idleMainLooper()
        }

        click(ViewIds.uid_dialog_negative_button)
        click(ViewIds.uid_dialog_positive_button)
        click(ViewIds.uid_dialog_positive_button)
        assertEquals(listOf("accepted"), events)
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
    }
}
