/*
 * Shows the brush head wear screen. The binding exists between bindView and unbindView, and click
 * handlers, resume and date selection all read through it. On every resume, wear data is reloaded
 * from the profile's stored change timestamp; picking a date clears the view and reloads from that
 * time. The inner listener reacts to the wear view's callbacks by updating prompts and sending a
 * notification. It also stores the count of used sessions.
 */
package com.philips.cdp.ohc.pririren.bhm

import android.view.View
import apptentive.ApptentiveHelper
import app.binding.SessionHistoryBinding
import app.elvivik.ElviVikMonitorFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.BrushingAnalytics
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.pririren.views.wear.BrushWearView
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.android.ext.android.inject

class ElviVikFragment : BhmBaseFragment() {

    /**
     * Injected lazily through Koin on first access.
     */
    val sharedPreferencesHelper: SharedPreferencesHelper by inject()
    private val wearListener: BrushWearListener = BrushWearListener()
    private var binding: SessionHistoryBinding? = null

    private fun setupClickListeners() {
        val bv = requireBinding()
        bv.brushInfo.setOnClickListener { openReplacementScreen() }
        bv.brushReplace.setOnClickListener {
            showDialog()
            ApptentiveHelper.engageEvent("BH Replaced buton")
        }
        bv.shBhmClose.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        bv.shBhmBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Throws outside the bindView to unbindView span, so every caller must run only while the view
     * is bound.
     */
    private fun requireBinding(): SessionHistoryBinding = binding!!

    /**
     * The view is cleared first so that data from the earlier timestamp does not mix with the new
     * load.
     */
    override fun onDateSelected(timestamp: Long) {
        val wearView = requireBinding().brushWearView
        wearView.clearData()
        updateBrushWearData(wearView, timestamp)
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_elvivik

    override fun getPageName(): String? =
        null

    override fun bindView(rootView: View) {
        binding = SessionHistoryBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        setupClickListeners()
        val bv = requireBinding()
        //Share Button
        setupShareButton(bv.btnShare)
        bv.brushWearView.setListener(wearListener)
        // On this screen navigation uses the back button, and the close button stays hidden.
        val closeButton = bv.shBhmClose
        ViewUtils.hideView(closeButton)
        val backButton = bv.shBhmBack
        ViewUtils.showView(backButton)
    }

    private fun openReplacementScreen() {
        showFragment(ElviVikMonitorFragment())
    }

    /**
     * Nothing is shown if the factory returns a null fragment.
     */
    private fun openShareOrLogin() {
        if (PririrenUtils.isUserLoggedInWithToken()) {
            val fragment = UiUtils.createPlfMecFragment(1, null)
            if (fragment != null) {
                showFragment(fragment)
            }
        } else {
            showUserLoggedOutDialog()
        }
    }

    override fun onReLoginComplete(success: Boolean) {
        if (success) {
            openShareOrLogin()
        }
    }

    override fun onResume() {
        super.onResume()


        // Reloading on each resume picks up a replacement timestamp changed on another screen.
        val brushChangeTime = AppServices.getCache(requireContext())
            .profile.elviVikChangeTimestamp
        val wearView = requireBinding().brushWearView
        updateBrushWearData(wearView, brushChangeTime)
    }

    override fun unbindView() {
        binding = null
    }

    private inner class BrushWearListener : BrushWearView.WearListener {
        /**
         * Reached when the wear view finishes. The OS notification is sent only when the user has
         * no smart reorder subscription.
         */
        override fun onComplete() {
            val bv = requireBinding()
            bv.brushInfo.setAlpha(1.0f)
            bv.prompt.setText(R.string.GOAL_REPLACE_BH)
            if (!sharedPreferencesHelper.dartPreference.isSmartReorderSubscribed) {
                val message =
                    "Time to replace your brush head! Your current brush head is no longer effective"
                Notify.showNotification(
                    context,
                    NotifyChannel.Type.OS_NOTIFICATION_BRUSH_HEAD_USE,
                    R.string.GOAL_REPLACE_BH,
                    message
                )
            }
        }

        override fun onSessionLeftChanged(sessionsLeft: Int) {
            val bv = requireBinding()
            bv.bhmSessionLeftLabel.setText(String.format(sessionsLeft.toString()))
            // The singular label is used only for exactly one session.
            bv.sessionsLeft.setText(if ((sessionsLeft != 1)) R.string.BHM_SESSIONS_LEFT else R.string.BHM_SESSION_LEFT)
            val helper = sharedPreferencesHelper
            val elviVikPreference = helper.elviVikPreference
            // At zero sessions left, the alpha and prompt are left as they were, for example as
            // onComplete set them.
            if (sessionsLeft > 0) {
                bv.brushInfo.setAlpha(0.5f)
                val prompt = bv.prompt
                showEffectivePrompt(prompt)
            }
            val completedSession = elviVikPreference.completedSessions
            // Used sessions are counted out of 180, so 30 left gives 150 used. The preference is
            // written and analytics sent only when the value changes, so repeated callbacks with
            // the same count send nothing.
            val sessionUsed = 180 - sessionsLeft
            if (completedSession != sessionUsed) {
                elviVikPreference.completedSessions = sessionUsed
                BrushingAnalytics.sendBrushingData(sessionsLeft, null)
            }
        }
    }

    fun showEffectivePrompt(label: Label) {
        label.setText(R.string.DART_BHM_EFFECTIVE_SESSION_MSG)
    }
}
