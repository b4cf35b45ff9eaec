/*
 * Looks up stored content entries by id in the locale kept in shared preferences, either returning
 * the first matching entry or picking a random uid from a group's item list. Every method follows
 * the same steps: read the locale, build a fresh container, query it, log whether any rows came
 * back, then return null when the id is null or nothing matched.
 */
package com.philips.cdp.ohc.pririren.insights.brushing

import com.philips.cdp.ohc.pririren.contentful.modelcontainers.Bucket3GroupModelContainer
import com.philips.cdp.ohc.pririren.contentful.modelcontainers.Bucket3ItemModelContainer
import com.philips.cdp.ohc.pririren.contentful.modelcontainers.CardsGroupModelContainer
import com.philips.cdp.ohc.pririren.contentful.modelcontainers.RuleModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.Bucket3ItemModel
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlin.random.Random

class InsightContentfulHelper(private var sharedPreferencesHelper: SharedPreferencesHelper) {
    private fun log(message: String) {
        PririrenLog.i("InsightContentfulHelper", message)
    }

    suspend fun fetchBucket3Item(contentID: String?): Bucket3ItemModel? {
        val locale = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
        // A null contentID makes the function return null here before any query runs, although the
        // locale has already been read.
        val data = Bucket3ItemModelContainer().fetchContentBasedOnContentId(contentID ?: return null, locale)
        log("$contentID isBucket3ItemAvailable:" + !data.isNullOrEmpty())
        // Only the first result is used; any further matches are ignored.
        return if (!data.isNullOrEmpty()) data[0] else null
    }

    suspend fun fetchContentCard(contentID: String?): CardDetail? {
        val locale = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
        val data = RuleModelContainer().fetchCardBasedOnRuleId(contentID ?: return null, locale)
        log("$contentID isCardDetailAvailable:" + !data.isNullOrEmpty())
        return if (!data.isNullOrEmpty()) data[0] else null
    }

    suspend fun fetchRandomContentIDForBucket3(contentID: String?): String? {
        val locale = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
        val data = Bucket3GroupModelContainer().fetchContentBasedOnRuleId(contentID ?: return null, locale)
        log("$contentID isBucket3GroupAvailable:" + !data.isNullOrEmpty())
        if (!data.isNullOrEmpty()) {
            // Only the first group's items are considered, even if the query returns several
            // groups.
            val items = data[0].items
            if (!items.isNullOrEmpty()) {
                // nextInt has an exclusive upper bound, so this yields 1..size; subtracting 1
                // gives a valid index, e.g. size 3 gives 1, 2 or 3, mapped to index 0, 1 or 2.
                val randomContentId = Random.nextInt(1, items.size + 1)
                return items[randomContentId - 1].uid
            }
        }
        return null
    }

    suspend fun fetchRandomContentIDForCard(contentID: String?): String? {
        val locale = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
        val data = CardsGroupModelContainer().fetchCardsGroupBasedOnContentId(contentID ?: return null, locale)
        log("$contentID isCardsGroupAvailable:" + !data.isNullOrEmpty())
        if (!data.isNullOrEmpty()) {
            val items = data[0].cards
            // An empty or null card list falls through to the final null, the same as no group
            // found.
            if (!items.isNullOrEmpty()) {
                val randomContentId = Random.nextInt(1, items.size + 1)
                return items[randomContentId - 1].uid
            }
        }
        return null
    }

    companion object
}
