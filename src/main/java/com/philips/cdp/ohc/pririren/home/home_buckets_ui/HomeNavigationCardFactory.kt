package com.philips.cdp.ohc.pririren.home.home_buckets_ui

import app.cards.PrivaNexCardBinder
import app.home.cards.CardAdapter
import app.home.cards.firstPrivaNexCardModel
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.main.HomeNavigation

// ─────────────────────────────────────────────────────────────────────────────
// Responsible only for adding the brushing summary card.
// ─────────────────────────────────────────────────────────────────────────────
class HomeNavigationCardFactory(
    private val homeCardType: HomeCard,
    private val homeNavigation: HomeNavigation,
    private val homeRecyclerAdapter: CardAdapter
) {

    /**
     * Creates a new PrivaNexCardBinder on each call and registers it under homeCardType
     * with the shared homeNavigation.
     */
    fun addNavigationCard() {
        val privaNexCard = PrivaNexCardBinder("", homeNavigation)
        homeRecyclerAdapter.addOrUpdateCard(homeCardType, privaNexCard.firstPrivaNexCardModel())
    }
}
