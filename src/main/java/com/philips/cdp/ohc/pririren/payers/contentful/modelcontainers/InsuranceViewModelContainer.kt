/*
 * Looks up one InsuranceViewItem by uid, fetching the locale's items on first use and keeping them
 * in the instance for later calls.
 */
package com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import content.InsuranceViewItem

class InsuranceViewModelContainer : BaseModelContainer(InsuranceViewItem::class.java) {

    private var insuranceViewModels: List<InsuranceViewItem>? = null

    suspend fun fetchContent(uid: String, locale: String): InsuranceViewItem? {
        // The list is refilled only when null or empty, so later calls reuse it whatever locale
        // they pass.
        if (insuranceViewModels.isNullOrEmpty()) {
            insuranceViewModels =
                fetch(locale).filter { item -> item is InsuranceViewItem }.map { item -> item as InsuranceViewItem }
        }
        // The match is by substring and the first match wins; argument "a1" matches an item uid
        // "xa12".
        val list = insuranceViewModels?.filter { item -> item.uid?.contains(uid) == true }
        if (!list.isNullOrEmpty()) {
            return list[0]
        }
        return null
    }
}
