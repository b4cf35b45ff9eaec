/*
 * Shows the active ElviVik held by SmartBhmViewModel: session counts, wear, the replacement prompt
 * and shop buttons, with an optional delete flow. On resume the screen either redraws from the
 * cached ElviVik or asks the view model for a session and ElviVik, then redraws or falls back to
 * observing changes. A receiver registered in onCreateView and unregistered in onDestroy reacts to
 * change broadcasts while the fragment lives. Delete mode starts in
 * onElviVikChanged(paramElviVik), and both delete paths end in deleteCallback, which opens the
 * dashboard. Views are reached through _binding, which is only valid between bindView and
 * unbindView.
 */
package com.philips.cdp.ohc.pririren.bhm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import analytics.ElviVikAnalytics
import app.binding.BrushSessionBinding
import app.elvivik.ElviVikMonitorFragment
import app.elvivik.ShElviVikMonitorFragment
import app.browser.BrowserDialogFragment
import app.services.UrlData
import app.systembar.SystemBarStyle
import apptentive.ApptentiveHelper
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.bhm.dashboard.ShBhmDashboardFragment
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.mouthgl.utils.Dread
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils
import com.philips.cdp.ohc.pririren.utils.ProfileHelper
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.loadImagePlaceholder
import com.philips.cdp.ohc.pririren.utils.makeInvisible
import com.philips.cdp.ohc.pririren.utils.showView
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.helper.PririrenConstants.BRUSH_HEAD_TYPES
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

/**
 * Open for subclasses, which can override the tongue-clean hooks, setupClickListeners and
 * refreshUi; refreshUi also checks for DartBhmFragment to hide shop views.
 */
open class SmartBhmFragment : SmartBhmBaseFragment() {

    /**
     * Koin supplies the view model, scoped to this fragment.
     */
    val viewModel: SmartBhmViewModel by viewModel()
    private var _binding: BrushSessionBinding? = null
    /**
     * Throws if read before bindView or after unbindView, which is why refreshUi checks _binding
     * itself instead.
     */
    protected val binding: BrushSessionBinding
        get() = _binding!!
    /**
     * Set to true only in onElviVikChanged(paramElviVik) and never reset here; it drives the
     * header buttons and the dashboard's deleteModeEnabled argument.
     */
    private var deleteMode = false

