/*
 * Manages the bucket-4 slot of the home list, driven by three LiveData streams from the view
 * model: a default chevron card, a donuts card and a PelveRix card. A content stream with a
 * non-empty title removes the default card, fetches session data and then inserts its card. An
 * empty title removes that card and may restore the default card. After each change,
 * refreshCardPositions decides which of the inserted bucket-4 cards is visible. init must be
 * called to attach the observers and start the insights fetch.
 */
package com.philips.cdp.ohc.pririren.home.home_buckets_ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.home.cards.CardAdapter
import app.home.cards.bucket4ChevronCardModel
import app.home.cards.bucket4DonutsCardModel
import app.home.cards.bucket4PelveRixCardModel
import app.models.Bucket4ContentModel
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.Bucket4ExpandedFragment
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.home.HomeFragmentViewModel
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.Bucket4DonutsCardView
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.BucketCardView
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.PelveRixCardView
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.NoSyncCardView
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.DonutType
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import util.calendar.subtractDays
import java.util.Calendar
import java.util.Date

class HomeBucket4UI(
    private val bucket4CardTypeList: List<HomeCard>,
    private val viewModel: HomeFragmentViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val homeRecyclerAdapter: CardAdapter,
    private val homeNavigation: HomeNavigation
) {
    /**
     * Views of the bucket-4 cards currently in the adapter, keyed by card type; refreshCard can
     * only toggle cards found here, so every adapter add or remove also updates this map.
     */
    private val cardViews = HashMap<HomeCard, BucketCardView>()

    /**
     * Throws IndexOutOfBoundsException if no card has this name, so the list must hold
     * "bucket4Default", "bucket4ContentDonut" and "bucket4PelveRix".
     */
    private fun findCardByName(cardName: String): HomeCard = bucket4CardTypeList.filter {
        it.name == cardName
    }[0]

    /**
     * On each emission the default card is re-checked for whether it should appear, and then
     * visibility is applied again to all bucket-4 cards.
     */
    private fun initDefaultCard() = viewModel.defaultCardLiveData.observe(
        viewLifecycleOwner
    ) {
        refreshDefaultCard()
        refreshCardPositions()
    }

    private fun initDonutsCard() {
        val b4CardDonut = findCardByName("bucket4ContentDonut")
        // A blank title removes the donuts card; otherwise the default card gives way to a freshly
        // built donuts card.
        viewModel.donutCardLiveData.observe(
            viewLifecycleOwner
        ) { bucketModel ->
            if (!removeIfEmpty(bucketModel, b4CardDonut)) {
                showDonutsCard(b4CardDonut, bucketModel)
            }
        }
    }

    private fun initPelveRixCard() {
        // The PelveRix card is stored under the card named "bucket4MouthMap".
        val b4CardPelveRix = findCardByName("bucket4MouthMap")
        viewModel.otherCardLiveData.observe(
            viewLifecycleOwner
        ) { bucketModel ->
            if (!removeIfEmpty(bucketModel, b4CardPelveRix)) {
                showPelveRixCard(b4CardPelveRix, bucketModel)
            }
        }
    }

    private fun removeDefaultCard() {
        val defaultCard = findCardByName("bucket4Default")
        homeRecyclerAdapter.removeCardType(defaultCard)
        cardViews.remove(defaultCard)
    }

    private fun addDefaultCard(defaultCard: HomeCard) {
        // The !! relies on refreshDefaultCard calling this only after it has seen a non-empty
        // title, which implies a non-null model.
        val bucketModel = viewModel.defaultCardLiveData.value!!
        NoSyncCardView(bucketModel).let {
            homeRecyclerAdapter.addOrUpdateCard(defaultCard, it.bucket4ChevronCardModel())
            cardViews[defaultCard] = it
        }
    }

    private fun refreshDefaultCard() {
        val bucketModel = viewModel.defaultCardLiveData.value
        // A null model or a blank title leaves the list unchanged; the default card is added only
        // when no bucket-4 card is in the adapter, so it only fills an empty slot.
        if (!bucketModel?.title.isNullOrEmpty()) {
            if (homeRecyclerAdapter.getTypesWithIndex(bucket4CardTypeList).isEmpty()) {
                addDefaultCard(findCardByName("bucket4Default"))
            }
        }
    }

    private fun removeIfEmpty(bucketModel: Bucket4ContentModel, card: HomeCard): Boolean {
        // Returns true after removing, so the caller skips building the card; refreshDefaultCard
        // then restores the default card if this was the last bucket-4 card.
        if (bucketModel.title.isNullOrEmpty()) {
            homeRecyclerAdapter.removeCardType(card)
            cardViews.remove(card)
            refreshDefaultCard()
            refreshCardPositions()
            return true
        }
        return false
    }

    private fun showDonutsCard(card: HomeCard, bucketModel: Bucket4ContentModel) {
        // The default card is dropped before the asynchronous fetch, so the slot can stay empty
        // until the callback inserts the donuts card.
        removeDefaultCard()
        val calendar = WeekDateHelper.toCalendar(Calendar.getInstance())
        // The end date is taken before the seven-day shift, so the range stops at today. The start
        // is the first day of the week containing the date seven days back; for example, if weeks
        // start on Monday and today is Wednesday, the range runs from last Monday to today.
        val calendarDate = calendar.time
        val previousWeek = calendar.subtractDays(7)
        val endDate = previousWeek.time
        val startWeekDate = WeekDateHelper.getWeekRange(endDate).first

        val types = listOf(DonutType.TIME, DonutType.FREQUENCY)
        viewModel.fetchWeekSessions(startWeekDate, calendarDate, types) {
            val cardView = Bucket4DonutsCardView(it, bucketModel) { data, insightData ->
                homeNavigation.navigateTo(
                    Bucket4ExpandedFragment.createDonutsFragment(data, insightData)
                )
            }
            homeRecyclerAdapter.addOrUpdateCard(card, cardView.bucket4DonutsCardModel())
            cardViews[card] = cardView
            // Visibility is recomputed after inserting, because this card may now sit alongside
            // another bucket-4 card.
            refreshCardPositions()
        }
    }

    private fun showPelveRixCard(card: HomeCard, bucketModel: Bucket4ContentModel) {
        removeDefaultCard()
        val calendar = WeekDateHelper.toCalendar(Calendar.getInstance())
        val endDate = calendar.time
        val startWeekDate = WeekDateHelper.getWeekRange(endDate).first

        // There are two nested fetches: the week query yields a value that is used as epoch
        // milliseconds for Date, and the sessions of that day build the card.
        viewModel.fetchSessionsForWeek(startWeekDate, endDate) {
            val sessionId = it
            viewModel.fetchSessionsForDay(Date(sessionId)) {
                // The bucketModel parameter of the click callback shadows the outer one and is the
                // value passed to the expanded fragment.
                val cardView = PelveRixCardView(
                    it,
                    bucketModel,
                    viewModel.isDartOnboardingNeeded
                ) { data, bucketModel, isCompletedPelveRix ->
                    homeNavigation.navigateTo(
                        Bucket4ExpandedFragment.createDynamicStreamingFragment(data, bucketModel, isCompletedPelveRix)
                    )
                }
                homeRecyclerAdapter.addOrUpdateCard(card, cardView.bucket4PelveRixCardModel())
                cardViews[card] = cardView
                refreshCardPositions()
            }
        }
    }

    // Only the first bucket-4 card in the list stays visible; the others are hidden.
    private fun refreshCardPositions() {
        val types = homeRecyclerAdapter.getTypesWithIndex(bucket4CardTypeList)
        // getTypesWithIndex returns pairs of card type and adapter position; the position is
        // needed so notifyItemChanged can target the right row.
        types.indices.forEach {
            if (it == 0) refreshCard(types[it], View.VISIBLE)
            else refreshCard(types[it], View.GONE)
        }
    }

    private fun refreshCard(cardWithIndex: Pair<HomeCard, Int>, visibility: Int) {
        val cardView = cardViews[cardWithIndex.first]
        // Cards with no view in cardViews yet, for example while their fetch is still pending, are
        // skipped; the adapter is notified only when setVisibilityIfChanged reports a change,
        // which avoids needless rebinds.
        if (cardView != null) {
            if (cardView.setVisibilityIfChanged(visibility)) {
                homeRecyclerAdapter.notifyItemChanged(cardWithIndex.second)
            }
        }
    }

    fun init() {
        // The observers are attached first, and then fetchBucket4Insights loads the data they
        // react to.
        initDefaultCard()
        initDonutsCard()
        initPelveRixCard()
        viewModel.fetchBucket4Insights()
    }
}
