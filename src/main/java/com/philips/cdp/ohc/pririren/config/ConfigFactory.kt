/*
 * Builds a map of privacy version, terms version and delete-account flag, choosing the source by
 * the stored country code: for CN it asks AEMConfig, elsewhere it reads RemoteConfig.
 * getConfiguration runs on the injected dispatcher inside the caller's scope, parses the raw
 * strings through buildConfigMap, stores the result in configMap and hands it to the callback.
 * Outside CN a non-empty configMap is returned without refetching, while in CN every call
 * refetches. getDynamicCategoryConfig picks between the same two sources for a category config
 * string.
 */
package com.philips.cdp.ohc.pririren.config

import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfigFactory(private val sharedPreferencesHelper: SharedPreferencesHelper, private val remoteConfig: RemoteConfig, private val aemConfig: AEMConfig, private val coroutineDispatcher : CoroutineDispatcher) {

    private fun isChinaRegion(): Boolean = sharedPreferencesHelper.generalPreference.countryCode.equals("CN", ignoreCase = true)
    private fun logMessage(msg: String) = PririrenLog.i("ConfigFactory", msg)

    /**
     * Shared cache read and replaced by getConfiguration; it starts empty, so the first call
     * always fetches.
     */
    var configMap: HashMap<String, Any> = hashMapOf()

    private fun buildConfigMap(privacyVersion: String?, termsAndConditions: String?, deleteAccount: String?): HashMap<String, Any> {
        logMessage("privacyVersion: [$privacyVersion]  termsAndConditions: [$termsAndConditions]")
        return hashMapOf<String, Any>().apply {
            parseVersion(privacyVersion)?.let {
                this["privacyVersion"] = it
            }
            parseVersion(termsAndConditions)?.let {
                this["termsAndConditions"] = it
            }

            parseDeleteAccount(deleteAccount)?.let {
                this["deleteAccount"] = it
            }
        }
    }

    /**
     * Null or empty gives null, so the key is left out; otherwise toBoolean ignores case, so
     * "TRUE" gives true and "yes" gives false.
     */
    private fun parseDeleteAccount(deleteAccount: String?): Boolean? = if (deleteAccount.isNullOrEmpty()) null else deleteAccount.toBoolean()

    private fun parseVersion(versionStr: String?): Double? = try {
        versionStr?.toDouble()
    } catch (e: Exception) {
        null
    }


    fun getConfiguration(coroutineScope: CoroutineScope, onFetchComplete: (HashMap<String, Any>) -> Unit) {
        coroutineScope.launch(coroutineDispatcher) {
            // Outside China a cached configuration is reused
            if (configMap.isNotEmpty() && !isChinaRegion()) {
                onFetchComplete(configMap)
                return@launch
            }
            if (isChinaRegion()) {
                val countryCode = sharedPreferencesHelper.generalPreference.countryCode
                aemConfig.getConfiguration(countryCode) {
                    // The AEM title, subtitle and image URL fill the privacy, terms and
                    // delete-account slots; a null response yields an empty map.
                    val buildConfigMap = buildConfigMap(it?.getTitle(), it?.getSubtitle(), it?.getImageUrl())
                    configMap = buildConfigMap
                    val itImageUrl = it?.getImageUrl()
                    // Only a non-null response updates the stored offline flag; a null image URL
                    // converts to false.
                    if (it != null) sharedPreferencesHelper.generalPreference.deleteAccountForChinaOffline = itImageUrl.toBoolean()
                    onFetchComplete(configMap)
                }
            } else {
                val privacyVersion = remoteConfig.getVersionByType("privacyVersion") as String
                val termsAndConditions = remoteConfig.getVersionByType("termsAndConditions") as String
                val deleteAccount = remoteConfig.getVersionByType("deleteAccount") as String

                configMap = buildConfigMap(privacyVersion, termsAndConditions, deleteAccount)
                onFetchComplete(configMap)
            }
        }
    }

    fun getDynamicCategoryConfig(coroutineScope: CoroutineScope, onFetchComplete: (String?) -> Unit) {
        coroutineScope.launch(coroutineDispatcher) {
            if (isChinaRegion()){
                aemConfig.getDynamicCategoryConfig{response->
                    onFetchComplete(response)
                }
            }else {
                onFetchComplete(remoteConfig.getHomeCategoryConfig("dynamic_screen_config"))
            }
        }
    }

}
