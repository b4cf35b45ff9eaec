/*
 * Shows the greeting card: each greeting emitted by the view model is wrapped in a
 * GreetingCardView and added or updated under the fixed card type. Each call to showGreetings
 * registers another observer.
 */
package com.philips.cdp.ohc.pririren.home.home_buckets_ui

import androidx.lifecycle.LifecycleOwner
import app.home.cards.CardAdapter
import app.home.cards.greetingCardModel
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.home.HomeFragmentViewModel
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.GreetingCardView

class HomeGreetingsUI(
    private val homeCardType: HomeCard,
    private val viewModel: HomeFragmentViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val homeRecyclerAdapter: CardAdapter
) {
    fun showGreetings(isFirstOnlineBrushingSession: Boolean) {
        viewModel.greetingsLiveData.observe(
            viewLifecycleOwner
        ) { greeting ->
            GreetingCardView(greeting, isFirstOnlineBrushingSession).let {
                homeRecyclerAdapter.addOrUpdateCard(homeCardType, it.greetingCardModel())
            }
        }
        // Requested after observing, so the emitted greeting reaches the observer registered
        // above.
        viewModel.fetchGreetings()
    }
}
