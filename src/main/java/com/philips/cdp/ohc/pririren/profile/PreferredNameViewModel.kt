/*
 * Stores a preferred name in the onboarding preferences and the in-memory profile cache. It then
 * persists the name through either a profile-database nickname update or a full profile save,
 * depending on the product configuration, and finally posts PREFERRED_NAME_SET.
 */
package com.philips.cdp.ohc.pririren.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.pririren.utils.ProfileHelper
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import eventbus.postEvent

class PreferredNameViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val productConfig: CategoryProductInfo
) : ViewModel() {

    fun savePreferredName(preferredName: String, context: Context) {
        sharedPreferencesHelper.onboardingPreference.preferredName = preferredName
        UtilityAppContext.getApplicationCache().profile.nickName = preferredName

        // Products without cloud support update only the local nickname, while all others save the
        // whole profile.
        if (ProductConfigSupport.isPhCloudUnsupported(productConfig)){
            ProfileHelper.updateNickNameToProfileDb(context)
        } else {
            ProfileHelper.saveProfile(context)
        }

        EventBusKey.PREFERRED_NAME_SET.postEvent(true)
    }
}
