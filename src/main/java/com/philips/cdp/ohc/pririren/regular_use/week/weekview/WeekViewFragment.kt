/*
 * Shows one week of sessions in a list and reloads it whenever the shared week selection changes,
 * the activity-level refresh flag turns true, or a content sync completes. Each reload goes
 * through fetchData: the week view model loads sessions for the week's start and end, the parent
 * view model gets the result, and the adapter's items are replaced on the UI thread. After the
 * items are replaced, the last-active brush-head info is reloaded so its observer can update the
 * new list. Tapping an entry of type WeeklyElviVikModel opens a screen built through
 * DeepLinkHandler.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ToolbarFragment
import com.philips.cdp.ohc.pririren.bhm.BhmFragmentResolver
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.regular_use.RegularUseViewModel
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateHeaderModel
import com.philips.cdp.ohc.pririren.regular_use.week.WeekParentViewModel
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.LastActiveBHInfoViewModel
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeeklyElviVikModel
import app.binding.WeeklyBinding
import deeplink.DeepLinkHandler
import eventbus.EventBusResponse
import eventbus.postSticky
import eventbus.removeStickyEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WeekViewFragment : ToolbarFragment() {
    private val weekViewModel: WeekViewModel by viewModel()
    private var _binding: WeeklyBinding? = null
    private var weekViewAdapter: WeekRecyclerAdapter? = null
    private val parentVm: RegularUseViewModel by activityViewModel()
    private val lastActiveBHInfoViewModel: LastActiveBHInfoViewModel by activityViewModel()

    // Owned by the parent fragment, so the selected week is shared with it
    private val weekParentViewModel: WeekParentViewModel by lazy {
        requireParentFragment().viewModel<WeekParentViewModel>().value
    }

    companion object {}

    private fun attachDataRefreshListener() {
        // The flag is set back to false after the fetch, so one true value gives one reload and is
        // not handled again when the observer is re-attached.
        parentVm.refreshLiveData.observe(viewLifecycleOwner) { shouldRefresh ->
            if (shouldRefresh) {
                logI("WeekViewFragment", "selected week:" + weekParentViewModel.selectedHeader.value)
                fetchData(weekParentViewModel.selectedHeader.value)
                parentVm.setRefresh(false)
            }
        }

        weekViewModel.donutsLiveData.observe(viewLifecycleOwner) { donutsWithInsights ->
            logI("WeekViewFragment", "insightMessage observe received")
            // Each map value is a triple, and only its third and second parts are passed to the
            // adapter, in that order.
            donutsWithInsights.forEach { entry ->
                val message = entry.value
                weekViewAdapter?.updateDonutMessage(message.third, message.second)
            }
        }
        lastActiveBHInfoViewModel.lastActiveElviVikInfo.observe(viewLifecycleOwner) { model ->
            weekViewAdapter?.updateElviVikModel(model)
            // The brush-head notification is cancelled only when at least one session is left. A
            // count of zero or less leaves it in place.
            if (model.elviVikSessionCountLeft>0) {
                Notify.cancelNotification(context, NotifyChannel.Type.OS_NOTIFICATION_BRUSH_HEAD_USE)
            }
        }
    }

    private fun fetchData(selectedWeek: DateHeaderModel?) {
        // With no week selected, nothing is loaded and the current list stays as it is.
        if (selectedWeek == null) {
            return
        }
        // The UI work inside onSuccess goes through runOnUiThread, but the parent view model is
        // updated directly in the callback. If the activity is gone, the parent is still updated
        // and the adapter is not.
        weekViewModel.getData(selectedWeek.start, selectedWeek.end, onSuccess = { list ->
            parentVm.updateWeekSessions(list,selectedWeek.end)
            activity?.runOnUiThread {
                logI("WeekViewFragment", "fetchData updateList")
                weekViewAdapter?.replaceItems(list)
                // Reloaded after replaceItems so that updateElviVik is applied to the new item
                // list.
                lastActiveBHInfoViewModel.loadElviVikInfo()
            }
        })
    }

    override fun getTitleResId(): Int? {
        return null
    }

    /**
     * This throws if it is read before bindView or after unbindView.
     */
    private val binding: WeeklyBinding get() = _binding!!

    override fun bindView(rootView: View) {
        _binding = WeeklyBinding.bind(rootView)
    }

    override fun getPageName(): String? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_week_view
    }

    private fun initRecyclerView() {
        // Taps on other model types do nothing.
        weekViewAdapter = WeekRecyclerAdapter() { model ->
            if (model is WeeklyElviVikModel) {
                val countryBasedProductDetails = weekViewModel.productConfig.getProductDetails()
                val dartSettings = countryBasedProductDetails?.dartSettings
                // This is false when the product details or dart settings are null, or when the
                // model number is not among the settings keys.
                val isProductSupported: Boolean =
                    dartSettings?.keys?.contains(weekViewModel.getModelNumber()) ?: false
                val bundle = Bundle()
                bundle.putBoolean(
                    "product_config",
                    countryBasedProductDetails?.doesCountrySupportDart() ?: false
                )
                bundle.putBoolean(
                    "handle_model_number",
                    isProductSupported
                )
                val fragment = DeepLinkHandler.createFragment(
                    requireContext(),
                    BhmFragmentResolver::class.java.name,
                    bundle
                )
                // Nothing happens if the deep-link handler returns no fragment.
                if (fragment != null) {
                    homeNavigation.navigateTo(fragment)
                }
            }
        }
        val myList = binding.weeklyList
        myList.layoutManager = LinearLayoutManager(requireContext())
        myList.adapter = weekViewAdapter
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        // The adapter is created first so that the observers below, which may fire as soon as they
        // are attached, have a list to update.
        initRecyclerView()
        weekParentViewModel.selectedHeader.observe(viewLifecycleOwner) { selectedWeek ->
            logI("WeekViewFragment", "selectedWeek observe received")
            fetchData(selectedWeek)
        }
        attachDataRefreshListener()

    }

    override fun unbindView() {
        _binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(response: EventBusResponse) {
        // All other event keys are ignored.
        if (response.key == EventBusKey.CONTENTFUL_SYNC_COMPLETE) {
            logI("WeekViewFragment", "EventBusKey.CONTENTFUL_SYNC_COMPLETE")
            fetchData(weekParentViewModel.selectedHeader.value)

        }
    }

    override fun onStart() {
        super.onStart()
        // This is paired with removeStickyEvent in onStop.
        postSticky()
    }

    override fun onStop() {
        super.onStop()
        removeStickyEvent()
    }


}
