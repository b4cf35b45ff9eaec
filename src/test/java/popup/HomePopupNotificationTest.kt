package popup

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.troubleshoot.TroubleshootFragment
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.main.popup_notification.PopupNotificationType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** A popup notification queued while the home screen is open (the handle's IMU lock-up, as the BLE home queues it). */
@RunWith(AppHostRunner::class)
class HomePopupNotificationTest {

    private fun find(v: View, text: String): TextView? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theLockupPopupShowsOnHomeAndMoreInfoOpensTheTroubleshooter() {
        HomeAppHost.onboardedUser()
        val activity = HomeAppHost.openHome()
        val root = activity.window.decorView
        val title = activity.getString(R.string.BRUS_IMU_DIALOG_TITLE)

        GlobalContext.get().get<PopupNotificationView>().show(
            PopupNotificationType.IMU_LOCKUP, PopupNotificationRegistry.popupModels.getValue(PopupNotificationType.IMU_LOCKUP))
        HomeAppHost.idle()
        assertTrue(find(root, title)?.isShown == true)

        find(root, activity.getString(R.string.TXT_MORE_INFO))!!.performClick()
        assertTrue(HomeAppHost.await { fragments(activity.supportFragmentManager).any { it is TroubleshootFragment } })
        // Its button took the popup off the queue, so it is gone.
        assertFalse(find(root, title)?.isShown == true)
    }
}
