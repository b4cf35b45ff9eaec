/*
 * Wraps a single Vault opened for the VaultSpace configuration, handing it out for sync requests
 * and running fetch-query creation on a background dispatcher.
 */
package com.philips.cdp.ohc.pririren.contentful.source

import android.content.Context
import com.contentful.vault.FetchQuery
import com.contentful.vault.Resource
import com.contentful.vault.Vault
import com.philips.cdp.ohc.pririren.contentful.VaultSpace
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * This is the vault alias where the "vault" is the implementation provided by Contentful
 */
class VaultSource private constructor(context: Context) {

    private val vault: Vault = Vault.with(context, VaultSpace::class.java)

    /**
     * Suspends until vault.fetch returns on ioDispatcher; the result is a query still to be run,
     * not fetched entries.
     */
    suspend fun fetch(type: Class<out Resource>, ioDispatcher: CoroutineDispatcher = Dispatchers.IO): FetchQuery<out Resource> {
        return coroutineScope {
            async(ioDispatcher) { vault.fetch(type) }.await()
        }
    }

    fun getVault(): Vault {
        return vault
    }

    companion object {
        @Volatile
        internal var INSTANCE: VaultSource? = null

        fun getInstance(context: Context): VaultSource {
            // Only the first context creates the vault; contexts passed to later calls are
            // ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: VaultSource(context).also { INSTANCE = it }
            }
        }
    }
}
