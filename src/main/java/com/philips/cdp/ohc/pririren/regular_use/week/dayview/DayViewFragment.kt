/*
 * Shows the sessions recorded on one day as a list. A date chosen in the parent week fragment's
 * view model makes DayViewModel fetch that day's sessions. Its loading flag drives the progress
 * bar, and its session list fills the adapter. An activity-scoped view model supplies refresh
 * requests and a one-shot pending selection, which is applied to the first session and then
 * cleared.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.dayview

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DayRecyclerBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ToolbarFragment
import com.philips.cdp.ohc.pririren.regular_use.RegularUseViewModel
import com.philips.cdp.ohc.pririren.regular_use.week.WeekParentViewModel
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.showView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.view.View

class DayViewFragment : ToolbarFragment() {
    private var binding: DayRecyclerBinding? = null
    private var adapter: DayViewAdapter? = null
    private val dayViewModel: DayViewModel by viewModel()

    private val regularUseViewModel: RegularUseViewModel by activityViewModel()

    // Shared with the parent week fragment, so it is resolved against that fragment's store and scope
    private val weekParentViewModel: WeekParentViewModel by lazy {
        requireParentFragment().getViewModel<WeekParentViewModel>()
    }


    override fun bindView(rootView: View) {
        binding = DayRecyclerBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun getPageName(): String? = null

    override fun getLayoutId(): Int = R.layout.fragment_day_view

    override fun getTitleResId(): Int? = null

    /**
     * setupRecyclerView runs before the observers because their callbacks call adapter!!. LiveData
     * can deliver a stored value as soon as an observer is attached, so a null adapter at that
     * point would throw.
     */
    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        setupRecyclerView()
        attachLoadingObserver()
        attachDataObserver()
        attachDateChangeObserver()
        attachRegularUseObserver()
    }

    private fun attachLoadingObserver() {
        dayViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                requireBinding().progressBar.showView()
            } else {
                requireBinding().progressBar.hideView()
            }
        }
    }

    private fun attachDataObserver() {
        dayViewModel.sessions.observe(viewLifecycleOwner) { sessions ->
            // Restores a pending selection on the first item, then consumes it
            if (regularUseViewModel.dateSelectionLiveData.value != null) {
                // The pending selection is applied only when the first session has a coverage
                // report; the pair's second value becomes that item's selected position.
                if (sessions.isNotEmpty() && sessions[0].coverageReport != null) {
                    sessions[0].selectedPosition = regularUseViewModel.dateSelectionLiveData.value!!.second
                }
            }
            // The pending selection is cleared on every emission, even when nothing was applied.
            // An empty list therefore discards it.
            regularUseViewModel.dateSelectionLiveData.value = null
            adapter!!.setItems(sessions)
        }
    }

    private fun attachRegularUseObserver() {
        regularUseViewModel.refreshLiveData.observe(viewLifecycleOwner) { refresh: Boolean ->
            if (refresh && isAdded) {
                // With no selected date nothing is fetched, but the flag below is still reset.
                if (weekParentViewModel.selectedDate.value != null) {
                    adapter?.clear()
                    dayViewModel.fetchSessions(weekParentViewModel.selectedDate.value!!)
                }
                // Resetting the flag stops LiveData from redelivering true to a later observer,
                // such as a recreated view, which would trigger a duplicate fetch.
                regularUseViewModel.setRefresh(false)
            }
        }
    }

    private fun attachDateChangeObserver() {
        weekParentViewModel.selectedDate.observe(viewLifecycleOwner) { selectedDate ->
            adapter!!.clear()
            selectedDate?.let {
                dayViewModel.fetchSessions(it)
            }
        }
    }

    private fun setupRecyclerView() {
        val recyclerView: DayRecyclerBinding = requireBinding()
        val mLayoutManager = LinearLayoutManager(requireContext())

        val dayViewRecyclerView = recyclerView.dayRecyclerView
        dayViewRecyclerView.setHasFixedSize(true)
        dayViewRecyclerView.setItemViewCacheSize(3)
        adapter = DayViewAdapter()
        dayViewRecyclerView.adapter = adapter
        dayViewRecyclerView.layoutManager = mLayoutManager
    }

    private fun requireBinding(): DayRecyclerBinding {
        // This throws if it is called before bindView or after unbindView has cleared the binding.
        return binding!!
    }

    companion object
}
