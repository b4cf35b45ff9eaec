/*
 * Wraps a VaultSource and a ContentFulSource behind one process-wide instance. Fetch queries go to
 * the vault source, while sync and the supported-locale lookup go to the content source. Obtain it
 * only through getInstance, because the constructor is private.
 */
package com.philips.cdp.ohc.pririren.contentful

import com.contentful.java.cda.CDAArray
import com.contentful.vault.Resource
import com.contentful.vault.FetchQuery
import com.philips.cdp.ohc.pririren.contentful.source.ContentFulSource
import com.philips.cdp.ohc.pririren.contentful.source.VaultSource

class ContentFul private constructor(private var vaultSource: VaultSource,private var contentFulSource: ContentFulSource){

    /**
     * Not cached: each read calls the content source again, and the result may be null.
     */
    val localesSupportedByContentFul: CDAArray?
        get() = contentFulSource.fetchLocaleSupportedByCDAClient()

    suspend fun fetch(type: Class<out Resource>): FetchQuery<out Resource> = vaultSource.fetch(type)

    /**
     * Forwards every argument unchanged to the content source; isHomeCountry is false unless the
     * caller sets it.
     */
    fun sync (
        forceSync: Boolean,
        syncSuccessCallBack: () -> Unit,
        syncErrorCallBack: (Throwable) -> Unit, homeCountry: String, isHomeCountry: Boolean = false
    ) {
        contentFulSource.sync(forceSync, syncSuccessCallBack, syncErrorCallBack, homeCountry, isHomeCountry)
    }

    companion object {

        @Volatile
        internal var INSTANCE: ContentFul? = null

        /**
         * Uses double-checked locking: the volatile read skips the lock once INSTANCE is set, and
         * the second check inside the lock stops two racing callers from each building an
         * instance. After the first call, the sources passed to later calls are ignored.
         */
        fun getInstance(vaultSource: VaultSource,contentFulSource: ContentFulSource): ContentFul {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ContentFul(vaultSource,contentFulSource).also { INSTANCE = it }
            }
        }
    }
}
