/*
 * Shows a brush head wear screen: it binds the layout, wires four buttons and gives the wear view
 * a listener, then on every resume feeds that view the brush head change timestamp from the
 * backend profile. The listener turns the remaining-session count into labels, a dimmed info
 * button and a prompt. It writes completed sessions (180 minus remaining) to preferences and
 * reports them when they differ from the stored value. Expiry restores the button and posts a
 * notification. View access only works between bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.bhm

import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.pririren.views.wear.BrushWearView
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import app.binding.SessionHistoryBinding
import org.koin.android.ext.android.inject
import replacement.ReplacementFragment
import toast.ToastUtils

class BhmFragment : BhmBaseFragment() {

    /**
     * Non-null only between bindView and unbindView.
     */
    private var binding: SessionHistoryBinding? = null

    val preferencesHelper: SharedPreferencesHelper by inject()

    /**
     * The !! throws NullPointerException on any read while binding is null, so callers such as the
     * wear listener must only run while the view is bound.
     */
    private val requireBinding: SessionHistoryBinding
        get() = this.binding!!

    private val replaceListener: BrushWearView.BrushWearListener =
        object : BrushWearView.BrushWearListener {
            // Restores full opacity on the info button and replaces the prompt, then raises a
            // system notification on the brush head usage channel.
            override fun onElviVikExpired() {
                viewBinding.brushInfo.alpha = 1f
                viewBinding.prompt.setText(R.string.GOAL_REPLACE_BH)
                Notify.showNotification(
                    context,
                    NotifyChannel.Type.OS_NOTIFICATION_BRUSH_HEAD_USE,
                    R.string.GOAL_REPLACE_BH,
                    "Time to replace your brush head! Your current brush head is no longer effective"
                )
            }

            // For example, 30 sessions left gives "30" with the plural label, a dimmed button and
            // the ineffective prompt, and an expected completed count of 150.
            override fun onSessionsChanged(sessionsLeft: Int) {
                viewBinding.sessionsLeft.text = sessionsLeft.toString()
                viewBinding.bhmSessionLeftLabel.setText(
                    if (sessionsLeft == 1) R.string.BHM_SESSION_LEFT else R.string.BHM_SESSIONS_LEFT
                )
                // At zero sessions this branch is skipped, so the full-alpha button and replace
                // prompt set in onElviVikExpired are not overwritten here.
                if (sessionsLeft > 0) {
                    viewBinding.brushInfo.alpha = .5f
                    showInEffectivePrompt(viewBinding.prompt)
                }

                // Read on every callback so the comparison below uses the persisted value, not a
                // cached one.
                val completedSessions: Int = preferencesHelper.elviVikPreference.completedSessions

                // Keep the stored count of completed sessions (out of 180) in sync with the wear view
                if (completedSessions != 180 - sessionsLeft) {
                    preferencesHelper.elviVikPreference.completedSessions = 180 - sessionsLeft
                    // Runs only when the stored value actually changed, so repeated callbacks with
                    // the same count neither rewrite preferences nor report again.
                    ElviVikUtils.reportSessionsLeft(sessionsLeft, null)
                }
            }
        }

    private val viewBinding get() = requireBinding

    /**
     * Rechecks the token even after a successful re-login: with a token it opens whatever
     * createPlfMecFragment(1, null) returns, skipping a null result, and otherwise shows the
     * logged-out dialog.
     */
    private fun navigateAfterLogin() {
        if (PririrenUtils.isUserLoggedInWithToken()) {
            UiUtils.createPlfMecFragment(1, null)?.let { openFragment(it) }
        } else {
            showUserLoggedOutDialog()
        }
    }

    private fun openReplacementFragment() {
        openFragment(ReplacementFragment())
    }

    private fun bindClickListeners() {
        with(requireBinding) {
            brushInfo.setOnClickListener(::onOpenFragmentClick)
            brushReplace.setOnClickListener(::onReplacedClick)
            shBhmClose.setOnClickListener(::onCloseClick)
            shBhmBack.setOnClickListener(::onBackClick)
        }
    }

    private fun onOpenFragmentClick(view: View) {
        openReplacementFragment()
    }

    private fun onReplacedClick(view: View) {
        markElviVikReplaced()
        ToastUtils.show(activity, "BH Replaced buton")
    }

    /**
     * Close and back buttons both defer to the activity's back handling.
     */
    private fun onCloseClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    fun showInEffectivePrompt(prompt: Label) {
        prompt.setText(R.string.BHM_RED_INEFFECTIVE)
    }

    override fun bindView(rootView: View) {
        binding = SessionHistoryBinding.bind(rootView)
    }

    /**
     * Listeners and the wear listener are attached only after super has run.
     */
    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        bindClickListeners()
        viewBinding.btnShare.let { setupShareButton(it) }
        viewBinding.brushWearView.setBrushWearListener(replaceListener)
        ViewUtils.setupCloseButton(viewBinding.shBhmClose)
        ViewUtils.setupBackButton(viewBinding.shBhmBack)
    }

    /**
     * Resetting first means the new timestamp is bound onto a cleared view instead of layering
     * over the previous state.
     */
    override fun refreshWearView(elviVikChangeTimestamp: Long) {
        viewBinding.brushWearView.reset()
        bindWearView(viewBinding.brushWearView, elviVikChangeTimestamp)
    }

    override fun onReLoginComplete(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            navigateAfterLogin()
        }
    }

    /**
     * Fetching the timestamp on each resume lets a change made while this screen was hidden show
     * up when it returns.
     */
    override fun onResume() {
        super.onResume()
        bindWearView(
            viewBinding.brushWearView,
            AppServices.getBackendService(requireContext()).profile.elviVikChangeTimestamp
        )
    }

    override fun unbindView() {
        binding = null
    }

    override fun getLayoutId() = R.layout.fragment_elvivik

    override fun getPageName() = "BrushReplacementScreen"
}
