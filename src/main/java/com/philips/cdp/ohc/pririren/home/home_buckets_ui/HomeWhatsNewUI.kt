/*
 * Builds and maintains the "What's New" card in the home list; in this code only a Dart card can
 * fill it. Card codes come from the home view model's category items: untimed codes come first,
 * then timed ones sorted by day difference. Only "dart" becomes content. Results are posted to the
 * main looper and either added as a single WhatsNewCardBinder card or, when empty, cause the card
 * type to be removed. The latest binder lives in a lateinit field, and a flag keeps
 * observeDartSetupLiveData from stacking error observers.
 */
package com.philips.cdp.ohc.pririren.home.home_buckets_ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.categories.ConditionalPosition
import app.home.cards.CardAdapter
import app.home.cards.whatsNewCardModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSkillSetupViewModel
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.DartError
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_.DartTeaserFragment
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.home.HomeAnalyticsTracker
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.home.HomeCardRegistry
import com.philips.cdp.ohc.pririren.home.HomeFragmentViewModel
import com.philips.cdp.ohc.pririren.main.BottomNavViewModel
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.utility.helper.DARTPreference
import com.philips.cdp.ohc.utility.log.PririrenLog
import insurance.getDiffInDaysLong
import whatsnew.WhatsNewCardBinder
import whatsnew.WhatsNewCardContent

