/*
 * Builds a dental diary card view from three injected view models, converts it to a card model,
 * and passes it to the shared card adapter under the card type fixed at construction.
 */
package com.philips.cdp.ohc.pririren.home.home_buckets_ui

import app.home.cards.CardAdapter
import app.home.cards.dentalDiaryCardModel
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.dental_diary.ui.views.DentalDiaryCardView
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import com.philips.cdp.ohc.pririren.dental_diary.view_models.SelectRoutineViewModel
import com.philips.cdp.ohc.pririren.home.HomeCard

// ─────────────────────────────────────────────────────────────────────────────
// Responsible only for adding the Dental Diary card to the recycler.
// ─────────────────────────────────────────────────────────────────────────────
class DentalDiaryCardFactory(
    private val homeCardType: HomeCard,
    private val homeRecyclerAdapter: CardAdapter,
    private val dentalDiaryViewModel: DentalDiaryViewModel,
    private val bleActivityViewModel: BleActivityViewModel,
    private val selectRoutineViewModel: SelectRoutineViewModel
) {

    /**
     * Takes no arguments because every input comes from the constructor. Calling it again builds a
     * new card view over the same view model instances.
     */
    fun addDentalDiaryCard() {
        val cardView = DentalDiaryCardView("", dentalDiaryViewModel, bleActivityViewModel, selectRoutineViewModel)
        // The card is keyed only by homeCardType, so each call targets the same slot in the
        // adapter.
        homeRecyclerAdapter.addOrUpdateCard(homeCardType, cardView.dentalDiaryCardModel())
    }
}
