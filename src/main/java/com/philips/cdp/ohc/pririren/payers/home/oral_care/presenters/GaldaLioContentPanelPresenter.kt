/*
 * Rotates through a group of oral-care content cards and decides whether the panel is still shown,
 * keeping all rotation state in payersSharedPreferences. fetchGaldaLioContent loads the group for
 * the stored locale and saves how many cards it has. shouldShowContent first advances the rotation
 * and then checks how many full cycles have been completed. getCardNum reads the current index.
 * Rotation depends on that saved card count: while no fetch has stored a positive total, the
 * cardCount guard keeps the index from moving.
 */
package com.philips.cdp.ohc.pririren.payers.home.oral_care.presenters

import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.GaldaLioGroupModelContainer
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import content.GaldaLioGroupModel
import java.util.Calendar

class GaldaLioContentPanelPresenter(
    private val sharedPreferences: SharedPreferencesHelper,
    private val payersSharedPreferences: PayersPreferenceStorage,
    private val galdaLioGroupModelContainer: GaldaLioGroupModelContainer
) {

    companion object {
        /**
         * Limit on completed cycles: once galdaLioCardShownTwice reaches 2, shouldShowContent
         * returns false.
         */
        private const val MAX_CARDS = 2
    }

    suspend fun fetchGaldaLioContent(): GaldaLioGroupModel? {
        val locale = sharedPreferences.contentfulPreference.localeForVaultDb
        // The total is written only when the item list is non-null, so a group without items
        // leaves any earlier total in place.
        return galdaLioGroupModelContainer.fetchGroup("BCBS_Oral_Card_Content_Group", "uid", locale)?.apply {
            oralCardContentItems?.let { payersSharedPreferences.galdaLioTotalCardNumber = it.size }
        }
    }

    fun shouldShowContent(): Boolean {
        val payersSharedPreferences = payersSharedPreferences

        // Each call may change stored state, so calling this is not a pure read; the daily date
        // check keeps repeated calls on the same day from skipping cards.
        advanceCardRotation()
        return payersSharedPreferences.galdaLioCardShownTwice < MAX_CARDS
    }

    fun getCardNum(): Int {
        return payersSharedPreferences.galdaLioCardNumber
    }

    /**
     * All three stored values at zero means the rotation has never run.
     */
    private fun isInitialState(shownTwice: Int, cardNum: Int, lastDate: Long): Boolean {
        return shownTwice == 0 && cardNum == 0 && lastDate == 0L
    }

    // Moves to the next card at most once per day; a completed cycle raises the shown counter
    private fun advanceCardRotation() {
        with(payersSharedPreferences) {
            var cardNum = galdaLioCardNumber
            val cardCount = galdaLioTotalCardNumber
            val cardShownTwice = galdaLioCardShownTwice
            val dateToStore = galdaLioLastDate
            val calendar = Calendar.getInstance().apply { timeInMillis = dateToStore }

            // The first run only stamps today's date, so card 0 stays current until a later day.
            if (isInitialState(cardShownTwice, cardNum, dateToStore)) {
                galdaLioLastDate = Calendar.getInstance().timeInMillis
                return@with
            }

            // Stops advancing once two cycles are done (shownTwice above 1) and needs a positive
            // date difference between now and the stored date.
            if (cardCount > 0 && cardShownTwice <= 1 && PririrenDateUtils.getDateDifference(Calendar.getInstance().time, calendar.time) > 0) {
                // Pre-increment then wrap, e.g. 3 cards with index 2 gives 3 % 3 = 0, which
                // completes a cycle.
                cardNum = ++cardNum % cardCount
                if (cardNum == 0) {
                    galdaLioCardShownTwice = cardShownTwice + 1
                    galdaLioCardNumber = cardNum
                    galdaLioLastDate = Calendar.getInstance().timeInMillis
                } else {
                    galdaLioCardNumber = cardNum
                    galdaLioLastDate = Calendar.getInstance().timeInMillis
                }
            }
        }
    }
}
