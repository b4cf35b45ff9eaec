/*
 * Keeps one Contentful delivery client per process and uses it to fetch the space's locales or to
 * drive a Vault sync whose outcome reaches callbacks on the main thread. The client builder is
 * assembled at construction from the stored environment ID and a service-discovery endpoint, and
 * the client is built from it on first use; reInitCDAClient rebuilds both. Each sync starts a
 * trace, requests the sync, then subscribes to Vault's sync results, stopping the trace and
 * clearing the subscription on the first result or error.
 */
package com.philips.cdp.ohc.pririren.contentful.source

import com.contentful.java.cda.CDAArray
import com.contentful.java.cda.CDAClient
import com.contentful.java.cda.CDALocale
import com.contentful.vault.SyncConfig
import com.contentful.vault.SyncResult
import com.contentful.vault.Vault
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import app.resources2.FirebaseTraceHelper
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService
import gartavik.AppInfraHolder
import io.reactivex.disposables.CompositeDisposable

/**
 * CDA client, responsible to:
 * 1. Init builder/client based on variables dynamically.
 * 2. Respond to local synced requests.
 * 3. Sync from remote to local.
 */
class ContentFulSource private constructor(private var vaultSource: VaultSource, private val sharedPreferencesHelper: SharedPreferencesHelper) {

    private lateinit var cdaClient: CDAClient
    /**
     * Initialised while the object is constructed, so the preference read and the
     * service-discovery query happen once per builder, not once per sync.
     */
    private var clientBuilder: CDAClient.Builder = getCDAClientBuilder()

    private fun getCDAClientBuilder(): CDAClient.Builder {
        // A missing environment ID falls back to the master environment.
        val environmentID: String = sharedPreferencesHelper.contentfulPreference.contentfulEnvID ?: "master"
        return CDAClient.builder()
                .setSpace("YOUR_CONTENTFUL_SPACE_ID")
                .setToken("YOUR_CONTENTFUL_ACCESS_TOKEN")
                .setEnvironment(environmentID)
                .apply { contentServiceUrl()?.let { setEndpoint(it) } }
    }

    /**
     * The content delivery URL that service discovery names, or null, which keeps the client's
     * default endpoint (also when the answer comes only after this returns).
     */
    private fun contentServiceUrl(): String? {
        var url: String? = null
        AppInfraHolder.getAppInfra().serviceDiscovery?.getServicesWithCountryPreference(arrayListOf(CONTENT_SERVICE_ID),
            object : ServiceDiscoveryInterface.OnGetServiceUrlMapListener {
                override fun onSuccess(urlMap: Map<String, ServiceDiscoveryService>?) {
                    // A null map or a map without the content service entry leaves url null.
                    url = urlMap?.get(CONTENT_SERVICE_ID)?.configUrls
                }

                override fun onError(error: ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES?, message: String?) {
                    logD("contentServiceUrl : $message")
                }
            }, null)
        return url
    }

    /**
     * homeCountry is only logged; the client is built once, so later builder changes take effect
     * only through reInitClientBuilderAndCDAClient.
     */
    private fun initCDAClient(homeCountry: String) {
        logD("initCDAClient : homeCountry : $homeCountry")

        if (!::cdaClient.isInitialized) {
            cdaClient = clientBuilder.build()
        }
    }

    fun fetchLocaleSupportedByCDAClient(): CDAArray? {
        initCDAClient("US")

        var locales: CDAArray? = null
        // Any exception is logged and swallowed, so a null result means the fetch failed.
        try {
            locales = cdaClient.fetch(CDALocale::class.java).all()
        } catch (e: Exception) {
            logD(" fetchLocaleSupportedByCDAClient Called : Exception Occurred : $e")
        }

        return locales
    }

    /**
     * The client must exist before it goes into SyncConfig, and the result subscription is added
     * after requestSync; forceSync is passed through as Vault's invalidate flag.
     */
    fun sync(forceSync: Boolean, syncSuccessCallBack: () -> Unit, syncErrorCallBack: (e: Throwable) -> Unit, homeCountry: String, reInitCDAClient: Boolean = false) {
        if (reInitCDAClient) {
            reInitClientBuilderAndCDAClient()
        }

        initCDAClient(homeCountry)

        FirebaseTraceHelper.startTrace("sync_contentful")
        vaultSource.getVault().requestSync(SyncConfig.builder()
                .setClient(cdaClient)
                .setInvalidate(forceSync)
                .build())
        subscribeSyncResult(syncSuccessCallBack, syncErrorCallBack)
    }

    private fun reInitClientBuilderAndCDAClient() {
        clientBuilder = getCDAClientBuilder()
        // Unlike initCDAClient, this replaces an existing client, so a changed environment ID or
        // endpoint is picked up.
        cdaClient = clientBuilder.build()
    }

    private fun subscribeSyncResult(syncSuccessCallBack: () -> Unit, syncErrorCallBack: (e: Throwable) -> Unit) {
        disposable.add(
                Vault
                        .observeSyncResults()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({ syncResult ->
                            FirebaseTraceHelper.stopTrace("sync_contentful")
                            actionBasedOnSyncStatus(syncResult, syncSuccessCallBack, syncErrorCallBack)
                            // clear disposes this subscription but leaves the CompositeDisposable
                            // reusable, so only the first result of each sync reaches the
                            // callbacks and the next sync can subscribe again.
                            disposable.clear()
                        }, { it ->
                            FirebaseTraceHelper.stopTrace("sync_contentful")
                            syncErrorCallBack(it)
                            disposable.clear()
                        }))
    }

    private fun logD(msg: String) {
        PririrenLog.d("ContentFulSource", msg)
    }

    /**
     * A failed result is forwarded as its own error Throwable, through the same callback the
     * stream's error path uses.
     */
    private fun actionBasedOnSyncStatus(it: SyncResult, syncSuccessCallBack: () -> Unit, syncErrorCallBack: (e: Throwable) -> Unit) {
        if (it.isSuccessful) {
            logD("subscribeSyncResult : syncSuccess")
            syncSuccessCallBack()
        } else if (!it.isSuccessful) {
            logD("subscribeSyncResult : syncFailed : Error message : " + it.error().message)
            syncErrorCallBack(it.error())
        }
    }

    var disposable: CompositeDisposable = CompositeDisposable()

    companion object {
        private const val CHINA_COUNTRY_CODE = "CN"
        private const val TAG = "ContentFulSource"
        private const val CONTENT_SERVICE_ID = "contentful.cda"

        @Volatile
        internal var INSTANCE: ContentFulSource? = null

        fun getInstance(vaultSource: VaultSource, sharedPreferencesHelper: SharedPreferencesHelper): ContentFulSource {
            // Double-checked locking on the volatile field: the first call's arguments create the
            // instance, and later arguments are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ContentFulSource(vaultSource, sharedPreferencesHelper).also { INSTANCE = it }
            }
        }
    }
}
