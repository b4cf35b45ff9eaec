/*
 * Backs the profile detail screen with user data read from the platform identity object. A stored
 * country code of CN, in any case, switches the login label and the shown contact to the mobile
 * number. Logout and the user-detail refresh are forwarded to PlfPim with callbacks.
 * canShowManageAccount decides from a stored flag when in China and offline, otherwise from the
 * remote general config. The view model also sends analytics actions and turns off the dart skill
 * for the stored handle model.
 */
package com.philips.cdp.ohc.pririren.profile

import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartDisableSetUpHelper
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.plf.PlfPim
import com.philips.cdp.ohc.pririren.config.GeneralConfig
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

internal class ProfileDetailViewModel(
    private var  coCoManager: CoCoManager,
    private var sharedPreferencesHelper:SharedPreferencesHelper,
    private var applicationCache: ApplicationCache,
    private var plfPim: PlfPim,
    private var generalConfig: GeneralConfig,
    private val dartDisableSetUpHelper: DartDisableSetUpHelper
    ): BaseViewModel() {

    private val isChinaRegion: Boolean
        get() = sharedPreferencesHelper.generalPreference.countryCode.equals("CN", ignoreCase = true)

    val loginLabelResId: Int
        get() = if (isChinaRegion) R.string.USR_DLS_Phonenumber_Label_Text else R.string.DP_EMAIL

    val familyName2: String?
        get() = coCoManager.plfPim.familyName

    val userName: String
        get() = coCoManager.plfPim.name

    /**
     * For example, country code "cn" returns the mobile number, while "DE" returns the email.
     */
    val emailOrPhone: String
        get() = if (isChinaRegion) coCoManager.plfPim.mobileNumber else coCoManager.plfPim.email

    val isLoggedIn: Boolean
        get() = PririrenUtils.isUserLoggedInWithToken()

    fun logoutUser(onUserLoggedOutSuccess: () -> Unit, onUserlLoggedOutFail: () -> Unit) {
        plfPim.logOut({ onUserLoggedOutSuccess() }, { onUserlLoggedOutFail() })
    }

    fun fetchUserDetails(onFetchComplete: () -> Unit) {
        // Success and failure run the same callback, so the caller learns only that the fetch
        // ended, not whether it worked.
        plfPim.fetchUserDetails({ onFetchComplete() }, { onFetchComplete() })
    }

    fun canShowManageAccount(callback: (canShow: Boolean) -> Unit) {
        // Only China without internet uses the stored preference; every other case, including
        // offline outside China, asks the remote general config.
        if (isChinaRegion && !isInternetAvailable) {
            val deleteAccountPreference = sharedPreferencesHelper.generalPreference.deleteAccountForChinaOffline
            return callback.invoke(deleteAccountPreference)
        }
        generalConfig.fetchGeneralConfig(
            viewModelScope
        ) { response: HashMap<String, Any> ->
            // The map leaves the key out when remote config gives no value: the account is then not managed here.
            val deleteAccount = response["deleteAccount"] as? Boolean ?: false
            callback.invoke(deleteAccount)
        }
    }

    fun trackManageAccount() {
        AnalyticsTracker.trackAction("sendData","specialEvents","manageAccount")
    }

    fun trackDeleteAccountSuccess() {
        AnalyticsTracker.trackAction("sendData","specialEvents","deleteAccountSuccess")
    }

    fun disableDartSetUp() {
        // Uses the handle model saved in dart preferences and passes viewModelScope, so work
        // started in that scope ends when this view model is cleared.
        dartDisableSetUpHelper.dartDisableSkill(viewModelScope, coCoManager, sharedPreferencesHelper.dartPreference.dartHandleModel)
    }

    fun isAccountDeletionPending(): Boolean {
        return coCoManager.plfPim.deleteStatus
    }
}