    private val elviVikChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A non-null result from refreshActiveElviVik means a head is active; with none, the
            // brush head use notification is cancelled.
            if(viewModel.refreshActiveElviVik() != null) {
                onElviVikChanged()
            } else {
                Notify.cancelNotification(context, NotifyChannel.Type.OS_NOTIFICATION_BRUSH_HEAD_USE)
            }
        }
    }

    /**
     * Runs the notification check and the tongue-clean hook even when paused; the UI redraw is
     * skipped then because onResume redraws anyway.
     */
    private fun onElviVikChanged() {
        showReplaceNotification()
        val modelId = viewModel.getElviVik()?.modelId
        // A missing modelId is treated like any non-tongue-clean head.
        if (modelId == null || modelId != BRUSH_HEAD_TYPES.TONGUE_CLEAN.ordinal) {
            onNotTongueClean()
        } else {
            onTongueClean()
        }
        if (isResumed) {
            refreshUi()
        }
    }

    /**
     * Empty hook for subclasses; called for every head change whose model is not TONGUE_CLEAN,
     * including a null modelId.
     */
    open fun onNotTongueClean() {

    }

    /**
     * Empty hook for subclasses, called only when the current head's modelId is the TONGUE_CLEAN
     * ordinal.
     */
    open fun onTongueClean() {

    }

    /**
     * Only a result equal to 1 counts as a completed delete. The UI work is posted to the UI
     * thread, but onElviVikDeleted runs on the callback's own thread.
     */
    private val deleteCallback = CallerDataCallback { _, result ->
        if (result != null && result as Int == 1 && activity != null) {
            runOnUiThread {
                ElviVikUtils.refreshElviVikWear(context)
                showDashboard()
            }
            // Unlike the dashboard and wear refresh, this upload is not posted to the UI thread.
            viewModel.uploadUnSyncedMomentsAndRefreshDashboard()
        }
    }

    override fun onRefreshRequested() {
        // A refresh request re-fetches the session and head rather than redrawing from cached
        // state.
        getElviVikInfo()
    }

    /**
     * Stores the chosen head in the view model and switches the header to delete mode straight
     * away.
     */
    override fun onElviVikChanged(paramElviVik: ElviVik) {
        logI("HomeNavigation", "setElviVikInfo : $paramElviVik")
        viewModel.setElviVik(paramElviVik)
        deleteMode = true
        updateDeleteButtons()
    }

    override fun onDeleteConfirmed() {
        // With no head in the view model, confirming a delete does nothing.
        viewModel.getElviVik()?.let { elviVik ->
            when (BRUSH_HEAD_TYPES.fromIndex(elviVik.modelId)) {
                // NON_RFID heads are not deleted through the container helper; their timestamp is
                // set to now, and the same deleteCallback then decides what happens next.
                BRUSH_HEAD_TYPES.NON_RFID -> ProfileHelper.updateElviVikTimestamp(
                    context,
                    System.currentTimeMillis(),
                    deleteCallback
                )

                else -> deleteElviVik()
            }
        }
    }

    private fun deleteElviVik() {
        // The network error is shown only when both checks fail; if either passes, the delete
        // request is sent.
        if (!PririrenUtils.isAppForeground() && !viewModel.isProductConfigured()) {
            showNetworkError()
        } else {
            AppServices.getTaskHandler(requireContext())
                .elviVikContainerHelper
                .deleteElviVik(
                    viewModel.getElviVik(),
                    deleteCallback,
                    requireContext().contentResolver
                )
        }
    }

    override fun bindView(rootView: View) {
        // Must run before any access to binding; unbindView clears it again.
        _binding = BrushSessionBinding.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.fragment_sh_elvivik
    override fun getPageName(): String = "my brush head"

    override fun getSystemBarStyle(): SystemBarStyle =
        SystemBarStyle(
            statusBarColor = R.color.background_color,
            isStatusBarColorLight = false,
            navigationBarColor = R.color.background_color,
            isNavigationBarColorLight = false
        )

    /**
     * Listeners and delete buttons need the binding, so they are set up only after the base class
     * has created the view.
     */
    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        setupClickListeners()
        updateDeleteButtons()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from inside the app; it
        // stays registered until onDestroy.
        ContextCompat.registerReceiver(
            requireContext(),
            elviVikChangeReceiver,
            IntentFilter("com.philips.cdp.ohc.drs.elvivik.change.action"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        logD("UIModule", "UnRegistering Brush head change receiver in BrushReplacement")
        // Unregistering happens while the context is still available, before the dialogs close and
        // super.onDestroy runs.
        requireContext().unregisterReceiver(elviVikChangeReceiver)
        dismissDialogs()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The header is shown again on every resume.
        binding.rlHeader.showView()
        // A cached head is redrawn at once; otherwise the head is fetched first, and the fetch
        // redraws later.
        if (viewModel.getElviVik() != null) {
            refreshUi()
        } else {
            getElviVikInfo()
        }
    }

    /**
     * Subclasses that override this should call super, or the share, shop, back and delete
     * listeners are lost.
     */
    protected open fun setupClickListeners() {

        setupShareButton(binding.btnShare)

        with(binding) {

            brushInfo.setOnClickListener {
                navigateToPurchase()
            }

            showAllBh.setOnClickListener {
                openDashboard()
            }

            cardContainer.setOnClickListener {
                openProductUrl()
            }

            // Back and close both go through the activity's back dispatcher, so they behave alike;
            // updateDeleteButtons decides which one is visible.
            shBhmBack.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            shBhmClose.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            brushReplace.setOnClickListener {
                onElviVikReplaced()
            }

            shopSmartBhButton.setOnClickListener {
                openShopUrl()
            }

            notSubscribed.viewProductLink.setOnClickListener {
                openShopUrl()
            }

            shopNowBtn.setOnClickListener {
                openPurchaseUrl()
            }

            shBhmDeleteBtn.setOnClickListener {
                removeElviVik()
            }
        }
    }

    override fun showUrl(urlData: UrlData) {
        // An empty URL opens the screen built by UiUtils.createPlfMecFragment(1, null), and only
        // if that returns non-null; any other URL opens in the browser dialog.
        if (urlData.url.isEmpty()) {
            val fragment = UiUtils.createPlfMecFragment(1, null)
            fragment?.let { showFragment(it) }
        } else {
            showFragment(BrowserDialogFragment.newInstance(urlData.url, 0))
        }
    }

    private fun showReplaceNotification() {
        viewModel.run {
            // Both conditions are needed: a head due for replacement does not notify when a smart
            // reorder subscription exists.
            if (isReplacementDue() && isSmartReorderNotSubscribed()) {
                Notify.showNotification(
                    context,
                    NotifyChannel.Type.OS_NOTIFICATION_BRUSH_HEAD_USE,
                    R.string.GOAL_REPLACE_BH,
                    "Time to replace your brush head! Your current brush head is no longer effective"
                )
            }
        }
    }

    private fun removeElviVik() {
        logI("ShBrushReplacementFragment ", "Delete brush head")
        // The delete itself waits for the dialog; confirming it calls onDeleteConfirmed.
        showDeleteConfirmDialog()
    }

    override fun unbindView() {
        _binding = null
    }

    override fun onDateSelected(timestamp: Long) {
        super.onDateSelected(timestamp)
        // The wear view is cleared before re-observing, so stale sessions are not shown for the
        // new date.
        binding.brushWearView.reset()
        getNonRfIdElviVikInfo()
    }

    private fun onElviVikReplaced() {
        showDialog()
        // The Apptentive event fires when the replace button is tapped, not when a replacement is
        // completed.
        ApptentiveHelper.engageEvent("BH Replaced buton")
    }

    private fun openProductUrl() {
        if (PririrenUtils.isAppForeground()) {
            // In the foreground the card opens a URL only when the head is low on sessions;
            // otherwise the tap does nothing.
            if (viewModel.isElviVikLowOnSessions())
                openUrlWithServiceId(viewModel.getElviVikTypeName())
        } else
            showNetworkError()
    }

    private fun openShopUrl() {
        if (PririrenUtils.isAppForeground()) {
            val specialEventsValues = HashMap<String, String>()
            specialEventsValues["specialEvents"] = "shopForSmartBrushHeads"
            // The analytics event is sent before the URL opens and only on the foreground path.
            ElviVikAnalytics.sendEvent(
                "sendData",
                specialEventsValues
            )
            openUrlWithServiceId(viewModel.getElviVikTypeName())
        } else
            showNetworkError()
    }

    private fun openPurchaseUrl() {
        if (PririrenUtils.isAppForeground()) {
            ElviVikAnalytics.trackElviVik(viewModel.getElviVik())
            openUrlWithServiceId(viewModel.getElviVikTypeName())
        } else
            showNetworkError()
    }

    private fun openDashboard() {
        showDashboard()
        ApptentiveHelper.engageEvent("Using RFID BH monitor and dashboard")
    }

    private fun navigateToPurchase() {
        // The monitor flag decides which of the two monitor screens opens.
        if (viewModel.isElviVikMonitorEnabled())
            showFragment(ElviVikMonitorFragment())
        else
            showFragment(ShElviVikMonitorFragment())
    }

    private fun hideDeleteButton() {
        binding.shBhmDeleteBtn.hideView()
    }

    private fun showDashboard() {
        val fragment = ShBhmDashboardFragment()
        // Outside delete mode the dashboard gets no arguments at all.
        if (deleteMode) {
            val bundle = Bundle()
            bundle.putBoolean("deleteModeEnabled", true)
            fragment.arguments = bundle
        }

        showFragment(fragment)
    }

    private fun getElviVikInfo() {
        viewModel.requestSessionAndElviVik { session, elviVik ->
            Dread.onUiThread {

                // If the fetched pair is not accepted, the screen falls back to observing head
                // changes and redraws when one arrives.
                if (viewModel.updateElviVikIfValid(
                        session,
                        elviVik
                    )
                ) {
                    refreshUi()
                } else {
                    getNonRfIdElviVikInfo()
                }
            }
        }
    }

    private fun getNonRfIdElviVikInfo() {
        // Every change the view model reports triggers a full refreshUi on the UI thread.
        viewModel.observeElviVikChange {
            Dread.onUiThread {
                refreshUi()
            }
        }
    }

    protected open fun refreshUi() {
        dismissDialogs()

        // dismissDialogs and onUiRefreshed still run when the fragment is not added or has no view;
        // only the view updates are skipped.
        if (isAdded && _binding != null) {
            // Order matters: updateSessionViews runs after updateSessionLayout and overrides label
            // visibility, updateShopButtons runs after updateWarningCard and can change shopNowBtn
            // again, and the DartBhmFragment block overrides all of them last.
            updateElviVikIcon()
            updateSessionLayout()
            updateLastUpdated()
            updateReplaceMessage()
            viewModel.syncCompletedSessions()
            hideShopWhenNoHead()
            updateBrushWear()
            updateWarningCard()
            updateShopButtons()
            updateSessionViews()

            if (this is DartBhmFragment) {
                with(binding) {
                    shopNowBtn.hideView()
                    shopSmartBhButton.hideView()
                    cardContainer.hideView()
                }
            }
        }
        // Always runs, even when view updates were skipped.
        viewModel.onUiRefreshed()
    }

    private fun updateElviVikIcon() {
        if (viewModel.getElviVik() == null) {
            // With no head, the icon is cleared and the title becomes the non-smart text.
            binding.elviVikIcon.setImageResource(0)
            binding.shBhmTitle.setText(R.string.BRUS_NON_SMART)
            return
        }

        if (!isAdded) return

        // If the head's info is missing, title and icon keep whatever they showed before.
        val nebraskaModel = viewModel.elviVikInfo ?: return

        binding.shBhmTitle.text = getString(nebraskaModel.elviVikNameId)

        val imageId = nebraskaModel.image

        // The icon shows only for RFID heads with a positive drawable id; otherwise it is made
        // invisible.
        if (viewModel.isRfidElviVik() && imageId > 0) {
            binding.elviVikIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), imageId)
            )
            binding.elviVikIcon.showView()
        } else {
            binding.elviVikIcon.makeInvisible()
        }
    }

    private fun updateSessionLayout(): BrushSessionBinding {
        val localBinding = binding
        val isRfid = viewModel.isRfidElviVik()
        val bh = viewModel.getElviVik()
        // RFID and non-RFID heads each have their own layout and label pair, and exactly one
        // layout is visible.
        if (isRfid) {
            localBinding.nonRfSessionLayout.hideView()
            localBinding.rfSessionLayout.showView()

            updateSessionCount(
                localBinding.sessionsLeft,
                localBinding.bhmSessionLeftLabel,
                bh?.sessionLeftCount
            )
        } else {
            localBinding.nonRfSessionLayout.showView()
            localBinding.rfSessionLayout.hideView()

            updateSessionCount(
                localBinding.nonRfSessionsLeft,
                localBinding.nonSmartSessionLeftLabel,
                bh?.sessionLeftCount
            )
        }
        return localBinding
    }

    private fun updateSessionCount(
        sessionsLeft: Label,
        sessionCount: Label,
        sessionLeftCount: Int?
    ) {
        // A null count leaves both labels unchanged, including their visibility.
        sessionLeftCount?.let {
            val count = it.toInt()
            sessionsLeft.showView()
            sessionCount.showView()
            // The first label gets the word and the second the number: a count of 1 uses
            // BHM_SESSION_LEFT, while 0 or 5 use BHM_SESSIONS_LEFT.
            if (count == 1) {
                sessionsLeft.setText(R.string.BHM_SESSION_LEFT)
            } else {
                sessionsLeft.setText(R.string.BHM_SESSIONS_LEFT)
            }

            sessionCount.text = String.format(it.toString())
        }
    }

    private fun updateReplaceMessage() {
        // Priority order: no head gives the attach prompt, then a due replacement gives the
        // replace prompt, and otherwise the effective-session message shows.
        if (viewModel.getElviVik() == null) {
            binding.prompt.setText(R.string.BHM_RFID_ATTACH_MSG)
        } else if (viewModel.isReplacementDue()) {
            binding.prompt.setText(R.string.GOAL_REPLACE_BH)
        } else {
            binding.prompt.setText(R.string.DART_BHM_EFFECTIVE_SESSION_MSG)
        }
    }

    private fun hideShopWhenNoHead() {
        // Acts only when no head is present; with a head, visibility is left to the later update
        // steps.
        binding.takeIf { viewModel.getElviVik() == null }?.apply {
            shopNowBtn.applyVisibility(View.GONE)
            cardContainer.hideView()
        }
    }


    private fun updateBrushWear() {
        binding.brushWearView.setElviVik(viewModel.getElviVik())
        // setElviVik runs for every head, including null, but wear setup is skipped when there
        // is no head or the head is TONGUE_CLEAN.
        viewModel.getElviVik()?.takeIf {
            BRUSH_HEAD_TYPES.fromIndex(it.modelId) != PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN
        }?.let {
            // The pair's first and second values become the range bounds passed with the head's
            // serial number.
            val wearData = viewModel.getElviVikTimeRange()
            loadSessionsInRange(
                binding.brushWearView,
                it.serialNumber,
                wearData.first,
                wearData.second
            )
        }
    }

    private fun updateLastUpdated() {
        // Produces one string: the localized "last updated" label, a space, then the formatted
        // connect time.
        val updated = viewModel.formatLastConnectTime()
        val lastUpdated: String =
            getString(R.string.BRUS_BH_LAST_UPDATED) + " " + updated

        binding.lastUpdated.text = lastUpdated
    }

    private fun updateWarningCard() {
        val localBinding = binding
        // A head low on sessions swaps the shop button for the warning card; both still go through
        // applyVisibility, so the card can stay hidden.
        if (viewModel.isElviVikLowOnSessions()) {
            localBinding.cardContainer.applyVisibility(View.VISIBLE)
            localBinding.warnIcon.showView()
            localBinding.shopNowBtn.applyVisibility(View.GONE)

            localBinding.productIcon.loadImagePlaceholder(
                requireContext(),
                R.drawable.bh_monitor_06_warning_bh_monitor_img_card_exclamation_00
            )
            localBinding.catagoryTitle.text = getText(R.string.BHM_ORDER_BH_WARNING)
            localBinding.link.text = getText(R.string.ONBG_BUY_NOW_ARROW)
        } else {
            localBinding.warnIcon.hideView()
            // The warning card is not hidden on this branch; it keeps its previous visibility.
            localBinding.shopNowBtn.applyVisibility(View.VISIBLE)
        }
    }

    private fun updateShopButtons() {
        val localBinding = binding

        // The checks run in order, so a due replacement takes priority over the smart and
        // non-smart cases; when none match, nothing changes.
        if (viewModel.isElviVikMonitorEnabled()) {
            when {
                viewModel.isReplacementDue() -> {
                    localBinding.brushReplace.showView()
                    localBinding.shopNowBtn.applyVisibility(View.VISIBLE)
                }

                viewModel.isSmartElviVik() -> {
                    localBinding.brushReplace.hideView()
                    localBinding.shopSmartBhButton.applyVisibility(View.GONE)
                    localBinding.shopNowBtn.applyVisibility(View.GONE)
                }

                viewModel.isNonSmartElviVik() -> {
                    localBinding.brushReplace.showView()
                    localBinding.shopSmartBhButton.applyVisibility(View.VISIBLE)
                    localBinding.shopNowBtn.applyVisibility(View.GONE)
                }
            }
        } else {
            // With the monitor disabled, the replace and smart-shop buttons are hidden directly,
            // not through applyVisibility.
            localBinding.brushReplace.hideView()
            localBinding.shopSmartBhButton.hideView()
        }
    }

    private fun updateSessionViews() {
        // Skipped when there is no head, leaving the state set by updateSessionLayout.
        if (viewModel.getElviVik() == null) return

        with(binding) {
            if (viewModel.isReplacementDue()) {
                if (viewModel.isRfidElviVik()) rfSessionLayout.showView()
                // Dim the brush head icon while a replacement is due
                elviVikIcon.imageAlpha = 127f.roundToInt()
                bhmSessionLeftLabel.hideView()
                sessionsLeft.hideView()
                imgReplaceicon.showView()
                cardContainer.hideView()
                // While a replacement is due the warning card is hidden and the shop button
                // switches to the buy-now text.
                shopNowBtn.setText(R.string.ONBG_DFU_BUY_NOW)
            } else {
                // 255 restores the icon to fully opaque.
                elviVikIcon.imageAlpha = 255
                bhmSessionLeftLabel.showView()
                sessionsLeft.showView()
                imgReplaceicon.hideView()
                shopNowBtn.setText(R.string.SHOP_NOW)
            }
        }
    }

    // Shop views stay hidden in demo mode, and are not shown when the shop is unavailable
    private fun View.applyVisibility(state: Int) {
        when {
            // Product configured hides the view whatever state is asked for.
            viewModel.isProductConfigured() -> {
                hideView()
            }

            // A disallowed replacement blocks only VISIBLE: a GONE request still passes through to
            // the else branch and is applied.
            !viewModel.isReplacementAllowed() && state == View.VISIBLE -> {
                hideView()
            }

            else -> {
                visibility = state
            }
        }
    }

    private fun updateDeleteButtons() {
        with(binding) {
            // Delete mode shows the delete and close buttons and makes back invisible; normal mode
            // does the reverse.
            if (deleteMode) {
                shBhmDeleteBtn.showView()
                shBhmBack.makeInvisible()
                shBhmClose.showView()
            } else {
                shBhmDeleteBtn.makeInvisible()
                shBhmBack.showView()
                shBhmClose.makeInvisible()
            }

            val elviVik = viewModel.getElviVik()

            // NON_RFID heads never show the delete button, even in delete mode, because this runs
            // after the mode switch.
            if (elviVik != null && elviVik.modelId == BRUSH_HEAD_TYPES.NON_RFID.ordinal) {
                hideDeleteButton()
            }
        }
    }

    companion object
}
