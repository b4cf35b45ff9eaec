/*
 * Backs the login onboarding screen by reading and writing consent flags, a consent version and a
 * reminder time in shared preferences. It also exposes the home country and an initialisation flag
 * as LiveData, and forwards re-initialisation and remote-config refresh calls to the injected
 * services. Construction registers a listener on cocoStatus.urInit under a fixed key and
 * immediately requests the home country. onCleared removes that listener by the same key. Many
 * later members are aliases of an earlier helper, so changing a helper changes every alias that
 * calls it.
 */
package com.philips.cdp.ohc.pririren.onboarding.login

import android.content.ContentResolver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.network.NetworkConnectivityLiveData
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.CocoStatus
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.CountryResourceMap
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class LoginViewModel(
    private val cocoManager: CoCoManager,
    private val contentResolver: ContentResolver,
    private val appInfra: PlfAppInfra,
    private val countryDictionary: CountryResourceMap,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val cocoStatus: CocoStatus,
    private val productConfig: CategoryProductInfo
) : BaseViewModel() {
    companion object {
        private val excludedCountryCodes = arrayOf("BR", "TR")
    }

    /**
     * This class only ever sets it to true, from the urInit listener; a notification with
     * initialised false leaves the current value untouched.
     */
    val urInitState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Stays unset until the getHomeCountry callback in loadHomeCountry runs, and isExcludedCountry
     * depends on it holding a value by then.
     */
    val selectedCountry: MutableLiveData<Pair<String, Int>> = MutableLiveData()
    val navigationEvent = NetworkConnectivityLiveData()
    var dataLoaded = false
    var privacyAccepted = false

    init {
        // The key string must match the one passed to removeListener in onCleared, otherwise the
        // listener would outlive this ViewModel.
        cocoStatus.urInit.addListener("LoginFragmentViewModel") { _, initialised -> if (initialised) urInitState.value = true }
        loadHomeCountry()
    }

    fun resetReadFlags() {
        with(sharedPreferencesHelper.generalPreference) {
            privacyPolicyReadFlag = false
            termsAndConditionReadFlag = false
        }
    }

    fun reinitialiseServices() {
        cocoManager.reInitPimAndHsdp()
    }

    fun isConnected() = PririrenUtils.isUserLoggedIn3()

    fun isProductSupported() = !ProductConfigSupport.isPhCloudUnsupported(productConfig)

    /**
     * Precondition: selectedCountry must already hold a value. Only the Pair's first element is
     * compared, so a first of "TR" gives true and "DE" gives false.
     */
    fun isExcludedCountry() = excludedCountryCodes.contains(selectedCountry.value!!.first)

    fun canSkipOnboarding() = PririrenUtils.isUserLoggedInWithToken()

    fun loadHomeCountry() {
        // The country arrives through a callback, and setting value directly means the callback
        // must run on the main thread, as LiveData.setValue requires.
        appInfra.getHomeCountry {
            selectedCountry.value = countryDictionary.getCountryEntry(it)
        }
    }

    fun retrigerRemoteConfig() {
        // The instance is cleared before the dynamic category config is saved again, and the empty
        // lambda discards the completion.
        RemoteConfig.getInstance().clearInstance()
        RemoteConfig.getInstance().saveDynamicCategoryConfig(sharedPreferencesHelper) {}
    }

    fun updateConsentVersion() {
        sharedPreferencesHelper.consentPreference.setConsentCurrentVersion(3)
    }

    fun saveReminderNotificationTime() {
        // Stores the current epoch time in milliseconds, so the reminder time counts from when
        // completeOnBoarding runs.
        sharedPreferencesHelper.generalPreference.dpReminderNotificationTime = System.currentTimeMillis()
    }

    fun updateDeviceProfile() {
        // With no cached device both let blocks are skipped. Otherwise the profile id is set on
        // the cached object first and then persisted with a no-op callback.
        val device = AppServices.getCache().device
        device?.let { it.profileId = cocoManager.plfAuthSatk.userId }
        device?.let {
            AppServices.getTaskHandler().getDeviceContainerHelper()
                .updateDeviceProfileId(it, { _, _ -> run { } }, contentResolver)
        }
    }

    // Members LoginFragment calls, each on the state or action above that it names.
    fun getNetworkState(): LiveData<Boolean> = navigationEvent.map { it == true }

    /**
     * Returns the same object as urInitState, typed read-only, so it emits true once urInit
     * reports initialised.
     */
    fun getLoginState(): LiveData<Boolean> = urInitState

    fun isPrivacyNoticeAccepted() = sharedPreferencesHelper.generalPreference.privacyPolicyReadFlag

    fun setPrivacyNoticeAccepted(accepted: Boolean) {
        sharedPreferencesHelper.generalPreference.privacyPolicyReadFlag = accepted
    }

    fun isTermsAccepted() = sharedPreferencesHelper.generalPreference.termsAndConditionReadFlag

    fun setTermsAccepted(accepted: Boolean) {
        sharedPreferencesHelper.generalPreference.termsAndConditionReadFlag = accepted
    }

    // Brazil and Turkey ask for the separate privacy-notice box.
    fun isPrivacyConsentRequired() = isExcludedCountry()

    // A full login (user and token) is an existing user; a login without the token still needs
    // the registration flow for the token exchange.
    fun isUserLoggedIn() = canSkipOnboarding()

    fun isExistingUser() = canSkipOnboarding()

    fun isJanrainLoggedIn() = isConnected()

    fun refreshRemoteConfig() = retrigerRemoteConfig()

    // The consents and the country's services are read again for another home country.
    fun onCountrySelected() {
        // The read flags are cleared first, so the privacy notice and terms must be accepted again
        // after the remote config and services are refreshed for the new country.
        resetReadFlags()
        retrigerRemoteConfig()
        reinitialiseServices()
    }

    fun updateSelectedCountry() = loadHomeCountry()

    // A new account accepts the privacy notice and terms afresh.
    fun prepareAccountCreation() = resetReadFlags()

    // The signed-in user now owns the connected device.
    fun onRegistrationSuccess() = updateDeviceProfile()

    fun saveConsents() = updateConsentVersion()

    fun completeOnBoarding() {
        updateConsentVersion()
        saveReminderNotificationTime()
    }

    override fun onCleared() {
        super.onCleared()
        // Uses the same key as the registration in init.
        cocoStatus.urInit.removeListener("LoginFragmentViewModel")
    }
}
