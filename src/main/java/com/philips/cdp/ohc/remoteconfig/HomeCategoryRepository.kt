/*
 * Builds the ordered list of home screen categories from a JSON config, read from shared
 * preferences or, when none is stored, from a bundled asset, keeping only Android entries. Each
 * category goes into a start, unordered, after-anchor or end group by its first conditional
 * position and a day count; the groups are joined in that order and after-anchor categories are
 * then moved behind the category they name. The whatsNew category is judged by feature-card
 * timestamps instead, and its Android positions are collected into cardList, which getDefaultCards
 * returns; that list fills only once getWhatsNewCards has run, and nothing here clears it.
 */
package com.philips.cdp.ohc.remoteconfig

import android.content.Context
import app.categories.Category
import app.categories.CategoryConfig
import app.categories.ConditionalPosition
import com.google.gson.Gson
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HomeCategoryRepository(
    private val context: Context,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : CardProvider {

    /**
     * Grows across calls of getWhatsNewCards; it holds the positions seen so far for whatsNew,
     * deduplicated by equality and in first-seen order.
     */
    private var cardList = ArrayList<ConditionalPosition>()

    private fun addUniqueCards(newCards: List<ConditionalPosition>) {
        for (card in newCards) {
            if (card !in cardList) cardList.add(card)
        }
    }

    private fun daysSince(timestamp: Long): Int {
        val startOfTimestampDay = truncateToDay(timestamp)
        // Both ends are cut to local midnight and the gap is rounded, so a 23 or 25 hour day
        // across a clock change still counts as 1; yesterday 23:00 to today 01:00 also gives 1.
        val today = truncateToDay(System.currentTimeMillis())
        val millisDiff = today!!.time - startOfTimestampDay!!.time
        return Math.round(millisDiff.toDouble() / (1000 * 60 * 60 * 24)).toInt()
    }

    private fun parseHomeCategories(homeCategoryConfig: String): List<Category> {
        val gson = Gson()
        val jsonObject = gson.fromJson(homeCategoryConfig, CategoryConfig::class.java)
        val homeCategories = jsonObject.categories
        // Platform matching ignores case, so "android" and "ANDROID" are kept as well.
        return homeCategories?.filter { category -> category.platform.equals("Android", true) } as List<Category>
    }

    private fun truncateToDay(timestamp: Long): Date? {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // Formatting to a date-only string and parsing it back drops the time of day, giving
        // midnight in the default time zone.
        return dateFormat.parse(dateFormat.format(calendar.time))
    }

    private fun getLocalDynamicCategoryConfigData() =
        UtilityHelpers.readAssetFile(CATEGORY_LIST_JSON_FILENAME, context)

    // Only the result for the last timestamp in the list is returned.
    private fun findEligibleCard(featureCardTimeStampList: List<Long>?): ConditionalPosition? {
        var eligibleCard: ConditionalPosition? = null
        for (timestamp in featureCardTimeStampList ?: emptyList()) {
            // A card qualifies when fewer days have passed since the timestamp than its condition
            // value; with 2 days and cards of value 1 then 5, the value 5 card is picked.
            eligibleCard = cardList.filter { it.condition != null }
                .firstOrNull { daysSince(timestamp) < it.condition!!.value }
        }
        return eligibleCard
    }

    private fun classifyCategory(
        category: Category,
        daysAgo: Int,
        startCategories: ArrayList<Category>,
        endCategories: ArrayList<Category>,
        afterPositionCategories: ArrayList<Category>,
        unorderedCategories: ArrayList<Category>
    ) {
        // Only the first conditional position counts here, and a category whose first position has
        // no condition is added to no group, so it is left out of the result.
        val conditionalPosition = category.conditionalPositions!![0]
        conditionalPosition.condition?.let { condition ->
            if (daysAgo >= condition.value) {
                sortByTag(startCategories, endCategories, afterPositionCategories, category)
            } else {
                unorderedCategories.add(category)
            }
        }
    }

    private fun classifyCategoryWithCards(
        category: Category,
        featureCardTimeStampList: List<Long>?,
        startCategories: ArrayList<Category>,
        endCategories: ArrayList<Category>,
        afterPositionCategories: ArrayList<Category>,
        unorderedCategories: ArrayList<Category>
    ) {
        // Positions with no platform count as Android.
        val conditionPositionList = category.conditionalPositions!!.filter {
            it.platform.equals("Android", true) || it.platform.isNullOrEmpty()
        }
        addUniqueCards(conditionPositionList)
        if (!featureCardTimeStampList.isNullOrEmpty()) {
            val eligibleCard = findEligibleCard(featureCardTimeStampList)
            // A card still within its day window keeps whatsNew in the unordered group; once none
            // qualifies, the category is placed by its tag.
            if (eligibleCard != null) {
                unorderedCategories.add(category)
            } else {
                sortByTag(startCategories, endCategories, afterPositionCategories, category)
            }
        } else {
            // With no timestamps, whatsNew stays unordered.
            unorderedCategories.add(category)
        }
    }

    private fun orderCategories(
        onboardedDaysAgo: Int,
        homeCategories: List<Category>,
        featureCardTimeStampList: List<Long>?,
        bucket2ContentChangedDaysAgo: Int
    ): ArrayList<Category> {
        val startCategories = ArrayList<Category>()
        val unorderedCategories = ArrayList<Category>()
        val afterPositionCategories = ArrayList<Category>()
        val endCategories = ArrayList<Category>()

        for (category in homeCategories) {
            if (category.conditionalPositions.isNullOrEmpty()) {
                unorderedCategories.add(category)
            } else if (category.id.equals("whatsNew", true)) {
                classifyCategoryWithCards(
                    category,
                    featureCardTimeStampList,
                    startCategories,
                    endCategories,
                    afterPositionCategories,
                    unorderedCategories
                )
            } else {
                if (category.id.equals("tutorials", true)) {
                    classifyCategory(
                        category,
                        bucket2ContentChangedDaysAgo,
                        startCategories,
                        endCategories,
                        afterPositionCategories,
                        unorderedCategories
                    )
                } else {
                    classifyCategory(
                        category,
                        onboardedDaysAgo,
                        startCategories,
                        endCategories,
                        afterPositionCategories,
                        unorderedCategories
                    )
                }
            }
        }
        val updatedCategoryList = ArrayList<Category>().apply {
            addAll(startCategories)
            addAll(unorderedCategories)
            addAll(afterPositionCategories)
            addAll(endCategories)
        }
        // After-anchor categories sit between the unordered and end groups until reorderCategories
        // moves them behind their anchors.
        return reorderCategories(afterPositionCategories, updatedCategoryList)
    }

    private fun sortByTag(
        startCategories: ArrayList<Category>,
        endCategories: ArrayList<Category>,
        afterPositionCategories: ArrayList<Category>,
        category: Category
    ) {
        for (item in category.conditionalPositions!!) {
            // Once the category is in a group, later positions are skipped, so the first position
            // decides; any value other than start or end is taken as an anchor id.
            if (category in startCategories || category in endCategories || category in afterPositionCategories) {
                continue
            } else if (item.positionAtOrAfter.equals("start", true)) {
                startCategories.add(category)
            } else if (item.positionAtOrAfter.equals("end", true)) {
                endCategories.add(category)
            } else {
                afterPositionCategories.add(category)
            }
        }
    }

    // Moves each category behind the category whose id its first position names;
    // categories placed behind the same one keep their relative order.
    private fun reorderCategories(
        afterPositionList: ArrayList<Category>,
        updatedCategoryList: ArrayList<Category>
    ): ArrayList<Category> {
        var indexNewItem: Int
        // Starts at -2, an index no search can return, so the first category always gets offset 1.
        var indexNewItemPrev = -2
        var index = 1
        for (category in afterPositionList) {
            // This lookup is taken before removal and compared with the previous anchor index to
            // tell whether the category shares an anchor with the one before it; if so, the offset
            // grows so it lands after that one.
            indexNewItem = updatedCategoryList.indexOfFirst {
                it.id == category.conditionalPositions!![0].positionAtOrAfter
            }
            index = if (indexNewItemPrev == indexNewItem) index + 1 else 1
            updatedCategoryList.remove(category)
            // Searching again after removal keeps the index right when the moved category stood
            // before its anchor; if no id matches, the search gives -1 and an offset of 1 puts the
            // category at the front.
            indexNewItem = updatedCategoryList.indexOfFirst {
                it.id == category.conditionalPositions!![0].positionAtOrAfter
            }
            // Example: in [X, A], removing X leaves the anchor A at 0, so X goes to 1,
            // giving [A, X].
            if (updatedCategoryList.size == indexNewItem) {
                updatedCategoryList.add(category)
            } else {
                // Example: in [S, U1, U2, A1, A2, E] with A1 and A2 both naming U1, A1 goes to
                // index 2, then A2 gets offset 2 and goes to index 3, giving [S, U1, A1, A2, U2,
                // E].
                updatedCategoryList.add(indexNewItem + index, category)
            }
            indexNewItemPrev = indexNewItem
        }
        return updatedCategoryList
    }


    override fun getWhatsNewCards(
        onboardedDaysAgo: Int,
        whatsNewCardsViewedDaysAgo: List<Long>?,
        bucket2ContentChangedDaysAgo: Int
    ): ArrayList<Category> {
        val homeCategoryConfig = sharedPreferencesHelper.dynamicStreamPreference.homeCategoryList
        // The stored config wins; the bundled asset is used only when nothing, or an empty string,
        // is stored.
        val homeCategories = if (homeCategoryConfig.isNullOrEmpty()) parseHomeCategories(
            getLocalDynamicCategoryConfigData()
        ) else parseHomeCategories(homeCategoryConfig)
        return orderCategories(
            onboardedDaysAgo,
            homeCategories,
            whatsNewCardsViewedDaysAgo,
            bucket2ContentChangedDaysAgo
        )
    }

    override fun getDefaultCards(): ArrayList<ConditionalPosition> {
        // The live list is returned, so later getWhatsNewCards calls can add to what the caller
        // holds.
        return cardList
    }

    companion object {
        private const val CATEGORY_LIST_JSON_FILENAME = "DynamicScreenConfig.json"
    }
}
