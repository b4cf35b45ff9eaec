/*
 * Progress screen with a ViewPager2 of tabbed pages built from the activity-scoped
 * RegularUseViewModel's segment items, plus an optional share label. Page changes are written into
 * segmentLiveData, and any non-null date selection moves the pager back to the first page. The
 * share label appears only when sharing is enabled, and it opens a share subscription screen for
 * the progress report. On each resume a refresh flag is consumed, and if it is set an engagement
 * event is sent.
 */
package com.philips.cdp.ohc.pririren.regular_use

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.ProgressTabsBinding
import app.subscription.share.ShareSubscriptionFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ToolbarFragment
import com.philips.cdp.ohc.pririren.utils.SharingOptionsHelper
import com.philips.cdp.ohc.pririren.utils.showView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RegularUseFragment : ToolbarFragment() {
    private var binding: ProgressTabsBinding? = null
    /**
     * Scoped to the activity, so its segment and date LiveData are shared with other users of this
     * view model in the same activity.
     */
    val viewModel: RegularUseViewModel by activityViewModel()
    private fun getBinding() = binding!!


    private fun observePreSelectedDate() {
        viewModel.dateSelectionLiveData.observe(viewLifecycleOwner) { pair ->
            if (pair != null && getBinding().progressViewPager.currentItem != 0) {
                getBinding().progressViewPager.setCurrentItem(0, false)
            }
        }
    }

    private fun setupShareButton() {
        val shareUtils = SharingOptionsHelper()
        // Returns before the label is shown or given a listener, so the label keeps its layout
        // state.
        if (!shareUtils.isSharingEnabled(requireContext())) return


        with(getBinding().lblTxtShare) {
            showView()
            setOnClickListener { onShareClicked(shareUtils, it) }
        }
    }

    override fun getTitleResId(): Int {
        return R.string.BRUS_PROGRESS
    }

    private fun onShareClicked(shareUtils: SharingOptionsHelper, it: View) {
        openProgressReport(shareUtils)
    }

    private fun setupViewPager(items: ArrayList<Pair<Int, Class<*>>>) = with(getBinding()) {
        progressViewPager.adapter = RegularUsePagerAdapter(childFragmentManager, lifecycle, items)
        // With swiping off, pages change only through tab selection or the date-selection
        // observer.
        progressViewPager.isUserInputEnabled = false
        progressViewPager.offscreenPageLimit = 1
        progressViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Every selection, whether from a tab click or from the date observer, writes the
                // page index into the shared segmentLiveData.
                viewModel.segmentLiveData.value = position
            }
        })
        TabLayoutMediator(progressTabLayout, progressViewPager) { tab, position ->
            configureTab(items, tab, position)
        }.attach()
        progressViewPager
    }

    private fun configureTab(
        items: java.util.ArrayList<Pair<Int, Class<*>>>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Each item's first value is a string resource used as the tab label; for example,
        // position 1 shows items[1].first.
        tab.text = getString(items[position].first)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.progressViewPager?.adapter = null
    }

    private fun openProgressReport(shareUtils: SharingOptionsHelper) {
        with(
            shareUtils.getSharingOptions(
                requireContext(),
                "progressReport"
            )
        ) {
            homeNavigation.openFragment(
                ShareSubscriptionFragment.newInstance("progressReport", this.code)
            )
        }
    }

    override fun bindView(view: View) {
        binding = ProgressTabsBinding.bind(view)
    }

    override fun unbindView() {
        binding = null
    }

    override fun getLayoutId(): Int = R.layout.fragment_regular_use

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        // Set up the ViewPager with the sections adapter.
        setupViewPager(viewModel.segmentItems)
        observePreSelectedDate()
        setupShareButton()
    }

    override fun onResume() {
        super.onResume()
        if (context == null) return
        trackDashboardUpdate()
    }

    private fun trackDashboardUpdate() = with(viewModel) {
        // The engagement event is sent only when consumeDataRefreshFlag returns true.
        if (consumeDataRefreshFlag()) {
            appTentiveEngage("Brushing Dashboard Updated")
        }
    }

    override fun getPageName() = "Progress"

    companion object
}
