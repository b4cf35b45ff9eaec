/*
 * Declares a source of cards: what's-new categories picked from ages in days, and default
 * conditional positions.
 */
package com.philips.cdp.ohc.remoteconfig

import app.categories.Category
import app.categories.ConditionalPosition

interface CardProvider {
    fun getWhatsNewCards(
        onboardedDaysAgo: Int,
        whatsNewCardsViewedDaysAgo: List<Long>?,
        bucket2ContentChangedDaysAgo: Int
    ): ArrayList<Category>

    fun getDefaultCards(): List<ConditionalPosition>
}
