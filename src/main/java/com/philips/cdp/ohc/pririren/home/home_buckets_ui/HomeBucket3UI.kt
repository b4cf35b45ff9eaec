/*
 * Keeps the card for homeCardType in the home card adapter in step with the view model's
 * header-card LiveData. initBucket3Card must be called to start observing, and it then asks the
 * view model to fetch insights. Each emission either removes the card, when the content has no
 * type, or builds a Bucket3CardView and adds or updates the card. The category callback given to
 * that view goes through displayCategory, which tracks the click, switches the bottom-navigation
 * tab and, for new customers, selects the content's date in the regular-use screen with a
 * priority.
 */
package com.philips.cdp.ohc.pririren.home.home_buckets_ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.home.cards.CardAdapter
import app.home.cards.bucket3CardModel
import app.models.Bucket3ContentModel
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.home.HomeAnalyticsTracker
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.home.HomeFragmentViewModel
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.RuleCategory
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.Bucket3CardView
import com.philips.cdp.ohc.pririren.main.BottomNavItems
import com.philips.cdp.ohc.pririren.main.BottomNavViewModel
import com.philips.cdp.ohc.pririren.regular_use.RegularUseViewModel
import com.philips.cdp.ohc.pririren.utils.DateTimeUtils
import java.util.Calendar

class HomeBucket3UI(
    private val homeCardType: HomeCard,
    private val viewModel: HomeFragmentViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val homeRecyclerAdapter: CardAdapter,
    private val activityViewModel: BottomNavViewModel,
    private val regularUseViewModel: RegularUseViewModel,
    private val bleActivityViewModel: BleActivityViewModel
) {

    private fun RuleCategory.getPriority(): Int {
        // Compares by type string, so SCRUBBING and RECOMMENDATION give 1, PRESSURE gives 2, and
        // any other category, such as COVERAGE, gives 0.
        return when (this.type) {
            RuleCategory.SCRUBBING.type,
            RuleCategory.RECOMMENDATION.type -> 1

            RuleCategory.PRESSURE.type -> 2

            else -> 0
        }
    }

    private fun displayCategory(category: RuleCategory, content: Bucket3ContentModel) {
        // Both uid here and timeStamp below use !!, so a null value throws; the analytics call
        // runs before any navigation.
        HomeAnalyticsTracker.trackContentClicked(content.uid!!)
        when (category) {
            // These categories switch to the brush tab and select no date.
            RuleCategory.DEFAULT, RuleCategory.NO_SESSION -> {
                activityViewModel.selectedItemLiveData.value = BottomNavItems.BRUSH
            }

            else -> {
                activityViewModel.selectedItemLiveData.value = BottomNavItems.REGULAR_USE
                if (viewModel.isNewCustomer()) {
                    val calendar = DateTimeUtils.toCalendar(Calendar.getInstance())
                    // The calendar's time is overwritten with the content's timestamp, so the
                    // selected date is the content's date, not today's.
                    calendar.timeInMillis = content.timeStamp!!
                    regularUseViewModel.selectDate(
                        calendar,
                        category.getPriority()
                    )
                }
            }
        }
    }

    fun initBucket3Card() {
        viewModel.headerCardLiveData.observe(viewLifecycleOwner, Observer { content: Bucket3ContentModel? ->
            if (viewModel.onlineStoredSessionsCount > 0 || bleActivityViewModel.pendingSession != null) {
                // The cast requires a non-null emission at this point.
                val bucket3ContentModel = content as Bucket3ContentModel
                if (bucket3ContentModel.type == null) {
                    homeRecyclerAdapter.removeCardType(homeCardType)
                } else {
                    val bucket3ContentView = Bucket3CardView(
                        bucket3ContentModel,
                        viewModel.isDartOnboardingNeeded
                    ) { ruleCategory: RuleCategory ->
                        displayCategory(ruleCategory, bucket3ContentModel)
                    }
                    homeRecyclerAdapter.addOrUpdateCard(
                        homeCardType,
                        bucket3ContentView.bucket3CardModel()
                    )
                }
            }
        })
        // Starts loading; results reach the adapter only through the observer registered above.
        viewModel.fetchBucket3Insights()
    }
}
