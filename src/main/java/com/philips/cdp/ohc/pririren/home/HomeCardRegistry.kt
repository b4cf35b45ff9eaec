/*
 * Keeps the ordered list of home cards and reorders it from category configs. For each category,
 * updateCardOrder gives matching cards that category's index as their position and collects them,
 * so afterwards the list holds only the cards the config named.
 */
package com.philips.cdp.ohc.pririren.home

import app.categories.Category

object HomeCardRegistry {

    private lateinit var allCardsDictionary : List<HomeCard>

    private const val CONTENT_BUCKET = "bucket4"

    init {
        initCards()
    }

    private fun initCards() {
        allCardsDictionary = listOf(
            HomeCard.Greetings(),
            HomeCard.DeviceStatus(),
            HomeCard.Notification(),
            HomeCard.Bucket2Tutorial(),
            HomeCard.Bucket3Content(),
            HomeCard.Bucket4Default(),
            HomeCard.Bucket4NoDataSync(),
            HomeCard.Bucket4ContentDonut(),
            HomeCard.Bucket4PelveRix(),
            HomeCard.WhatsNew(),
            HomeCard.FirstBrushing(),
            HomeCard.FirstPrivaNex(),
            HomeCard.DentalDiary()
        )
    }

    // A bucket 4 entry places every card whose name contains it at the given position.
    private fun addCardsByPrefix(prefix: String, position: Int, list: MutableList<HomeCard>) {
        if (prefix.contains(CONTENT_BUCKET)) {
            // Every card here needs a non-null name; for id "bucket4", all four bucket4 cards
            // match and share one position.
            val allCards = allCardsDictionary.filter { it.name!!.contains(prefix)}
            allCards.forEach { it.position = position }
            // Cards already added are skipped, so an id like "bucket4Default", which moveCard
            // found first, is not listed twice.
            list.addAll(allCards.filterNot { list.contains(it) })
        }
    }

    private fun moveCard(cardName: String, newPosition: Int): HomeCard? {
        val result = allCardsDictionary.firstOrNull{ it.name == cardName }
        result?.position = newPosition
        return result
    }

    fun findCard(cardName: String): HomeCard? {
        return allCardsDictionary.firstOrNull { it.name == cardName }
    }

    fun updateCardOrder(homeCategoryConfigList: List<Category>) {
        val updatedCardList: MutableList<HomeCard> = mutableListOf()

        for (i in 0 until homeCategoryConfigList.size) {
            // A null id throws; an id naming no card adds nothing at this step.
            val card = moveCard(homeCategoryConfigList[i].id!!, i)
            card?.let { updatedCardList.add(it) }
            addCardsByPrefix(homeCategoryConfigList[i].id!!, i, updatedCardList)
        }
        // Cards left out of the config are dropped for good, so neither findCard nor later updates
        // can find them.
        allCardsDictionary = updatedCardList
    }

}