// ─────────────────────────────────────────────────────────────────────────────
// Responsible for all "What's New" card logic (Dart onboarding, etc.)
// ─────────────────────────────────────────────────────────────────────────────
class HomeWhatsNewUI(
    private val context: Context,
    private val homeCardType: HomeCard,
    private val homeNavigation: HomeNavigation,
    private val viewModel: HomeFragmentViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val homeRecyclerAdapter: CardAdapter,
    private val dartSkillSetupViewModel: DartSkillSetupViewModel,
    private val homeBaseUIActivityViewModel:  BottomNavViewModel,
    private val dartPreference: DARTPreference
) {

    /**
     * Set only in deliverCards when there is at least one card. removeCard checks isInitialized
     * because it can run before any delivery.
     */
    private lateinit var whatsNewCardsView: WhatsNewCardBinder

    /**
     * True while the setup error observer is registered. It is reset on SUCCESS so a later Dart
     * card can observe again.
     */
    private var isObservingDartSetup = false

    /**
     * Fetches once now and again on every visibility emission. If the LiveData already holds a
     * value, the new observer receives it at once, causing a second fetch.
     */
    fun initialize() {
        fetchWhatsNewCards()
        observeDeviceOnboardedLiveData()
    }

    /**
     * Refetches when the Dart card should show; otherwise drops only the Dart page from the
     * existing binder.
     */
    fun refreshDartCards() {
        if (viewModel.shouldShowDartCard()) {
            fetchWhatsNewCards()
        } else {
            removeCard()
        }
    }

    private fun observeDartSetupLiveData() {
        // Repeated fetches call this each time a Dart card is built, so the flag prevents
        // duplicate observers.
        if (isObservingDartSetup) return
        isObservingDartSetup = true
        val errorLiveData = dartSkillSetupViewModel.errorLiveData
        // One observer is added while a Dart card is shown. On SUCCESS, removeObservers
        // drops every observer this owner has on the LiveData.
        errorLiveData.observe(viewLifecycleOwner, Observer { error ->
            if (error == DartError.SUCCESS) {
                errorLiveData.removeObservers(viewLifecycleOwner)
                isObservingDartSetup = false
                removeCard()
            }
        })
    }

    private fun observeDeviceOnboardedLiveData() {
        // The emitted value is ignored; each emission triggers a full refetch.
        homeBaseUIActivityViewModel.visibleLiveData.observe(viewLifecycleOwner) {
            fetchWhatsNewCards()
        }
    }

    private fun fetchWhatsNewCards() {
        collectWhatsNewCards { whatsNewCodes ->
            Handler(Looper.getMainLooper()).post {
                deliverCards(whatsNewCodes)
            }
        }
    }

    /**
     * Collects the card codes (untimed ones first, then timed ones ordered by their day
     * difference) and passes the resulting cards to [onCardsFetched].
     * Null means there are no category items.
     */
    private fun collectWhatsNewCards(onCardsFetched: (ArrayList<WhatsNewCardContent>?) -> Unit) {
        // Insertion order here is the final card order.
        val uniqueCardCodes = ArrayList<String>()
        val cardsTimeStampArrayList = ArrayList<Pair<String, Int>>()

        val whatsNewCategoryItems = viewModel.HomeCategoryItems
        // With no category items the callback gets null, which deliverCards treats as removal.
        if (whatsNewCategoryItems.isEmpty()) {
            onCardsFetched(null)
            return
        }

        for (categoryItem: ConditionalPosition in whatsNewCategoryItems) {
            // Untimed items are added before any timed ones. Their feature must be non-null or !!
            // throws.
            if (categoryItem.condition == null) {
                addUnique(uniqueCardCodes, categoryItem.feature!!)
                continue
            }
            val timeStamp = viewModel.getWhatsNewFeatureTimeStamp(categoryItem.feature.toString())
            // Each timed item is paired with the day difference between its stored timestamp and
            // now.
            cardsTimeStampArrayList.add(
                Pair(
                    categoryItem.feature.toString(),
                    getDiffInDaysLong(timeStamp?.toLong(), System.currentTimeMillis())
                )
            )
        }

        // Sorts ascending by day difference, e.g. (a,5),(b,2) yields b then a. A code already
        // added as untimed keeps its earlier place.
        cardsTimeStampArrayList.sortedWith(PairComparator()).forEach { addUnique(uniqueCardCodes, it.first) }

        processDartCards(uniqueCardCodes, onCardsFetched)
    }

    /**
     * When no code equals "dart", onCardsFetched is never called and the shown card stays
     * unchanged.
     */
    private fun processDartCards(
        uniqueCardCodes: ArrayList<String>,
        onCardsFetched: (ArrayList<WhatsNewCardContent>) -> Unit
    ) {
        val whatsNewCardOnBoardings = ArrayList<WhatsNewCardContent>()
        for (it in uniqueCardCodes) {
            if (it == "dart") {
                if (viewModel.shouldShowDartCard()) {
                    // The lines after this call run once fetchDartCard returns, whether or not the
                    // content has arrived yet.
                    fetchDartCard { dartCard ->
                        whatsNewCardOnBoardings.add(dartCard)
                        onCardsFetched(whatsNewCardOnBoardings)
                    }
                    // Stamps "dart" with the current time on every fetch that shows it.
                    viewModel.setWhatsNewTimestamp("dart", System.currentTimeMillis())
                    observeDartSetupLiveData()
                } else {
                    // An empty list leads deliverCards to remove the card type.
                    onCardsFetched(whatsNewCardOnBoardings)
                }
            }
        }
    }

    private fun deliverCards(whatsNewCodes: ArrayList<WhatsNewCardContent>?) {
        PririrenLog.i("DART", "fetchWhatsNewCards: $whatsNewCodes")
        // Null and an empty list both remove the whole card type.
        if (whatsNewCodes.isNullOrEmpty()) {
            homeRecyclerAdapter.removeCardType(homeCardType)
        } else {
            // Each non-empty delivery replaces the previous binder.
            whatsNewCardsView = WhatsNewCardBinder(whatsNewCodes)
            homeRecyclerAdapter.addOrUpdateCard(homeCardType, whatsNewCardsView.whatsNewCardModel())
        }
    }

    /**
     * By default only the Dart page is removed. Before the first non-empty delivery this does
     * nothing.
     */
    fun removeCard(cardType: String = "dart") {
        if (this::whatsNewCardsView.isInitialized) {
            whatsNewCardsView.removeCardByType(cardType)
            // The section is removed via the "whatsNew" key in HomeCardRegistry, not via
            // homeCardType.
            if (whatsNewCardsView.getPageCount() == 0) {
                // Remove the whats_new section from recycler when all cards are gone
                HomeCardRegistry.findCard("whatsNew")?.let { homeRecyclerAdapter.removeCardType(it) }
            }
        }
    }

    private fun addUnique(list: ArrayList<String>, rawValue: String) {
        if (!list.contains(rawValue)) list.add(rawValue)
    }

    private fun fetchDartCard(onDartCardContentFetched: (WhatsNewCardContent) -> Unit) {
        // cardTitle is a string resource id resolved through context, while the description is
        // used as given.
        viewModel.fetchDartCardContents { cardTitle, cardDescription, contentID ->
            onDartCardContentFetched(
                WhatsNewCardContent(
                    type = "dart",
                    imageUrlOrDrawable = R.drawable.icon_dart,
                    title = context.getString(cardTitle),
                    null,
                    description = cardDescription,
                    dismissText = R.string.APPLEHEALTH_CARD_DISMISS,
                    primaryCtaText = R.string.ONBG_GET_STARTED,
                    dismissAction = {
                        removeCard()
                        viewModel.dismissDartCard()
                        HomeAnalyticsTracker.trackContentDismissed(contentID)
                    },
                    primaryAction = {
                        when {
                            // If the skill is already enabled, the primary action only removes the
                            // card.
                            dartPreference.isAmazonDartSkillEnabled -> {
                                removeCard()
                            }
                            // Navigation happens only when no setup job is active. While a job
                            // runs, a tap does nothing.
                            !dartSkillSetupViewModel.isJobActive -> {
                                // DartUtils.isDartEnabled selects the new or the old teaser
                                // fragment.
                                val teaserFragment =
                                    if (DartUtils.isDartEnabled()) {
                                        DartTeaserFragment()
                                    } else {
                                        com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old.DartTeaserFragment()
                                    }
                                homeNavigation.navigateTo(teaserFragment)
                                HomeAnalyticsTracker.trackContentClicked(contentID)
                            }
                        }
                    }
                )
            )
        }
    }

    /**
     * Compares only the day difference and ignores the code; compareValues orders null before any
     * number.
     */
    private class PairComparator : Comparator<Pair<String?, Int?>> {
        override fun compare(o1: Pair<String?, Int?>, o2: Pair<String?, Int?>): Int {
            return compareValues(o1.second, o2.second)
        }
    }
}
