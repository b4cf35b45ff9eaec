/*
 * Wraps Firebase Remote Config in a lazily created singleton whose construction sets a 12-hour
 * minimum fetch interval and starts one fetch. Fetch outcomes land in fetchStatus: -1 before any
 * listener runs, 0 after a failure and 1 after a success. saveDynamicCategoryConfig and
 * getDeepLinkParams wait on that flow in coroutines before reading values, while the plain getters
 * read activated values directly. Several getters check hasKey first and return null or a default
 * when the key is missing.
 */
package com.philips.cdp.ohc.remoteconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

class RemoteConfig private constructor() {
    interface Callback<T> {
        fun onResult(data: T)
    }

    private var remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    /**
     * Each later fetch overwrites this value, so it reflects only the most recent outcome.
     */
    private val fetchStatus = MutableStateFlow<Int>(-1)

    private fun isCountryCn(sharedPreferencesHelper: SharedPreferencesHelper): Boolean {
        return sharedPreferencesHelper.generalPreference.countryCode
            .equals("CN", ignoreCase = true)
    }

    private fun refreshConfig() {
        // This re-applies the 43200-second interval, and initRemoteConfig skips the write when the
        // current setting already matches.
        initRemoteConfig(43200L)
    }

    init {
        // 12 hours
        initRemoteConfig(43200L)

        // first time fetch
        fetchAndActivate()
    }

    /**
     * Waits for the Remote Config fetch result. After a successful fetch the home categories are stored
     * in the preferences (except for China). Once any fetch has finished, onFetchComplete is called.
     */
    fun saveDynamicCategoryConfig(
        sharedPreferencesHelper: SharedPreferencesHelper,
        onFetchComplete: () -> Unit,
    ) {
        GlobalScope.launch {
            // This coroutine ends once a successful fetch (1) has been stored; a failed fetch (0)
            // still calls onFetchComplete but keeps waiting, so a later success is stored. A new
            // collector gets the current value at once.
            fetchStatus.first { status ->
                if (status == 1) {
                    // For a CN country code in any letter case, nothing is stored and the existing
                    // home category list is left as it was.
                    if (!isCountryCn(sharedPreferencesHelper)) {
                        val dynamicStreamPreference =
                            sharedPreferencesHelper.dynamicStreamPreference
                        dynamicStreamPreference.setHomeCategoryList(getHomeCategoryConfig("dynamic_screen_config"));
                    }
                }

                if (status != -1) {
                    onFetchComplete()
                }
                status == 1
            }
        }
    }

    fun hasKey(key: String): Boolean {
        return remoteConfig.all.containsKey(key);
    }

    fun initRemoteConfig(minimumFetchInterval: Long) {
        // This avoids a redundant settings write. For example, refreshConfig passes 43200 after
        // each fetch and returns here once that value is already in place.
        if (minimumFetchInterval == remoteConfig.info.configSettings.minimumFetchIntervalInSeconds) {
            return
        }

        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = minimumFetchInterval
        }

        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    fun fetchAndActivate() {
        // Each outcome sets fetchStatus before refreshConfig runs, so waiting coroutines see the
        // result whether or not the settings write finishes.
        remoteConfig.fetchAndActivate().addOnSuccessListener { success ->
            PririrenLog.i(TAG, "fetchAndActivate success")
            fetchStatus.value = 1
            refreshConfig()
        }.addOnFailureListener { e ->
            PririrenLog.i(TAG, "fetchAndActivate failed")
            fetchStatus.value = 0
            refreshConfig()
        }
    }

    /**
     * Unlike the overload without arguments, this one runs the callback before fetchStatus changes
     * and does not re-apply the interval.
     */
    fun fetchAndActivate(callback: (Boolean) -> Unit) {
        remoteConfig.fetchAndActivate().addOnSuccessListener {
            PririrenLog.i(TAG, "fetchAndActivate success")
            callback(true)
            fetchStatus.value = 1
        }.addOnFailureListener { e ->
            PririrenLog.i(TAG, "fetchAndActivate failed")
            callback(false)
            fetchStatus.value = 0
        }
    }

