/*
 * Runs the reorder section of a brush-head screen on top of SmartBhmFragment, acting as the
 * DrsBhmView that a DrsBhmPresenter drives. On view creation the fragment attaches itself to the
 * presenter and listens to the parent back stack. refreshUi then asks drsViewModel and the
 * presenter for the current status. The presenter answers through the on/off/paused, sync and
 * error callbacks, which change the binding only while this fragment is the navigator's current
 * one. Progress, error, success and confirmation dialogs share one lazily built DrsDialog, closed
 * in onPause, and onDestroyView gives the presenter an empty view and removes the listener.
 */
package com.philips.cdp.ohc.pririren.bhm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondrs.DrsAvailabilityChecker
import com.philips.cdp.ohc.pririren.amazondrs.DrsBhCountDialogFragment
import com.philips.cdp.ohc.pririren.amazondrs.DrsDialog
import com.philips.cdp.ohc.pririren.amazondrs.DrsHowItWorksInfoFragment
import com.philips.cdp.ohc.pririren.amazondrs.DrsTeaserFragment
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.AmazonDrs
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsError
import com.philips.cdp.ohc.pririren.utils.NetworkUtil
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.pririren.utils.hide
import com.philips.cdp.ohc.pririren.utils.invisible
import com.philips.cdp.ohc.pririren.utils.show
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import drs.DrsBhmPresenter
import drs.DrsBhmView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker as AppFrameworkTagging

class DrsBhmFragment : SmartBhmFragment(), DrsBhmView {

    /**
     * The Lazy is kept as its own field so dismissDialogs can check isInitialized and avoid
     * building a dialog only to dismiss it.
     */
    private val drsDialogHolder: Lazy<DrsDialog> = lazy {
        DrsDialog(requireContext(), childFragmentManager)
    }
    private val drsDialog: DrsDialog by drsDialogHolder
    /**
     * The presenter lives as long as the fragment instance, across view re-creation, so its view
     * is attached in initUiOnViewCreated and swapped out in onDestroyView.
     */
    private val presenter = DrsBhmPresenter()

    /**
     * Screens are added over this one, so it is not resumed when they close; the status dropped
     * while one covered it is read again once it is on top again.
     */
    private var covered = false
    /**
     * For example, pushing the teaser fires this while the fragment is not current, so covered
     * becomes true. Popping it fires again with the fragment current and covered true, so the
     * status is read and covered goes back to false.
     */
    private val onTopAgain = FragmentManager.OnBackStackChangedListener {
        if (isFragmentActive() && covered) refreshDrsStatus()
        covered = !isFragmentActive()
    }

    /**
     * Shared by the on and paused callbacks. "On" gives the green indicator, and "Pause" gives the
     * orange one and hides reorder. Any other state string leaves the indicator as it was.
     */
    private fun showStatus(count: Int, msg: String, state: String) {
        if (!isFragmentActive()) return
        binding.run {
            subscribed.root.show()
            notSubscribed.root.findViewById<View>(R.id.drs_order_container).hide()
            showPrompt(msg)

            when (state) {
                "On" -> {
                    txtIndicator.text = getString(R.string.on_text)
                    circleIndicator.setImageResource(R.drawable.bhm_drs_green_circle_indicator)
                }
                "Pause" -> {
                    txtIndicator.text = getString(R.string.DRS_BHM_BH_PAUSE_STATE)
                    circleIndicator.setImageResource(R.drawable.bhm_drs_orange_circle_indicator)
                    btnRedorderNow.hide()
                }
            }
        }
        // The count and the listeners are set again on every status update, so a repeated callback
        // just overwrites them.
        binding.subscribed.txtCount.text = count.toString()
        bindSubscribedListeners()
    }

    private val drsViewModel: DrsBhmViewModel by viewModel()

    /**
     * invisible rather than hide keeps the indicator's space in the layout while it is blank.
     */
    private fun resetSubscribedViews() {
        if (!isFragmentActive()) return

        val binding = this.binding
        binding.btnRedorderNow.hide()
        binding.txtIndicator.invisible()
    }

    /**
     * The shop, card and product views are always hidden here. Brush replacement and shop-now are
     * also hidden when getElviVik returns null, and shop-now is hidden when DRS is already on.
     */
    private fun updateCardVisibility() {
        val binding1 = binding
        binding1.shopSmartBhButton.hide()
        binding1.cardContainer.hide()

        if (viewModel.getElviVik() == null) {
            binding1.brushReplace.hide()
            binding1.shopNowBtn.hide()
        }

        if (viewModel.getElviVik() != null && AmazonDrs.getInstance().isDrsOn) {
            binding1.shopNowBtn.hide()
        }

        binding1.productIcon.hide()
        binding1.catagoryTitle.hide()
        binding1.link.hide()
    }

    /**
     * This is false while another screen is pushed over this one, so callbacks arriving then
     * change nothing and onTopAgain refreshes later.
     */
    private fun isFragmentActive(): Boolean {
        return navigator.isCurrentFragment(DrsBhmFragment::class.java)
    }

    private fun showCountDialog() {
        // Dismissing the count dialog runs refreshUi so an edited count is loaded again.
        DrsBhCountDialogFragment().apply {
            setDismissListener { refreshUi() }
        }.showNow(childFragmentManager, null)
    }

    private fun showHowItWorks() {
        navigator.push(DrsHowItWorksInfoFragment().apply {
            arguments = Bundle().apply {
                // This flag marks the info screen as opened from this flow.
                putBoolean("bhm_flow", true)
            }
        })
    }

    private fun showTeaser() {
        navigator.push(DrsTeaserFragment())
    }

    private fun refreshIfResumed() {
        // Only open dialogs are closed; an unresumed fragment already closed them in onPause.
        if (isResumed) {
            dismissDialogs()
        }
    }

