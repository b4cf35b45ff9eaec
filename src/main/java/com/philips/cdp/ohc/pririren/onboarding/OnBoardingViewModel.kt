package com.philips.cdp.ohc.pririren.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.modelselection.DeviceModelMenuItem
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingNavigator
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.productconfig.DeviceModel
import eventbus.EventBusResponse
import eventbus.postEvent
import eventbus.registerEventBus
import eventbus.unregisterEventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * OnBoardingViewModel class is used to provide data to the UI by holding and managing UI-related data.
 * It interacts with The OnBoardingNavigator to initiate the first navigation state
 * and uses ApplicationCache and ProductConfig
 */
class OnBoardingViewModel(
    private val navigationPresenter: OnBoardingNavigator,
    appInfra: PlfAppInfra,
    private val applicationCache: ApplicationCache,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    val productConfig: CategoryProductInfo,
    private val coCoManager: CoCoManager
) : ViewModel() {
    /**
     * Holds the current onboarding state, updated from the event bus
     * @see onEventReceived
     */

    val onBoardingStates = MutableLiveData<OnBoardingStates>()

    /**
     * Posts and updates toolbar data including back button
     */
    val toolbarData = MutableLiveData<ToolbarData>()

    /**
     * It uses product Config to load the devices on boarded
     *
     */
    val deviceModels = MutableLiveData<List<DeviceModel>>()

    /**
     * Holds the selected device model
     *
     */
    val selectedDeviceModel = MutableLiveData<DeviceModel>()


    /**
     * Registered before initializeFlow so state events posted from here on reach onEventReceived.
     */
    init {
        registerEventBus(this)
        // When the home country arrives, HOME_COUNTRY_LOAD_FINISH is posted with true.
        appInfra.getHomeCountry {
            EventBusKey.HOME_COUNTRY_LOAD_FINISH.postEvent(true)
        }
        navigationPresenter.initializeFlow()
    }
    private fun loadDefaultDevices() {
        // If there are no product details or models, deviceModels keeps its previous value.
        productConfig.getProductDetails()?.getDeviceModels(
            getDevicesOnboarded(),
        )?.let {
            deviceModels.value = it
        }
    }

        private fun getDevicesOnboarded()= sharedPreferencesHelper.onboardingPreference.devicesOnboarded
    fun clearSelectedModel() {
        // Stores an empty name rather than removing the saved one.
        setDeviceModelName("")
        selectedDeviceModel.value = null
    }


    fun loadDevicesFromCountry() {
        // Nothing happens without regional details; only a null model list falls back to the
        // default devices.
        productConfig.getRegionalProductDetails()?.let {
            it.getDeviceModels(
                getDevicesOnboarded()
            )?.let {
                                 deviceModels.value = it
            } ?: loadDefaultDevices()
        }
    }




    /**
     * A null list gives an empty result; order is kept.
     */
    fun mapToSelectionItems(deviceNames: List<DeviceModel>?): List<DeviceModelMenuItem> {
        val items = mutableListOf<DeviceModelMenuItem>()
        deviceNames?.forEach {
            val deviceModelMenuItem = DeviceModelMenuItem(it)
            items.add(deviceModelMenuItem)
        }
        return items
    }

    /**
     * A saved name wins; otherwise the name comes from the cached device's asset, or null with no
     * device.
     */
    fun getDeviceModelName(): String? {
        val device = AppServices.getCache()?.device
        return if (PreferenceUtils.hasSavedDeviceModelName(sharedPreferencesHelper)) {
            sharedPreferencesHelper.onboardingPreference.deviceModelName
        } else {
            device?.let {
                AssetProvider.getDeviceProfile(it.modelNumber).displayName
            }
        }

    }

    /**
     * Empty string when no device is cached.
     */
    /**
     * The solution tab is hidden when the country's product details list no solutions.
     */
    fun isSolutionTabHidden(): Boolean = productConfig.getProductDetails()?.solutions.isNullOrEmpty()

    fun getModelNumber() = applicationCache.device?.modelNumber ?: ""
    fun getTotalStepsCount(): Int =
        sharedPreferencesHelper.onboardingPreference.totalStepsCount

    /**
     * Exact equality, so any other bit set in the saved value makes this false.
     */
    fun hasOnboardedAllDevices(): Boolean = sharedPreferencesHelper.onboardingPreference.devicesOnboarded == 0b01000000
    fun hasDevice(): Boolean = (AppServices.getCache()?.device != null)


    /**
     * It checks whether the current state is the first state
     * @see OnBoardingStates
     */
    fun canNavigateBack(): Boolean = navigationPresenter.isFirstState(onBoardingStates.value)

    /**
     * It gives the status of current state is complete or not
     */
    fun isCurrentStateComplete(): Boolean = navigationPresenter.isComplete(onBoardingStates.value)

    /**
     * It will check whether the onboarding is complete or not
     */

    fun isOnboardingComplete(): Boolean =
        sharedPreferencesHelper.onboardingPreference.isOnboardingComplete()


    fun isFirstLaunch(): Boolean {
        return NumberLocaleUtils.isRightToLeftLayout()
    }

    /**
     * It will moves to the next state it takes parameter HashMap
     * @see OnBoardingNavigator
     */
    fun navigateWithParams(map: HashMap<String, Any>? = null) {
        navigationPresenter.moveToNextState(map)
    }

    fun navigateToPath(onBoardingPath: OnBoardingPath) {
        navigationPresenter.restartWithPath(onBoardingPath)
    }

    fun navigateBackTo(onBoardingPath: OnBoardingPath) {
        navigationPresenter.selectPath(onBoardingPath)
    }

    fun isNavigationAvailable(): Boolean {
        return navigationPresenter.moveToPreviousState()
    }

    fun setDeviceModelName(productName: String) {
        sharedPreferencesHelper.onboardingPreference.deviceModelName = productName
    }
    fun completeOnboarding() {
        sharedPreferencesHelper.onboardingPreference.setOnBoardingComplete(true)
    }


    /**
     * Written only once; later calls keep the first landing time.
     */
    fun saveHomeFirstLandingTimeStamp() {
        if (sharedPreferencesHelper.dynamicStreamPreference
                .homeScreenFirstLandingTimeStamp
                .isNullOrEmpty()
        ) {
            sharedPreferencesHelper.dynamicStreamPreference.setHomeScreenFirstLandingTimeStamp(
                PririrenDateUtils.getCurrentIsoTimestamp()
            )
        }
    }

    fun updateTotalSteps(steps: Int) {

        val savedName= sharedPreferencesHelper.onboardingPreference
            .preferredName
        // True only when given name, family name and saved preferred name are all empty.
        val userName=coCoManager.plfPim
            .name
            .isEmpty() && coCoManager.plfPim
            .familyName
            .isEmpty() && savedName.isNullOrEmpty()
        // That case adds one step, e.g. 4 steps are saved as 5.
        val count = if (userName)  steps + 1  else steps
        sharedPreferencesHelper.onboardingPreference.totalStepsCount = count
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init so a cleared model gets no further events.
        unregisterEventBus(this)

    }

    /**
     * Observes and updates state mutable live data which obeserves the state
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(response: EventBusResponse) {
        // Other keys are ignored; the cast throws if the value is not an OnBoardingStates.
        if (response.key == EventBusKey.ON_BOARDING_STATE) {
            onBoardingStates.value = response.value as OnBoardingStates
        }
    }

}
