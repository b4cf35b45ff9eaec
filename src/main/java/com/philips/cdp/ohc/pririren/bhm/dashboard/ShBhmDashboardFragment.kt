/*
 * Shows the brush head dashboard: a last-connected line, a title bar and a list of primary and
 * secondary brush heads. Loads start through DashboardViewModel.startElviVikUpdates with this
 * fragment as the listener. Results return through onBrushHeadsLoaded and are rendered into
 * ElviVikDashboardAdapter. Requests from view creation, change broadcasts and onResume all go
 * through requestElviVikUpdate, where updateInProgress and updatePending keep one load running and
 * fold extra requests into a single follow-up.
 */
package com.philips.cdp.ohc.pririren.bhm.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LastConnectedBinding
import app.browser.BrowserDialogFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import dialogs.BhmDialogs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.services.UrlData

/**
 * Dashboard listing the current brush heads (in-use and secondary) with delete support.
 */
class ShBhmDashboardFragment : BhmBaseFragment(), ElviVikListener, ElviVikUpdateListener {

    /**
     * Set while a load is outstanding. It is cleared only in onBrushHeadsLoaded, whether or not
     * the result is rendered.
     */
    private var updateInProgress = false

    /**
     * Set when a request arrives during a load, or when a result is dropped because the fragment
     * is not resumed and visible. It triggers one more load after rendering or in onResume.
     */
    private var updatePending = false

    /**
     * Read from the deleteModeEnabled argument in onCreate. While it is true, back is handled by
     * homeNavigation, and adding a brush head clears it.
     */
    private var deleteModeEnabled = false

    /**
     * Created on the first render and reused afterwards, so later loads only replace its lists.
     */
    private var adapter: ElviVikDashboardAdapter? = null

    private val dashboardViewModel: DashboardViewModel by viewModel()

    private val homeNavigation: HomeNavigation by inject()

