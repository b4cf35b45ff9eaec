/*
 * Backs the splash screen: when created, it records an install date on the injected dispatcher. It
 * also answers routing questions from shared preferences, such as device support, onboarding
 * state, China region and whether an upgrade policy is pending. getIfTencentPolicySupported asks
 * the app infrastructure for the home country and posts the privacy-policy decision into
 * policyStatus. The screen observes that value through getPolicyStatus. markPoliciesRead sets the
 * privacy, terms and upgrade-policy read flags together.
 */
package com.philips.cdp.ohc.pririren.splash_screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.splash_screen.tencent_privacy_policy.TermsAcceptanceChecker
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import io.reactivex.disposables.Disposable as CancelableRequest

class SplashScreenActivityViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val appInfra: PlfAppInfra,
    coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    init {
        // Runs on the constructor-supplied dispatcher rather than the scope's default, and is
        // cancelled along with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch(coroutineDispatcher) {
            setInstallDateIfEmpty()
        }
    }

    private fun setInstallDateIfEmpty() {
        sharedPreferencesHelper.generalPreference.apply {
            // An existing date is never overwritten, so the stored value is the timestamp from the
            // first run that found it empty.
            if (installDate.isEmpty())
                updateInstallDate(PririrenDateUtils.getCurrentIsoTimestamp())
        }
    }

    private var subscription: CancelableRequest? = null
    private val policyStatus = MutableLiveData<Boolean>()

    fun getIfTencentPolicySupported() {
        // postValue can be called from any thread, and observers receive the latest posted value
        // on the main thread.
        appInfra.getHomeCountry { countryCode ->
            policyStatus.postValue(
                TermsAcceptanceChecker.shouldShowPrivacyPolicy(sharedPreferencesHelper, countryCode)
            )
        }
    }

    fun isSupportedDevice(): Boolean = PreferenceUtils.isSupported()

    fun isOnboardingDone(): Boolean = sharedPreferencesHelper.onboardingPreference.isOnboardingComplete()

    fun getPolicyStatus(): MutableLiveData<Boolean> = policyStatus

    /**
     * The comparison ignores case, so a stored "cn" also counts as China.
     */
    fun isChinaCountry(): Boolean = sharedPreferencesHelper.generalPreference.countryCode.equals("CN", ignoreCase = true)

    fun markPoliciesRead() {
        sharedPreferencesHelper.generalPreference.apply {
            privacyPolicyReadFlag = true
            termsAndConditionReadFlag = true
            setTencentUpgradePolicyReadFlag(true)
        }
    }

    /**
     * True only when the stored country is China and the upgrade policy has not yet been marked as
     * read.
     */
    fun needsTencentUpgradePolicy(): Boolean = isChinaCountry() && !sharedPreferencesHelper.generalPreference.isTencentUpgradePolicyRead()

    override fun onCleared() {
        super.onCleared()
        subscription?.dispose()
    }
}