    fun getAllConfigs(): Map<String, FirebaseRemoteConfigValue> {
        return remoteConfig.all
    }

    /**
     * This reads the key Config_<country>, for example Config_DE. JSONObject throws JSONException
     * when the stored string is not a JSON object.
     */
    fun getCountryConfig(country: String): JSONObject? {
        val defaultConfigKey = "Config_$country"
        if (!hasKey(defaultConfigKey)) {
            return null
        }

        return JSONObject(remoteConfig.getString(defaultConfigKey))
    }

    fun getDefaultConfig(): JSONObject? {
        val defaultConfigKey = "Config_Default"
        if (!hasKey(defaultConfigKey)) {
            return null
        }

        return JSONObject(remoteConfig.getString(defaultConfigKey))
    }

    fun getFetchStatus(): MutableStateFlow<Int> {
        return fetchStatus
    }

    /**
     * The result is null only when the key is absent. saveDynamicCategoryConfig stores whatever
     * this returns for dynamic_screen_config.
     */
    fun getHomeCategoryConfig(homeCategoryConfigKey: String): String? {
        if (!hasKey(homeCategoryConfigKey)) {
            return null;
        }

        return remoteConfig.getString(homeCategoryConfigKey)
    }

    /**
     * There is no hasKey check here, so a missing key yields Firebase's static default rather than
     * null.
     */
    fun getProgramConfig(programCode: String): String {
        PririrenLog.v(TAG, "RemoteConfig json " + remoteConfig.all);
        return remoteConfig.getString(programCode);
    }

    fun getStringValue(key: String): String {
        return remoteConfig.getString(key)
    }

    fun getTeaserScreenVersion(): Long {
        val teaserScreenVersion = "dart_teaser_screen_version";
        // When the key is absent the version is 2, whatever the server would send.
        return if (hasKey(teaserScreenVersion)) remoteConfig.getLong(teaserScreenVersion) else 2;
    }

    // a callback function to return result
    fun getDeepLinkParams(linkId: String, callback: Callback<in String>) {
        // GlobalScope ties this wait to no lifecycle. The callback runs on a Dispatchers.Default
        // thread, and after a failed fetch it still reads the previously activated or default
        // value.
        GlobalScope.launch {
            PririrenLog.i(TAG, "getDeepLinkParams launch")
            // The callback fires once, on the first status that is not -1.
            fetchStatus.first { fetched ->
                PririrenLog.i(TAG, "getDeepLinkParams fetchSharedFlow.collect = $fetched")
                if (fetched != -1) {
                    PririrenLog.i(TAG, "onFetchComplete")
                    // deeplink string
                    callback.onResult(remoteConfig.getString(linkId))
                }
                fetched != -1
            }
        }
    }

    fun clearInstance() {
        // Only the reference is dropped. The next getInstance builds a new RemoteConfig, which
        // starts with fetchStatus at -1 and fetches again.
        instance = null
    }

    /**
     * Maps a caller-facing type name to its remote key. Unknown type names return null instead of
     * a string.
     */
    fun getVersionByType(configType: String): Any? {
        return when (configType) {
            "termsAndConditions" -> remoteConfig.getString("terms_and_conditions_version")
            "privacyVersion" -> remoteConfig.getString("privacy_policy_version")
            "deleteAccount" -> remoteConfig.getString("delete_account")
            else -> null
        }
    }

    companion object {
        private const val TAG = "RemoteConfig"

        private var instance: RemoteConfig? = null

        /**
         * The first call constructs the instance, and that construction starts the initial fetch.
         */
        fun getInstance(): RemoteConfig {
            if (instance == null) {
                instance = RemoteConfig()
            }
            return instance as RemoteConfig
        }
    }
}
