/*
 * Builds the DART web addresses (skill account linking, landing, inventory management and settings
 * pages) and decides whether DART features and its notifications apply. Each URL builder asks
 * AmazonAppChecker whether the app is outdated, which picks an "app" or "browser" service ID. It
 * resolves that ID to a base URL asynchronously through fetchProductUrl, then appends query
 * parameters taken from the country-specific DART config, the device model's DART setting and the
 * redirect deeplink. State shared across calls lives in preferences: the account-linking state,
 * notification start times and the user's country code.
 */
package com.philips.cdp.ohc.pririren.amazondart.util

import android.content.Context
import gartavik.AppInfraHolder
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.pririren.CountryCodes
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

class DartUtils {
    companion object {

        /**
         * Resolved from Koin only on first access through getProductConfig, so the dependency
         * graph must be ready before that first call.
         */
        private val productConfigLazy: Lazy<CategoryProductInfo> =
            KoinJavaComponent.inject<CategoryProductInfo>(CategoryProductInfo::class.java)

        fun isDartEnabled(): Boolean {
            // DART counts as enabled only when the teaser screen version is exactly 2; every other
            // value, including 1 or 3, returns false.
            return RemoteConfig.getInstance().getTeaserScreenVersion() == 2L
        }

        fun getAppToAppLinkingUrl(context: Context, url: (String) -> Unit) {
            val isAmazonAppOutdated = AmazonAppChecker.isAmazonAppOutdated(context)
            // A new random state is created on every call and saved to DART preferences before the
            // asynchronous fetch starts. The same value is sent as the state parameter, and each
            // call overwrites the previously saved one.
            val state = UUID.randomUUID().toString()
            Module.dependencies.sharedPreferencesHelper.dartPreference.setAccountLinkingState(state)
            // An outdated app gets the consent-page path on the "app" base URL; otherwise the
            // "/ap/oa" path on the "browser" base URL is used.
            if (isAmazonAppOutdated) {
                fetchProductUrl ("account.linking.app") {
                    // The whole query string is built first and appended to the fetched base. If
                    // the base URL is null the result is null and the caller's callback is never
                    // invoked.
                    val accountLinkingUrl = it?.plus("/spa/skill-account-linking-consent?fragment=skill-account-linking-consent&client_id="
                            .plus(getCountryConfigValue("clientId"))
                            .plus("&scope=alexa::skills:account_linking")
                            .plus("&skill_stage=")
                            .plus(getCountryConfigValue("skillStage"))
                            .plus("&response_type=code")
                            .plus("&redirect_uri=")
                            .plus(getDartDeeplinkUrl())
                            .plus("&state=").plus(state))
                    accountLinkingUrl?.let { urlForGen5 ->
                        url.invoke(urlForGen5)
                    }
                }

            } else {
                fetchProductUrl ("account.linking.browser") {
                    val accountLinkingUrl = it?.plus("/ap/oa?fragment=skill-account-linking-consent&client_id="
                            .plus(getCountryConfigValue("clientId"))
                            .plus("&scope=alexa::skills:account_linking")
                            .plus("&skill_stage=")
                            .plus(getCountryConfigValue("skillStage"))
                            .plus("&response_type=code")
                            .plus("&redirect_uri=")
                            .plus(getDartDeeplinkUrl())
                            .plus("&state=").plus(state))
                    accountLinkingUrl?.let { urlForGen5 ->
                        url.invoke(urlForGen5)
                    }

                }
            }
        }

        // The DART config holds one value for the default countries ("US") and one for all others ("default").
        fun getCountryConfigValue(configValue: String): String? {
            val userCountry =
                Module.dependencies.sharedPreferencesHelper.generalPreference.countryCode
            val urlForGen5: String?
            val error = AppConfigurationInterface.AppConfigurationError()
            // Reads the given key from the "DART" config group, which is expected to hold a JSON
            // object string. A missing property gives null and so a null result. A non-string
            // property fails the cast, and getString throws JSONException when the chosen key is
            // absent.
            val dartConfigObjectString: String? =
                AppInfraHolder.getAppInfra().configInterface.getPropertyForKey(
                    configValue, "DART",
                    error
                ) as String?
            val dartConfigObject: JSONObject? =
                if (dartConfigObjectString != null) JSONObject(dartConfigObjectString) else null
            // For example, with {"US":"a","default":"b"}, a country in
            // CountryCodes.defaultCountries gets "a" and any other country, including a null code,
            // gets "b".
            if (CountryCodes.defaultCountries.contains(userCountry)) {
                urlForGen5 = dartConfigObject?.getString("US")
            } else {
                urlForGen5 = dartConfigObject?.getString("default")
            }
            return urlForGen5
        }

        fun getDartDeeplinkUrl(): String? {
            // When payers configuration is enabled and DRS is required, the result is always null
            // whatever redirect URL is configured; otherwise the regional redirect URL is
            // returned, which may itself be null.
            val isDRSUxRequested = PayersConfig.hasEnabledConfiguration() && UtilityHelpers.isDrsRequired()
            val regionalProductDetails = getProductConfig().getRegionalProductDetails()
            val dartRedirectUrl = regionalProductDetails?.getDartRedirectURL()
            // Only the log line depends on this condition, so it logs only when a non-null URL is
            // about to be returned.
            if(isDRSUxRequested.not() && dartRedirectUrl != null)
            PririrenLog.i("DartUtils", "getDartDeeplinkUrl".plus(dartRedirectUrl))
            return if (isDRSUxRequested) null else dartRedirectUrl
        }

        fun getDartLandingUrl(context: Context, productConfig: CategoryProductInfo, url: (String) -> Unit){
            val isAmazonAppOutdated = AmazonAppChecker.isAmazonAppOutdated(context)
            if (isAmazonAppOutdated) {
                fetchProductUrl ("landing.url.app"){
                    // The app variant names the parameter vendorCode while the browser variant
                    // below uses vendor_code; both pass the model's DART setting and the deeplink
                    // as exitUri.
                    val urlForGen5 = it?.plus("/dart_landing?vendorCode="
                        .plus(getCountryConfigValue("vendorCode"))
                        .plus("&modelId=")
                        .plus(getDartSettingsForModel(productConfig))
                        .plus("&exitUri=")
                        .plus(getDartDeeplinkUrl()))
                    urlForGen5?.let { url.invoke(it) }
                }
            } else {
                fetchProductUrl ("landing.url.browser")  {
                    val urlForGen5 = it?.plus("/dart_landing?vendor_code="
                        .plus(getCountryConfigValue("vendorCode"))
                        .plus("&modelId=")
                        .plus(getDartSettingsForModel(productConfig))
                        .plus("&exitUri=")
                        .plus(getDartDeeplinkUrl()))
                    urlForGen5?.let { it1 -> url.invoke(it1) }
                }
            }
        }
        fun getDartSettingsForModel(productConfig: CategoryProductInfo): String {
            // With no cached device the model is null, no key matches it, and the result is "".
            val model = AppServices.getCache().device?.modelNumber
            val regionalProductDetails = productConfig?.getRegionalProductDetails()
            val dartSettings = regionalProductDetails?.getDartSettings()

            dartSettings?.let {
                // For example, model "HX9" with settings {"hx9":"a"}: the filter keeps "hx9", the
                // exact lookup of "HX9" misses, and "a" is returned. Null settings also give "".
                val dartHandleList = it.filter { dartModel ->
                        dartModel.key.equals(model, true)
                }
                // Model numbers are matched case-insensitively; prefer an exact key when present.
                return dartHandleList[model] ?: dartHandleList.values.firstOrNull() ?: ""
            }
            return ""
        }

        fun getInventoryManagementUrl(context: Context, productConfig: CategoryProductInfo, url: (String) -> Unit){
            val isAmazonAppOutdated = AmazonAppChecker.isAmazonAppOutdated(context)
            if (isAmazonAppOutdated) {
                fetchProductUrl("landing.url.app") {
                    // Same base-URL choice and vendor parameter split as the landing URL, but
                    // without an exitUri parameter.
                    val urlForGen5 = it?.plus("/inventory_management?vendorCode="
                        .plus(getCountryConfigValue("vendorCode"))
                        .plus("&modelId=")
                        .plus(getDartSettingsForModel(productConfig)))
                    urlForGen5?.let { url.invoke(it) }
                }
            } else {
                fetchProductUrl("landing.url.browser") {
                    val urlForGen5 = it?.plus("/inventory_management?vendor_code="
                        .plus(getCountryConfigValue("vendorCode"))
                        .plus("&modelId=")
                        .plus(getDartSettingsForModel(productConfig)))
                    urlForGen5?.let { it1 -> url.invoke(it1) }
                }
            }
        }

        fun getProductConfig() : CategoryProductInfo {
            return productConfigLazy.value
        }

        fun fetchProductUrl(serviceId: String, onUrlFetch: (String?) -> Unit) {
            // The fetched URL is forwarded as-is, possibly null; the null third argument is passed
            // unchanged to ProductConfigUtils.getProductUrl.
            ProductConfigUtils.getProductUrl (serviceId, { onUrlFetch.invoke(it) }, null)
        }

        fun getSettingsUrl(context: Context, productConfig: CategoryProductInfo, url: (String) -> Unit) {
            val isAmazonAppOutdated = AmazonAppChecker.isAmazonAppOutdated(context)
            if (isAmazonAppOutdated) {
                fetchProductUrl("landing.url.app") {
                    // Same pattern as the inventory URL, pointing at the "/settings" path.
                    val urlForGen5 = it?.plus("/settings?vendorCode="
                        .plus(getCountryConfigValue("vendorCode"))
                        .plus("&modelId=")
                        .plus(getDartSettingsForModel(productConfig)))
                    urlForGen5?.let { it1 -> url.invoke(it1) }
                }
            } else {
                fetchProductUrl("landing.url.browser") {
                    val urlForGen5 = it?.plus("/settings?vendor_code="
                        .plus(getCountryConfigValue("vendorCode"))
                        .plus("&modelId=")
                        .plus(getDartSettingsForModel(productConfig)))
                    urlForGen5?.let { it1 -> url.invoke(it1) }
                }
            }
        }
        fun handleAccessTokenExpiredError(
            coCoManager: CoCoManager,
            onAccessTokenRefreshSuccess: () -> Unit,
            onFailure: () -> Unit,
        ) {
            // Success is reported only after the session refresh and the follow-up user-details
            // fetch both succeed. A failure in either step, or a logout failure, calls onFailure.
            // A logout success only logs and calls neither callback.
            coCoManager.plfPim.refreshSession(
                onSuccess = {
                    coCoManager.plfPim.fetchUserDetails(success = {
                        PririrenLog.i("KMMDART", "refresh session success ")
                        onAccessTokenRefreshSuccess.invoke()
                    }) {
                        PririrenLog.i("KMMDART", "refresh session failure ")
                        onFailure.invoke()
                    }
                },
                onError = {
                    PririrenLog.i("KMMDART", "refresh session failure ")
                    onFailure.invoke()
                }, logOutSuccess = {
                    PririrenLog.i("KMMDART", "logOUt Success ")
                }, logoutFailure = {
                    PririrenLog.i("KMMDART", "logOUt failure ${it.errCode} ")
                    onFailure.invoke()
                })
        }

        fun handleAuthSatkTokenExpiredError(
            coCoManager: CoCoManager,
            onAuthSatkTokenRefreshSuccess: () -> Unit,
            onFailure: () -> Unit,
        ) {
            // The trailing lambda is the failure branch of refreshToken.
            coCoManager.plfAuthSatk.refreshToken(onSuccess = {
                PririrenLog.i("KMMDART", "refresh AuthSatk session success ")
                onAuthSatkTokenRefreshSuccess.invoke()
            }) {
                PririrenLog.i("KMMDART", "refresh AuthSatk session failure ")
                onFailure.invoke()
            }
        }

        fun isAmazonDartSkillEnabled(sharedPreferencesHelper: SharedPreferencesHelper) =
            sharedPreferencesHelper.dartPreference.isAmazonDartSkillEnabled

        fun shouldShowDartNotification(sharedPreferencesHelper: SharedPreferencesHelper): Boolean {
            // Despite its name this holds the milliseconds in one day, so 30 days is 30 × 86400000
            // = 2,592,000,000 ms; the Int-by-Long product is computed as Long.
            val SECONDS_IN_ONE_DAY: Long = 86400000
            val NUMBER_OF_DAYS = 30
            var dartNotificationStartDate =
                sharedPreferencesHelper.dartPreference.dartNotificationStartTime
            val currentDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
            // The first call with no stored start time (zero or negative) saves the current time.
            // It then sees a difference of 0 and returns false, so the notification appears only
            // 30 days after that first check.
            if (dartNotificationStartDate <= 0) {
                dartNotificationStartDate = currentDate
                sharedPreferencesHelper.dartPreference.setDartNotificationStartTime(currentDate)
            }
            val dateDiffInMillis = currentDate - dartNotificationStartDate
            return dateDiffInMillis >= (NUMBER_OF_DAYS * SECONDS_IN_ONE_DAY)
        }

        /**
         * Unlike the method above, this one never stores a start time. With none stored it returns
         * true at once; otherwise it needs 90 days, i.e. 7,776,000,000 ms.
         */
        fun shouldShowDartOSNotification(sharedPreferencesHelper: SharedPreferencesHelper): Boolean {
            val SECONDS_IN_ONE_DAY: Long = 86400000
            val NUMBER_OF_DAYS = 90
            val dartNotificationStartDate =
                sharedPreferencesHelper.dartPreference.dartOSNotificationStartTime
            val currentDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

            return if (dartNotificationStartDate <= 0) {
                true
            } else
                currentDate - dartNotificationStartDate >= (NUMBER_OF_DAYS * SECONDS_IN_ONE_DAY)
        }

        fun isHandleSupportedByDart(
            productConfig: CategoryProductInfo,
            handleModelNumber: String
        ): Boolean {
            // The payers-plus-DRS case overrides everything and reports the handle as unsupported.
            if (PayersConfig.hasEnabledConfiguration() && UtilityHelpers.isDrsRequired()) {
                return false
            }
            val regionalProductDetails = productConfig.getRegionalProductDetails()
            // Only an explicit false rejects the country here. Null regional details pass this
            // check but then produce null keys, so the result is false.
            if (regionalProductDetails?.doesCountrySupportDart() == false) return false
            val dartSupportedHandles = regionalProductDetails?.getDartSettings()?.keys
            // Unlike getDartSettingsForModel, this key match is exact and case-sensitive.
            return (dartSupportedHandles?.contains(handleModelNumber) == true)
        }

        fun isDartHandleOnboarded(
            doesHandleSupportDart: Boolean,
            dartKeyContainsOnboardedHandleNumber: Boolean
        ): Boolean {
            // The same payers-plus-DRS override applies; otherwise both flags must be true.
            if (PayersConfig.hasEnabledConfiguration() && UtilityHelpers.isDrsRequired()) {
                return false
            }
            return doesHandleSupportDart && dartKeyContainsOnboardedHandleNumber
        }
    }
}