    /**
     * Every brush head change broadcast requests a reload, and requestElviVikUpdate coalesces
     * these requests.
     */
    private val elviVikReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                logD(UI_MODULE, "OnReceive Brush Head change invoked")
                requestElviVikUpdate()
            }
        }

    private var binding: LastConnectedBinding? = null

    /**
     * Valid only between bindView and unbindView. Reading it outside that window throws.
     */
    private val requireBinding get() = binding!!

    override fun getPageName(): String = "my brush heads"

    override fun getLayoutId(): Int = R.layout.bh_dashboard_layout

    override fun bindView(rootView: View) {
        binding = LastConnectedBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun initUiOnViewCreated() {
        // Starts the first load before the view is filled in. The result arrives later through
        // onBrushHeadsLoaded.
        requestElviVikUpdate()

        val lastConnectedTime = dashboardViewModel.getLastConnectedText()
        // With no cached device the text is null and the line is hidden. Otherwise the line shows
        // the BRUS_BH_LAST_UPDATED string, a space, then the date and time.
        if (lastConnectedTime == null) {
            ViewUtils.hideView(requireBinding.lastConnected)
        } else {
            val lastConnectedText =
                getString(R.string.BRUS_BH_LAST_UPDATED) + " " + lastConnectedTime
            ViewUtils.showView(requireBinding.lastConnected)
            requireBinding.lastConnected.text = lastConnectedText
        }

        // The receiver is registered as not exported, so other apps cannot deliver this action to
        // it.
        ContextCompat.registerReceiver(
            requireContext(),
            elviVikReceiver,
            IntentFilter(
                "com.philips.cdp.ohc.drs.elvivik.change.action",
            ),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        requireBinding.titleBar.apply {
            backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            titleView.setText(R.string.BRUS_MY_HEADS)
        }
    }

    /**
     * This method is to update the UI with newly added BH information
     */
    fun requestElviVikUpdate() {
        // Example: a broadcast arriving during a load only sets updatePending, so three such
        // broadcasts still lead to a single follow-up load.
        if (updateInProgress) {
            updatePending = true
            logI(TAG_SH_BRUSH_DASHBOARD, " >>>>> Under process.. request discarded")
            return
        }
        logI(TAG_SH_BRUSH_DASHBOARD, " >>>>> getUpdatedBhList")
        updatePending = false
        // Set before starting, so any request that arrives before the result is coalesced.
        updateInProgress = true
        dashboardViewModel.startElviVikUpdates(this)
    }

    /**
     * This method is to invoke the UI update operation
     * @param primaryBrushHeads Primary brush heads
     * @param secondaryBrushHeads Secondary brush heads
     */
    private fun renderBrushHeads(
        primaryBrushHeads: ArrayList<ElviVik>?,
        secondaryBrushHeads: ArrayList<ElviVik>?,
    ) {
        requireBinding.recyclerView.layoutManager =
            LinearLayoutManager(context)
        if (adapter == null) {
            adapter =
                ElviVikDashboardAdapter(
                    this,
                    dashboardViewModel,
                )
        }
        requireBinding.recyclerView.adapter = adapter
        requireBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        adapter?.setBrushHeads(primaryBrushHeads, secondaryBrushHeads)
    }

    override fun onElviVikAdded(elviVik: ElviVik) {
        // The chosen brush head goes into the activity-scoped view model before leaving, so the
        // choice outlives this fragment.
        selectElviVik(elviVik)
        deleteModeEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onElviVikRemoved(elviVik: ElviVik) {
        logD(
            UI_MODULE,
            "Shop now button pressed BH Model ID : ${elviVik.modelId}",
        )
        // When checkAppForeground reports false, a network error dialog is shown instead of
        // opening a page.
        if (!PririrenUtils.checkAppForeground(requireContext())) {
            val bhmDialogs by lazy { BhmDialogs(requireContext(), childFragmentManager) }
            bhmDialogs.showNetworkErrorDialog()
        } else {
            // Both the model id and the ring id feed the service lookup.
            val serviceId =
                PririrenConstants.BRUSH_HEAD_TYPES.resolveDiscoveryName(elviVik.modelId, elviVik.ringId)
            openUrlWithServiceId(serviceId)
        }
    }

    override fun showUrl(urlData: UrlData) {
        // An empty URL opens the fragment from createPlfMecFragment instead of the browser. A null
        // from that call throws here.
        if (urlData.url.isEmpty()) {
            val fragment = UiUtils.createPlfMecFragment(1, null)
            homeNavigation.showFragment(fragment!!)
        } else {
            homeNavigation.showFragment(
                BrowserDialogFragment.newInstance(urlData.url, 0),
            )
        }
    }

    override fun onBrushHeadsLoaded(
        primaryBrushHeads: ArrayList<ElviVik>?,
        secondaryBrushHeads: ArrayList<ElviVik>?,
    ) {
        // Without an attached activity the result is ignored and both flags are left as they are.
        if (activity == null) return

        // Rendering and the flag updates are posted to the UI thread, where the receiver and
        // lifecycle callers of requestElviVikUpdate also run.
        requireActivity().runOnUiThread {
            // Only rendered while resumed and visible. Otherwise the result is dropped and a
            // reload is left pending for onResume.
            if (isResumed && isVisible) {
                renderBrushHeads(primaryBrushHeads, secondaryBrushHeads)
                // Cleared after rendering and before the pending check, so the follow-up request
                // is not itself deferred.
                updateInProgress = false

                if (updatePending) {
                    logI(TAG_SH_BRUSH_DASHBOARD, " >>>>> process next request")
                    requestElviVikUpdate()
                }
            } else {
                updateInProgress = false
                updatePending = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Picks up a result that was dropped while hidden, or a request left pending, unless a
        // load is still running.
        if (updatePending && !updateInProgress) {
            requestElviVikUpdate()
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as consumed.
        return if (deleteModeEnabled) {
            homeNavigation.navigateBack()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            deleteModeEnabled =
                requireArguments().getBoolean(
                    "deleteModeEnabled",
                )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logI(UI_MODULE, "UnRegistering Brush head change receiver in DashBoard")
        requireContext().unregisterReceiver(elviVikReceiver)
    }

    companion object {
        private const val TAG_SH_BRUSH_DASHBOARD = "ShElviVikDashBoard"
        private const val UI_MODULE = "UIModule"
    }
}
