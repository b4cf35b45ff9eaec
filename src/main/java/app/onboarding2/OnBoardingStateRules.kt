/*
 * Decides which onboarding states to drop from a flow and which to mark as skipped, using stored
 * preferences, the cached device, product config and the user's profile. filterActiveStates first
 * removes states from the given list, then sets toBeSkipped on the OnBoardingStates entries. Those
 * flags are shared by every flow rather than held per list. refreshLoginState recomputes the same
 * flags and then sets the login flag from the token check alone.
 */
package app.onboarding2

import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class OnBoardingStateRules(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val applicationCache: ApplicationCache,
    private val productConfig: CategoryProductInfo,
    private val coCoManager: CoCoManager
) {
    private fun isDeviceSupported(): Boolean {
        return PririrenUtils.isDeviceSupported(sharedPreferencesHelper.onboardingPreference.lastConnectedHandleModelNo)
    }

    private fun hasUserName(): Boolean {
        RemoteConfig.getInstance().fetchAndActivate()
        val preferredNameIsNotEmpty = !sharedPreferencesHelper.onboardingPreference.preferredName.isNullOrEmpty()
        return coCoManager.plfPim.name.isNotEmpty() || coCoManager.plfPim.familyName.isNotEmpty() || preferredNameIsNotEmpty
    }

    private fun isPersonalConsentPending(): Boolean =
        !PririrenUtils.isUserLoggedInWithToken() && sharedPreferencesHelper.consentPreference.isPersonalConsentHandled

    private fun isPrivacyConsentPending(): Boolean =
        PririrenUtils.getPreferenceValue(UtilityAppContext.getAppContext(), sharedPreferencesHelper.generalPreference.countryCode, 0)
            && (!sharedPreferencesHelper.generalPreference.privacyPolicyReadFlag || !sharedPreferencesHelper.generalPreference.termsAndConditionReadFlag)

    private fun isDeviceModelSelectionNeeded(): Boolean =
        PreferenceUtils.isDeviceSetupRequired(sharedPreferencesHelper) && sharedPreferencesHelper.onboardingPreference.deviceModelName.isEmpty()

    private fun isAnalyticsConsentPending(): Boolean =
        sharedPreferencesHelper.onboardingPreference.analyticsStatus != 2

    private fun isAmazonDartDisabled(): Boolean =
        applicationCache.device?.modelNumber?.let {
            !(DartUtils.isHandleSupportedByDart(productConfig, it) && !sharedPreferencesHelper.dartPreference.isAmazonDartSkillEnabled)
        } ?: true

    private fun isSkipOnboarding(): Boolean =
        ProductConfigSupport.isPhCloudUnsupported(productConfig)

    private fun removeInsuranceState(list: ArrayList<OnBoardingStates>) {
        // With no enabled payer configuration, the insurance state stays in the list.
        PayersConfig.enabledConfiguration?.let {
            if (!it.isTeledentistryRequired) {
                list.remove(OnBoardingStates.INSURANCE_PATH_SELECTOR)
            }
        }
    }

    private fun removeDataRestoreState(list: ArrayList<OnBoardingStates>) {
        if (sharedPreferencesHelper.onboardingPreference.isDataRestoreUiDisplayed) {
            list.remove(OnBoardingStates.DATA_RESTORE)
        }
    }

    private fun removeLoginState(list: ArrayList<OnBoardingStates>) {
        // Login is dropped only when all three hold: a token login, personal consent handled, and
        // data restore already shown.
        if (PririrenUtils.isUserLoggedInWithToken() && sharedPreferencesHelper.consentPreference.isPersonalConsentHandled
            && sharedPreferencesHelper.onboardingPreference.isDataRestoreUiDisplayed
        ) {
            list.remove(OnBoardingStates.LOGIN)
        }
    }

    private fun updateStateVisibility() {
        // When isSkipOnboarding is true, analytics, extended privacy policy, privacy consent, data
        // restore and both Dart states are skipped, whatever the other checks say.
        OnBoardingStates.ANALYTICS_CONSENT.toBeSkipped = isAnalyticsConsentPending() || isSkipOnboarding()
        OnBoardingStates.EXTENDED_PRIVACY_POLICY.toBeSkipped = !isPrivacyConsentPending() || isSkipOnboarding()
        OnBoardingStates.PRIVACY_CONSENT.toBeSkipped = isPersonalConsentPending() || isSkipOnboarding()
        OnBoardingStates.DATA_RESTORE.toBeSkipped = sharedPreferencesHelper.onboardingPreference.isDataRestoreUiDisplayed || isSkipOnboarding()
        OnBoardingStates.PREFERRED_NAME.toBeSkipped = hasUserName()
        OnBoardingStates.DEVICE_NOT_SUPPORTED.toBeSkipped = isDeviceSupported()
        // With no payer configuration this state is shown; a configuration that does not require
        // teledentistry skips it.
        OnBoardingStates.INSURANCE_PATH_SELECTOR.toBeSkipped =
            PayersConfig.enabledConfiguration?.isTeledentistryRequired?.not() ?: false
        // isDartEnabled picks which one of the two Dart states can show. When Dart is disabled for
        // the device or onboarding is skipped, both are skipped.
        OnBoardingStates.DART_SETUP.toBeSkipped =
            isAmazonDartDisabled() || isSkipOnboarding() || DartUtils.isDartEnabled()
        OnBoardingStates.DART_SETUP_NEW.toBeSkipped =
            isAmazonDartDisabled() || isSkipOnboarding() || !DartUtils.isDartEnabled()
        // Selection and confirmation share one condition, so they are shown or skipped together.
        // They show only when device setup is required and no model name is stored.
        OnBoardingStates.DEVICE_MODEL_SELECTION.toBeSkipped =
            !isDeviceModelSelectionNeeded()
        OnBoardingStates.DEVICE_MODEL_CONFIRMATION.toBeSkipped =
            !isDeviceModelSelectionNeeded()
    }

    fun filterActiveStates(activeFlow: ArrayList<OnBoardingStates>) {
        removeInsuranceState(activeFlow)
        removeDataRestoreState(activeFlow)
        removeLoginState(activeFlow)
        updateStateVisibility()
    }

    fun refreshLoginState() {
        updateStateVisibility()
        // updateStateVisibility leaves LOGIN alone; here it is skipped whenever a token login
        // exists.
        val loggedInWithToken = PririrenUtils.isUserLoggedInWithToken()
        OnBoardingStates.LOGIN.toBeSkipped = loggedInWithToken
    }
}
