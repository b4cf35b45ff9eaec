/*
 * Shows a tutorials card in the home card list, driven by the view model's tutorial LiveData.
 * initTutorials registers one observer and triggers a fetch. Each non-empty emission either
 * removes the card or rebuilds it from the unread tutorials. Opening a tutorial passes a mark-read
 * callback to its expanded view. refreshTutorials reloads only while the card is in the adapter.
 */
package com.philips.cdp.ohc.pririren.home.home_buckets_ui

import androidx.lifecycle.LifecycleOwner
import app.home.cards.CardAdapter
import app.home.cards.bucket2TutorialsCardModel
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.home.HomeFragmentViewModel
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.TutorialCardView
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.TutorialExpandedFragment

class HomeTutorialsUI(
    private val homeCardType: HomeCard,
    private val viewModel: HomeFragmentViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val homeRecyclerAdapter: CardAdapter,
    private val homeNavigation: HomeNavigation
) {

    fun initTutorials() {
        // This guard stops repeated calls from adding observers or fetching again. It also skips
        // when any other owner already observes this LiveData.
        if (!viewModel.tutorialsLiveData.hasObservers()) {
            viewModel.tutorialsLiveData.observe(viewLifecycleOwner) { tutorials ->
                if (!tutorials.isNullOrEmpty()) {
                    val card = tutorials.filter { !it.isRead }
                    // Example: all tutorials read and hasUnreadTutorials true, so the card is
                    // removed and the completion card is disabled. If all are read and it returns
                    // false, completion is enabled, tutorials are reset, and the card is still
                    // built from an empty list.
                    if (card.isEmpty() && viewModel.hasUnreadTutorials()) {
                        homeRecyclerAdapter.removeCardType(homeCardType)
                        viewModel.setCompletionCardEnabled(false)
                    } else {
                        if (card.isEmpty()) {
                            viewModel.setCompletionCardEnabled(true)
                            viewModel.resetTutorials()
                        }

                        val cardView = TutorialCardView(card) { tutorial ->
                            homeNavigation.openFullScreen(
                                TutorialExpandedFragment.newInstance(tutorial) {
                                    // This callback is handed to the expanded fragment, which
                                    // decides when it fires.
                                    viewModel.markTutorialRead(tutorial)
                                }
                            )
                        }
                        homeRecyclerAdapter.addOrUpdateCard(
                            homeCardType,
                            cardView.bucket2TutorialsCardModel()
                        )
                    }
                }
            }
            viewModel.fetchTutorials()
        }
    }

    fun refreshTutorials() {
        // An empty result means homeCardType is not shown, so no refresh is requested.
        homeRecyclerAdapter.getTypesWithIndex(listOf(homeCardType))
            .takeIf { it.isNotEmpty() }?.also {

                viewModel.refreshTutorials()
            }
    }
}
