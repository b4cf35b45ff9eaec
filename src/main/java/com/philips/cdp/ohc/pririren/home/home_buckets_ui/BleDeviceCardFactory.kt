/*
 * Builds a check-in card binder from the injected navigation and BLE view model, turns it into a
 * card model, and hands it to the shared card adapter under the one card type fixed at
 * construction.
 */
package com.philips.cdp.ohc.pririren.home.home_buckets_ui

import app.cards.CheckInCardBinder
import app.home.cards.CardAdapter
import app.home.cards.firstBrushingCardModel
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.main.HomeNavigation

// ─────────────────────────────────────────────────────────────────────────────
// Responsible only for adding the check-in card.
// ─────────────────────────────────────────────────────────────────────────────
class BleDeviceCardFactory(
    private val homeCardType: HomeCard,
    private val homeNavigation: HomeNavigation,
    private val homeRecyclerAdapter: CardAdapter,
    private val bleActivityViewModel: BleActivityViewModel
) {

    /**
     * The callback goes to the binder unchanged. This class never invokes it itself.
     */
    fun addDeviceNotAssociatedCard(onDeviceNotAssociatedCallback: () -> Unit) {
        val checkInCard = CheckInCardBinder("", homeNavigation, bleActivityViewModel, onDeviceNotAssociatedCallback)
        // Each call builds a fresh binder and model under the same homeCardType key, so repeated
        // calls depend on addOrUpdateCard to add or replace.
        homeRecyclerAdapter.addOrUpdateCard(homeCardType, checkInCard.firstBrushingCardModel())
    }
}
