/*
 * Exposes through LiveData whether the product config marks the cloud as unsupported, for the path
 * selection screen. On creation it posts a sticky event, resets the onboarded device count to zero
 * and computes the first value. It recomputes the value when an event bus response with
 * HOME_COUNTRY_LOAD_FINISH arrives, and removes the sticky event when cleared.
 */
package com.philips.cdp.ohc.pririren.onboarding.pathSelector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import eventbus.EventBusResponse
import eventbus.postSticky
import eventbus.removeStickyEvent
import org.greenrobot.eventbus.Subscribe as EventSubscribe

class PathSelectorViewModel(
    private var sharedPreferencesHelper: SharedPreferencesHelper,
    private val productConfig: CategoryProductInfo,
) : ViewModel() {

    /**
     * Holds the isPhCloudUnsupported result, not a load flag.
     */
    private var countryLoaded: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    init {
        postSticky()
        resetDevicesOnboarded()
        updateCountryLoaded()
    }

    private fun resetDevicesOnboarded() {
        sharedPreferencesHelper.onboardingPreference.devicesOnboarded = 0
    }

    private fun updateCountryLoaded() {
        // postValue can be called from any thread; observers get the value on the main thread
        // later.
        countryLoaded.postValue(ProductConfigSupport.isPhCloudUnsupported(productConfig))
    }

    fun getCountryLoaded() = countryLoaded

    override fun onCleared() {
        super.onCleared()
        removeStickyEvent()
    }

    @EventSubscribe
    fun onEventReceived(response: EventBusResponse) {
        // Responses with any other key are ignored.
        if (response.key == EventBusKey.HOME_COUNTRY_LOAD_FINISH) {
            updateCountryLoaded()
        }
    }
}
