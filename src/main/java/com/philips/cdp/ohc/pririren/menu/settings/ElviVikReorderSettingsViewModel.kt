/*
 * Deregisters the DART feature for the logged-in user and exposes the outcome and a loading flag
 * as LiveData. deRegisterDart checks connectivity and login, then prepares configuration before
 * startKmmDartDeregister launches a coroutine that builds the user and calls initDartDisable with
 * four outcome callbacks. The two token-expiry callbacks refresh the token and call deRegisterDart
 * again, so one request can run the whole sequence more than once. The callbacks share the job
 * field and the two LiveData holders.
 */
package com.philips.cdp.ohc.pririren.menu.settings

import analytics.tracking.AnalyticsHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.brushing.SessionManager2
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartDisableSetUpHelper
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ElviVikReorderSettingsViewModel(
    private val sessionManager: SessionManager2,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val dartDisableSetUpHelper: DartDisableSetUpHelper,
    private val coCoManager: CoCoManager
) : BaseViewModel() {

    /**
     * Null means there is no outcome to show; resetState returns it to null.
     */
    private val _uiState = MutableLiveData<DartDeregisterUIState?>(null)



    private val _loadingState = MutableLiveData<Boolean>(false)


    /**
     * Initialized eagerly so the callbacks can read or cancel it before any launch, and reassigned
     * on every launch, so callbacks always act on the most recent job.
     */
    private var job: Job = Job()


    private fun startKmmDartDeregister() {
        job = viewModelScope.launch {
            val user = dartDisableSetUpHelper.createDartUser(
                coCoManager,
                sharedPreferencesHelper.dartPreference.dartHandleModel
            )

            dartDisableSetUpHelper.initDartDisable(
                user,
                {
                    job.cancel()  // Success - cancel job
                    _uiState.value = DartDeregisterUIState.SUCCESS
                },
                {
                    // onFailure
                    if (!job.isCancelled) {
                        job.cancel()  // Cancel only if still running
                        _uiState.value = DartDeregisterUIState.FAILED
                    }
                },

                {
                    // onAccessTokenExpired - refresh the token and retry instead of failing immediately
                    job.cancel()
                    PririrenLog.i("DART", "initDartDisable onAccessTokenExpired")
                    // If the refresh succeeds, deRegisterDart starts over from the connectivity
                    // check and launches a new job; if it fails, FAILED is posted.
                    DartUtils.handleAccessTokenExpiredError(
                        coCoManager,
                        {
                            deRegisterDart()
                        },
                        {
                            _uiState.value = DartDeregisterUIState.FAILED
                        }
                    )
                },
                {
                    PririrenLog.i("DART", "initDartDisable onAuthSatkTokenExpired")
                    job.cancel()
                    DartUtils.handleAuthSatkTokenExpiredError(
                        coCoManager,
                        {
                            deRegisterDart()
                        },
                        {
                            _uiState.value = DartDeregisterUIState.FAILED
                        }
                    )
                }
            )
        }
    }

    fun deRegisterDart() {
        // Clears any spinner set by showLoading; the states below then drive the screen.
        _loadingState.value = false
        if (!isInternetAvailable) {
            _uiState.value = DartDeregisterUIState.NO_INTERNET
        } else if (!PririrenUtils.isUserLoggedInWithToken()) {
            _uiState.value = DartDeregisterUIState.LOGIN_REQUIRED
        } else {
            // PROGRESS is posted before the asynchronous config step, so the UI shows progress
            // while it runs.
            _uiState.value = DartDeregisterUIState.PROGRESS
            sessionManager.startNoBrushing()
            dartDisableSetUpHelper.startConfigPrepare(
                {
                   // The deregister coroutine starts only after configuration is prepared; a
                   // preparation failure posts FAILED without launching any job.
                   startKmmDartDeregister()
                },
                {
                    _uiState.value = DartDeregisterUIState.FAILED
                }
            )
        }


    }


    fun getUiState(): LiveData<DartDeregisterUIState?> = _uiState


    fun getLoadingState(): LiveData<Boolean> = _loadingState








    fun isAmazonDartEnabled(): Boolean {
        return sharedPreferencesHelper.dartPreference.isAmazonDartSkillEnabled
    }

    fun showLoading() {
        _loadingState.value = true
    }

    /**
     * Clears both outputs so a consumed result is not delivered again to a new observer.
     */
    fun resetState() {
        _uiState.value = null
        _loadingState.value = false
    }

    fun trackSettingConsentEvent(eventName: String) {
        AnalyticsHelper.trackAction("DARTSettingConsent", eventName)
    }
}
