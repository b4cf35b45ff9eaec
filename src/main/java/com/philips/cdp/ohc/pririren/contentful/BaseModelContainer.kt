package com.philips.cdp.ohc.pririren.contentful

import com.contentful.vault.Resource
import com.philips.cdp.ohc.pririren.contentful.source.VaultSource
import com.philips.cdp.ohc.utility.UtilityAppContext

/**
 * Reads one content type from the synced local vault. The containers of the content types build
 * their lookups on [fetch].
 */
abstract class BaseModelContainer(private val modelClass: Class<out Resource>) {

    private fun vaultSource(): VaultSource = VaultSource.getInstance(UtilityAppContext.getAppContext())

    /**
     * The entries whose [field] equals [value], in [locale]; empty when none match.
     */
    suspend fun fetch(value: String, field: String, locale: String): List<Resource> =
        vaultSource().fetch(modelClass).where("$field = ?", value).all(locale)

    /**
     * Every entry of the type, in [locale].
     */
    suspend fun fetch(locale: String): List<Resource> =
        vaultSource().fetch(modelClass).all(locale)
}