    private fun bindSubscribedListeners() {
        binding.subscribed.run {
            btnEditCount.setOnClickListener { showCountDialog() }
            btnManagePreferences.setOnClickListener {
                AppFrameworkTagging.trackAction("manageReorderPreferences")
                UiUtils.openLink(activity, AmazonDrs.getInstance().manageDrsUrl)
            }
            btnHowItWorks.setOnClickListener { showHowItWorks() }
        }
    }

    private fun showPrompt(msg: String): Label = binding.prompt.apply {
        show()
        text = msg
    }

    private fun setReorderClickListener() = binding.btnRedorderNow.run {
        show()
        setOnClickListener {
            // Connectivity is checked before reordering, so with no network the presenter reports
            // it instead of attempting the order.
            if (NetworkUtil.hasInternetConnection(context)) {
                presenter.reorder()
            } else {
                presenter.onNoNetwork()
            }
        }
    }

    private fun updateLastSync() {
        if (!isFragmentActive()) return
        // With no recorded sync the label stays hidden, as initUiOnViewCreated left it.
        SharedPreferencesHelper.getInstance(this.context).drsPreference.drsLastSync?.run {
            binding.lastUpdated.show()
            binding.lastUpdated.text = "${getString(R.string.DRS_LAST_STATUS_UPDATE)} $this"
        }
    }

    /**
     * The status is loaded when DRS is already on or available for this context; otherwise the
     * whole section is hidden.
     */
    override fun refreshUi() {
        super.refreshUi()
        // super.refreshUi() may run when not attached, and the code below needs a context and
        // the binding, which is gone once the view is destroyed while the fragment stays added.
        if (!isAdded || view == null) return
        if (AmazonDrs.getInstance().isDrsOn || DrsAvailabilityChecker.isDrsAvailable(context)) {
            drsViewModel.loadStatus()
            presenter.refreshStatus(viewModel.getElviVik())
        } else {
            binding.drsBrushSync.hide()
        }
    }

    override fun onDrsPaused(count: Int, msg: String) = showStatus(count, msg, "Pause")

    override fun onDrsOn(count: Int, msg: String) = showStatus(count, msg, "On")

    override fun onLastSyncUpdated() = updateLastSync()

    override fun onSyncFinished() {
        // The presenter is told at once, while the success dialog stays for 2000 ms and is then
        // dismissed if the fragment is still resumed.
        drsDialog.showSuccess()
        // Give the success dialog a moment before dismissing it
        runOnUiThread(::refreshIfResumed, 2000)
        presenter.onSyncCompleted()
    }

    override fun onDrsOnUpdated(count: Int, msg: String, value: Int) = showStatus(count, msg, "On")

    /**
     * When DRS is available, the not-subscribed panel shows the off indicator and an entry to the
     * teaser. Otherwise the section is hidden and the parent screen refreshes on its own.
     */
    override fun onDrsOff(msg: String) {
        if (!isFragmentActive()) return
        showPrompt(msg)
        binding.btnRedorderNow.hide()
        binding.subscribed.root.hide()

        if (DrsAvailabilityChecker.isDrsAvailable(context)) {
            binding.notSubscribed.root.show()
            binding.txtIndicator.text = getString(R.string.off_text)
            binding.circleIndicator.setImageResource(R.drawable.bhm_drs_blue_circle_indicator)
            binding.notSubscribed.root.findViewById<View>(
                R.id.drs_order_container
            ).apply { show() }.setOnClickListener { showTeaser() }
        } else {
            binding.drsBrushSync.hide()
            super.refreshUi()
        }
    }

    override fun onNetworkError() = drsDialog.showError(DrsError.NETWORK_ERROR)

    override fun onDrsPausedUpdated(count: Int, msg: String) = showStatus(count, msg, "Pause")

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        presenter.attachView(this)
        // Paired with the removal in onDestroyView, so each view registers the listener once.
        parentFragmentManager.addOnBackStackChangedListener(onTopAgain)

        binding.run {
            drsBrushSync.show()
            drsLinkText.setTextColor(requireContext().getColor(R.color.bhm_drs_link))
            // The label stays hidden until updateLastSync finds a recorded sync time.
            lastUpdated.hide()
        }
    }

    override fun dismissProgressDialog() = dismissDialogs()

    override fun getSystemBarStyle() = SystemBarStyle(
        statusBarColor = R.color.background_color,
        isStatusBarColorLight = false
    )

    override fun setReorderVisible(visible: Boolean) {
        if (!isFragmentActive()) return
        if (visible) setReorderClickListener() else binding.btnRedorderNow.hide()
    }

    override fun refreshDrsStatus() = presenter.refreshStatus(viewModel.getElviVik())

    override fun onHideDrs() = resetSubscribedViews()
    override fun onLoadCards() = updateCardVisibility()

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach this fragment from the presenter
        presenter.attachView(object : DrsBhmView {})
        parentFragmentManager.removeOnBackStackChangedListener(onTopAgain)
    }

    override fun onPause() {
        super.onPause()
        dismissDialogs()
    }

    override fun dismissDialogs() {
        super.dismissDialogs()
        // This closes the shared DrsDialog only if it was ever built, after the parent's dialogs
        // are closed.
        if (drsDialogHolder.isInitialized()) drsDialog.dismiss()
    }

    override fun onServerError() = drsDialog.showError(DrsError.SERVER_ERROR)

    override fun showProgress() {
        drsDialog.showProgress()
    }

    override fun showOrderConfirm() {
        // The order is placed only when the user confirms in the dialog, through
        // presenter.confirmOrder.
        drsDialog.showOrderConfirmation { presenter.confirmOrder() }
        AppFrameworkTagging.trackPage("DRSOrderConfirmPage")
    }
}
