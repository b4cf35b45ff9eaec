/*
 * Runs the setup that links a product to the skill, and publishes the outcome through three
 * LiveData fields. checkAuthState picks the path: it starts setup when authCode is held, reports
 * authorization when the id token's audience has the resource id, and otherwise asks for login.
 * Setup runs startConfigPrepare and then startKmmDart. startKmmDart launches a coroutine that
 * parses the code, builds a user and calls initDartEnable, whose callbacks post the result. The
 * callbacks share the job and authCode fields. The token-expiry callbacks refresh the token and
 * re-enter checkAuthState.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

import app.analytics.AnalyticsReporter
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.BaseDartViewModel
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartEnableSetUpHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartProductStatusHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.DartError
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.amazondart.util.IdTokenParser
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import app.analytics.firebase.FirebaseAnalyticsHelper
import inappnotifications.NotificationController
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DartSkillSetupViewModel(
    private val productConfig: CategoryProductInfo,
    private val dartEnableSetUpHelper: DartEnableSetUpHelper,
    dartProductStatusHelper: DartProductStatusHelper,
    inAppNotificationManager: NotificationController,
    private var coCoManager: CoCoManager,
    private var sharedPreferencesHelper: SharedPreferencesHelper,
    private val zalvoriaFirebaseAnalyticsHelper: FirebaseAnalyticsHelper,
) : BaseDartViewModel(
    sharedPreferencesHelper,
    coCoManager,
    productConfig,
    dartProductStatusHelper,
    inAppNotificationManager,
) {

    /**
     * Holds the setup outcome, including DartError.SUCCESS on success; null means no outcome yet.
     */
    val errorLiveData = MutableLiveData<DartError?>(null)
    val loginRequiredLiveData = MutableLiveData<Boolean>()
    val authorizedLiveData = MutableLiveData<Boolean>()

    /**
     * The coroutine from startKmmDart; the onFailure handler acts only while this is non-null and
     * not cancelled.
     */
    private var job: Job? = null
    /**
     * Holds a full redirect URI rather than the bare code; parseAuthCode pulls the "code" query
     * parameter out of it.
     */
    var authCode: String? = null

    companion object {
        private const val TAG = "DartSkillSetupViewModel"
    }

    init {
        PririrenLog.i(TAG, "DartSkillSetupViewModel created")

    }

    /**
     * Nulling the job makes isJobActive false and turns any later onFailure callback into a no-op.
     */
    private fun cancelJob() {
        job?.cancel()
        job = null
    }

    private fun parseAuthCode(uri: String): Pair<Int, String> {
        val codeList = Uri.parse(uri).getQueryParameters("code").toList()
        return if (codeList.isEmpty()) {
            PririrenLog.d(TAG, "Missing code from the amazon")
            Pair(-1, "Missing auth code")
        } else {
            Pair(0, codeList[0])
        }
    }

    private fun startConfigPrepare() {
        // Only success continues to startKmmDart; failure just posts DART_SETUP_ERROR.
        dartEnableSetUpHelper.startConfigPrepare(
            onSuccess = {
                PririrenLog.i(TAG, "startConfigPrepare success")
                startKmmDart()
            },
            onFailure = {
                PririrenLog.i(TAG, "startConfigPrepare failure")
                errorLiveData.value = DartError.DART_SETUP_ERROR
            },
        )
    }

    private fun startKmmDart() {
        job = viewModelScope.launch {
            // A null authCode gives null here, so parsing is skipped and a null code reaches
            // createDartUser.
            val parsedCode = authCode?.let { uri ->
                parseAuthCode(uri)
            }
            // A URI with no code clears authCode, so the next checkAuthState does not retry with
            // the same bad URI.
            if (parsedCode != null && parsedCode.first != 0) {
                authCode = null
                errorLiveData.value = DartError.DART_SETUP_ERROR
                return@launch
            }
            val dartUser = dartEnableSetUpHelper.createDartUser(
                coCoManager,
                DartUtils.getDartSettingsForModel(productConfig),
                parsedCode?.second,
            )
            dartEnableSetUpHelper.initDartEnable(
                user = dartUser,
                onSuccess = {
                    PririrenLog.i(TAG, "initDartEnable success")
                    cancelJob()
                    authCode = null
                    errorLiveData.value = DartError.SUCCESS
                },
                onFailure = {
                    job?.let { job ->
                        if (!job.isCancelled) {
                            // Skipped after cancelJob, which nulls the job, and after
                            // interruptSetUp, which leaves a cancelled job.
                            PririrenLog.v(TAG, "initDartEnable failure")
                            cancelJob()
                            authorizedLiveData.value = false
                            loginRequiredLiveData.value = false
                            // Drop the pending auth code when a connected relationship id is stored
                            authCode = if ((sharedPreferencesHelper.dartPreference.lastDartConnectedHandleRelationShipId != null)) {
                                null
                            } else {
                                authCode
                            }
                            // The error is posted last, so observers already see authorized and
                            // login-required set to false.
                            errorLiveData.value = DartError.DART_SETUP_ERROR
                        }
                    }
                },
                onAccessTokenExpired = {
                    cancelJob()
                    PririrenLog.i(TAG, "initDartEnable onAccessTokenExpired")
                    DartUtils.handleAccessTokenExpiredError(
                        coCoManager,
                        onAccessTokenRefreshSuccess = {
                            PririrenLog.i(
                                TAG,
                                "initDartEnable handleAccessTokenExpiredError success",
                            )
                            checkAuthState()
                        },
                        onFailure = {
                            PririrenLog.i(TAG, "handleAccessTokenExpiredError onFailure")
                            cancelJob()
                            errorLiveData.value = DartError.DART_SETUP_ERROR
                        },
                    )
                },
                onAuthSatkTokenExpired = {
                    cancelJob()
                    PririrenLog.i(TAG, "initDartEnable onAuthSatkTokenExpired")
                    DartUtils.handleAuthSatkTokenExpiredError(
                        coCoManager,
                        onAuthSatkTokenRefreshSuccess = {
                            PririrenLog.i(
                                TAG,
                                "initDartEnable handleAuthSatAccessTokenExpiredError success",
                            )
                            checkAuthState()
                        },
                        onFailure = {
                            PririrenLog.i(
                                TAG,
                                "handleAuthSatAccessTokenExpiredError onFailure",
                            )
                            cancelJob()
                            errorLiveData.value = DartError.DART_SETUP_ERROR
                        },
                    )
                },
            )

        }

    }


    /**
     * Delegates to the base class's product-status check; retryTime defaults to 0.
     */
    fun setUp(retryTime: Int = 0, context: Context? = null) {
        validateDartProductStatus(retryTime, context)
    }

    /**
     * False when no job was started or after cancelJob nulls it.
     */
    val isJobActive: Boolean
        get() = job?.isActive ?: false

    /**
     * Same call as fetchAuthUrl: the linking URL is delivered through the url callback, not
     * returned.
     */
    fun openAuthUrl(context: Context, url: (String) -> Unit) {
        DartUtils.getAppToAppLinkingUrl(
            context = context,
            url = url,
        )
    }

    fun fetchAuthUrl(context: Context, url: (String) -> Unit) {
        DartUtils.getAppToAppLinkingUrl(
            context = context,
            url = url,
        )
    }

    /**
     * The token-refresh callbacks in startKmmDart re-enter here, so a held authCode restarts the
     * whole setup.
     */
    fun checkAuthState() {
        if (authCode != null) {
            startConfigPrepare()
        } else {
            // With no auth code, this check on the current id token alone decides between
            // authorized and login required.
            if (IdTokenParser.hasResourceIdInAudience(coCoManager.plfPim.idToken)) {
                authorizedLiveData.value = true
            } else {
                loginRequiredLiveData.value = true
            }
        }
    }




    /**
     * Cancels without nulling the job, so a late onFailure sees isCancelled and is ignored.
     */
    fun interruptSetUp() {
        PririrenLog.i(TAG, "DART interruptSetUp")
        job?.cancel()
        resetLiveData()
        authCode = null
    }

    fun isSkillEnabled(): Boolean {
        return sharedPreferencesHelper.dartPreference.isAmazonDartSkillEnabled
    }

    fun clearAuthorizedState() {
        authorizedLiveData.value = false
    }

    /**
     * postValue applies the resets later on the main thread, so a value set with .value right
     * after this call can be overwritten.
     */
    fun resetLiveData() {
        errorLiveData.postValue(null)
        loginRequiredLiveData.postValue(false)
        authorizedLiveData.postValue(false)
    }

    fun clearLoginRequired() {
        loginRequiredLiveData.value = false
    }

    fun sendAnalytics() {
        zalvoriaFirebaseAnalyticsHelper.onConsentChanged()
    }

    fun logEvent(eventName: String) {
        AnalyticsReporter.trackSpecialEvent(eventName)
    }

    /**
     * Resolves the URL asynchronously for this product's config and hands it to url.
     */
    fun requestInventoryUrl(context: Context, url: (String) -> Unit) {
        DartUtils.getInventoryManagementUrl(context, productConfig, url)
    }

    fun requestSettingsUrl(context: Context, url: (String) -> Unit) {
        DartUtils.getSettingsUrl(context, productConfig, url)
    }

}
