/*
 * Fetches two remote configurations through ApiRequest and keeps each in memory once it is first
 * fetched successfully: a per-country store parsed from JSON, and the raw home-category string.
 * The public getters take callbacks. A cached value answers at once. Otherwise a request is
 * subscribed, its result is stored, and the callback gets the value, or null on error. Each
 * network Observable wraps an inner ApiRequest subscription held in a CompositeDisposable. The
 * outer subscription is added to the same container and removed once its result or error arrives.
 */
package com.philips.cdp.ohc.pririren.config

import com.google.gson.Gson
import cairo.devices.CairoIssueDevices
import com.philips.cdp.ohc.remoteconfig.CountryConfigStore
import com.philips.cdp.ohc.utility.log.PririrenLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.philips.cdp.ohc.pririren.backend.communication.auroracloud.ApiRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Observable

class AEMConfig(private val apiRequest: ApiRequest) {

    /**
     * Assigned only by a successful fetch in getConfiguration; AEMCacheConfigHelper also reads it
     * directly.
     */
    internal var configuration: CountryConfigStore? = null
        private set

    /**
     * Raw body of the dynamic configuration response; stays null until the first successful fetch.
     */
    private var homeCategoryConfig: String? = null

    private val configDisposables: CompositeDisposable = CompositeDisposable()
    private val homeDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * Wraps the ApiRequest call in a new Observable that emits the response body as text; it calls
     * only onNext or onError, never onComplete.
     */
    private fun requestHomeCategoryNetworkConfiguration(): Observable<String> {
        return Observable.create { emitter ->
            homeDisposables.add(
                apiRequest.getDynamicConfiguration().subscribe(
                    {
                        emitter.onNext(it.string())
                    },
                    {
                        emitter.onError(it)
                    }
                )
            )
        }
    }

    /**
     * Same wrapping as the home request, except the body is parsed into a CountryConfigStore
     * before it is emitted.
     */
    private fun requestNetworkConfiguration(): Observable<CountryConfigStore> {
        return Observable.create { emitter ->
            configDisposables.add(apiRequest.getConfiguration().subscribe(
                { emitter.onNext(parseConfigurationJson(it.string())) },
                { emitter.onError(it) }))
        }
    }

    /**
     * A JSONException ends parsing and is logged, but the store filled so far is still returned,
     * so a malformed body yields a partial or empty store instead of an error.
     */
    private fun parseConfigurationJson(jsonString: String): CountryConfigStore {
            val countryConfigStore = CountryConfigStore()
        try {
            // Strip surrounding control characters and all line breaks before parsing
            val json =  jsonString.trim { it <= ' ' }.replace("\n", "")
            val jsonObject: JSONObject = JSONObject(json)
            // Configurations is keyed by country code, e.g.
            // {"Configurations":{"DE":{...},"FR":{...}}} gives names() ["DE","FR"]; names() is
            // null for an empty object, hence the check.
            if(jsonObject.has("Configurations")){
                val jsonObjectConfigurations = jsonObject.getJSONObject("Configurations")
                val jsonArray = jsonObjectConfigurations.names()
                if (jsonArray != null) {
                    readConfigurations(countryConfigStore, jsonObjectConfigurations, jsonArray)
                }
            }

            // The cairoIssueDevicesV2 object is serialized back to text and mapped by Gson, then
            // stored as the store's value that AEMCacheConfigHelper reads.
            if(jsonObject.has("cairoIssueDevicesV2")){
                val issueDevicesJson = Gson().fromJson(jsonObject.getJSONObject("cairoIssueDevicesV2").toString(), CairoIssueDevices::class.java);
                countryConfigStore.setValue(issueDevicesJson)
            }
        } catch (e: JSONException) {
            PririrenLog.e("APIRequest", e.message)
        }

        return countryConfigStore
    }

    /**
     * Caches only on success; after an error configuration stays null, so the next call goes to
     * the network again.
     */
    private fun getConfiguration(onSuccess: () -> Unit, onError: () -> Unit) {
        if (configuration != null) {
            onSuccess()
            return
        }
        var disposable: Disposable? = null
        disposable = requestNetworkConfiguration().subscribe({
            configuration = it
            onSuccess()
            // Removes this request after its first result so the finished request does not stay in
            // configDisposables.
            disposable?.let { d -> configDisposables.remove(d) }
        }, {
            onError()
            disposable?.let { d -> configDisposables.remove(d) }
        })
        configDisposables.add(disposable!!)
    }

    @Throws(JSONException::class)
    private fun readConfigurations(
            countryConfigStore: CountryConfigStore,
            jsonObjectConfigurations: JSONObject,
            jsonArray: JSONArray,
    ) {
        // Each country maps four keys onto generic CountryConfig fields: PrivacyVersion to title,
        // TermsAndConditionVersion to subtitle, DeleteAccount to imageUrl, FirstBrushing to
        // linkUrl. Absent keys leave the field unset.
        val n: Int = jsonArray.length()
        for (i in 0 until n) {
            val config : CountryConfigStore.CountryConfig= CountryConfigStore.CountryConfig()
            val countryCode = jsonArray.getString(i)
            val country = jsonObjectConfigurations.getJSONObject(countryCode)
            if (country.has("PrivacyVersion")) {
                config.setTitle(country.getString("PrivacyVersion"))
            }
            if (country.has("TermsAndConditionVersion")) {
                config.setSubtitle(country.getString("TermsAndConditionVersion"))
            }
            if (country.has("DeleteAccount")) {
                config.setImageUrl(country.getString("DeleteAccount"))
            }
            if (country.has("FirstBrushing")) {
                config.setLinkUrl(country.getString("FirstBrushing"))
            }

            // An entry is stored for every country key, even when none of the four keys are
            // present.
            countryConfigStore.getCountryConfigs()[countryCode] = config
        }
    }

    /**
     * Mirrors getConfiguration for the home-category string, tracking its subscriptions in
     * homeDisposables.
     */
    private fun getHomeConfiguration(onSuccess: () -> Unit, onError: () -> Unit) {
        if (homeCategoryConfig != null) {
            onSuccess()
            return
        }
        var disposable: Disposable? = null
        disposable = requestHomeCategoryNetworkConfiguration().subscribe({
            homeCategoryConfig = it
            onSuccess()
            disposable?.let { d -> homeDisposables.remove(d) }
        }, {
            onError()
            disposable?.let { d -> homeDisposables.remove(d) }
        })
        homeDisposables.add(disposable!!)
    }

    /**
     * Passes null when the fetch fails; otherwise passes whatever getCountryConfig returns for
     * country.
     */
    fun getConfiguration(country: String, onFetchComplete: (CountryConfigStore.CountryConfig?) -> Unit) {
        getConfiguration({ onFetchComplete(configuration?.getCountryConfig(country)) }, {
            onFetchComplete(null)
        })
    }

    /**
     * Passes null on a failed fetch, otherwise the cached raw string.
     */
    fun getDynamicCategoryConfig(onFetchComplete: (String?) -> Unit) {
        getHomeConfiguration({ onFetchComplete(homeCategoryConfig) }, {
            onFetchComplete(null)
        })
    }
}
