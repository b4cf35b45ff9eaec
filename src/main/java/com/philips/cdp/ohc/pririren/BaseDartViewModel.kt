/*
 * Checks whether the connected handle's product has a smart-reorder subscription, stores the
 * result in shared preferences, and shows or clears the matching in-app or OS notification prompt.
 * validateDartProductStatus first applies a gate chosen by the source code. It then prepares
 * config through the status helper, creates a user in a coroutine and queries product status. The
 * result drives updateDartNotificationsFor for the in-app path, or updateOsNotificationStartTime
 * for any other source. updateHandleInfoToDartOnNewHandleConnected follows the same prepare,
 * create-user and call pattern for manual connect setup; both flows retry from the start after a
 * successful access-token refresh.
 */
package com.philips.cdp.ohc.pririren

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartManualConnectSetUpHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartProductStatusHelper
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.inappnotification.NotificationPriority
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import inappnotifications.NotificationController
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone

/**
 * With a null dartProductStatusHelper, validation stops after its gate. With a null
 * inAppNotificationManager, every notification request or removal is skipped and
 * hasDartNotSubscribedNotification returns false.
 */
open class BaseDartViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val coCoManager: CoCoManager,
    private val productConfig: CategoryProductInfo,
    private val dartProductStatusHelper: DartProductStatusHelper? = null,
    private val inAppNotificationManager: NotificationController? = null
) : BaseViewModel() {
    companion object {
        private const val TAG = "KMMDART"

        // Source of a product status check: in-app notification or OS notification
        private const val DART_NOTIFICATION = 0
        /**
         * A source that matches neither value passes no gate in validateDartProductStatus. On
         * success it takes the OS branch, but on failure scheduleNotificationIfNeeded ignores it.
         */
        private const val DART_OS_NOTIFICATION = 1
    }

    /**
     * Each launch in startManualConnectDartSetUp replaces this job, and its callbacks cancel
     * whichever job is stored when they run.
     */
    private var dartJob: Job = SupervisorJob()

    private fun isDartSetupRequired(productConfig: CategoryProductInfo): Boolean {
        return isDartSkillAvailable(productConfig) &&
                !DartUtils.shouldShowDartNotification(sharedPreferencesHelper)
    }

    private fun isDartSkillAvailable(productConfig: CategoryProductInfo): Boolean {
        // The conditions short-circuit, so the !! is only reached once the model is known to be
        // non-empty. The model is cut at its first underscore, e.g. "AB12_3" gives "AB12"; without
        // an underscore the whole string is passed.
        return PririrenUtils.isUserLoggedInWithToken() &&
                sharedPreferencesHelper.dartPreference.isAmazonDartSkillEnabled &&
                sharedPreferencesHelper.dartPreference.dartHandleModel.isNullOrEmpty().not() &&
                DartUtils.isHandleSupportedByDart(
                    productConfig,
                    sharedPreferencesHelper.dartPreference.dartHandleModel!!.split("_")[0]
                )
    }

    private fun isDartMarketingEnabled(productConfig: CategoryProductInfo): Boolean {
        // The OS route needs everything the in-app route's skill check needs, plus marketing
        // consent and the OS-notification preference.
        return isDartSkillAvailable(productConfig) &&
                coCoManager.plfPim.marketingConsentStatus &&
                DartUtils.shouldShowDartOSNotification(sharedPreferencesHelper)
    }

    private fun scheduleNotificationIfNeeded(source: Int, context: Context?) {
        // After a failed status check, only the OS source with a start time already recorded
        // re-evaluates, using the subscription flag last saved in preferences.
        if (source == DART_OS_NOTIFICATION && sharedPreferencesHelper.dartPreference.dartOSNotificationStartTime > 0)
            updateOsNotificationStartTime(context)
    }

    private fun hasDartNotSubscribedNotification(): Boolean {
        return inAppNotificationManager?.isShowing(NotificationPriority.DART_NOT_SUBSCRIBED) ?: false
    }

    private fun showDartOSNotification(context: Context?) {
        // With a null context nothing is shown. Otherwise the notification appears only once the
        // landing URL arrives through the callback.
        if (context != null) {
            getDartUrl(context) {
                Notify.showDartOSNotification(
                    context,
                    NotifyChannel.Type.OS_NOTIFICATION_LOW_INVENTORY,
                    context.getString(R.string.DART_BRUSH_HEAD_TIME_NOTIFICATION),
                    context.getString(R.string.DART_BRUSH_HEAD_TIME_NOTIFICATION_DESC),
                    it
                )
            }
        }
    }

    private fun startManualConnectDartSetUp(helper: DartManualConnectSetUpHelper, productConfig: CategoryProductInfo) {
        // The coroutine belongs to viewModelScope, so clearing the view model cancels it.
        dartJob = viewModelScope.launch {
            val user = helper.createDartUser(coCoManager, DartUtils.getDartSettingsForModel(productConfig))

            helper.initManualConnectDartEnable(user, onSuccessCallback = {
                dartJob.cancel()
                PririrenLog.v(TAG, "manual connect update device info success")
            }, onAccessTokenExpiredCallback = {
                dartJob.cancel()
                PririrenLog.v(TAG, "initManualConnectDartEnable onAccessTokenExpired")
                DartUtils.handleAccessTokenExpiredError(coCoManager, {
                    // After a successful refresh the whole setup runs again, creating a new user
                    // and a new job.
                    startManualConnectDartSetUp(helper, productConfig)
                }, {
                    PririrenLog.v(TAG, "initManualConnectDartEnable access token refresh failed")
                })
            }, onFailureCallback = {
                dartJob.cancel()
                PririrenLog.v(TAG, "manual connect update device info fail")
            })
        }
    }

    private fun updateDartNotificationsFor() {
        // A subscribed user resets the in-app start time to 0 and loses the prompt. Otherwise the
        // prompt is requested only when it is not already showing, so repeated checks add no
        // duplicate.
        if (sharedPreferencesHelper.dartPreference.isSmartReorderSubscribed) {
            sharedPreferencesHelper.dartPreference.setDartNotificationStartTime(0L)
            inAppNotificationManager?.removeNotification(NotificationPriority.DART_NOT_SUBSCRIBED)
        } else {
            if (!hasDartNotSubscribedNotification())
                inAppNotificationManager?.requestNotification(NotificationPriority.DART_NOT_SUBSCRIBED)
        }
    }

    private fun updateOsNotificationStartTime(context: Context?) {
        if (sharedPreferencesHelper.dartPreference.isSmartReorderSubscribed) {
            sharedPreferencesHelper.dartPreference.setDartOSNotificationStartTime(0L)
        }else{
            // Calendar.timeInMillis is epoch milliseconds, so the stored value does not depend on
            // the zone given.
            sharedPreferencesHelper.dartPreference.setDartOSNotificationStartTime(Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis)
            showDartOSNotification(context)
        }
    }

    fun getDartUrl(context: Context, url: (String) -> Unit) {
        DartUtils.getDartLandingUrl(context, productConfig, url)
    }

    fun updateHandleInfoToDartOnNewHandleConnected(dartManualConnectSetUpHelper: DartManualConnectSetUpHelper,
                                                   productConfig: CategoryProductInfo) {
        // isInternetAvailable comes from BaseViewModel. The skill-enabled flag is read only after
        // config preparation succeeds, so it reflects preferences at that moment.
        if (isInternetAvailable && PririrenUtils.isUserLoggedInWithToken()) {
            dartManualConnectSetUpHelper.startConfigPrepare(
                onSuccess = {

                    if (sharedPreferencesHelper.dartPreference.isAmazonDartSkillEnabled)
                        startManualConnectDartSetUp(dartManualConnectSetUpHelper, productConfig)

                },
                onFailure = {
                    PririrenLog.v(TAG, "updateHandleInfoToDartOnNewHandleConnected dart config setup failure")
                })
        }
    }

    fun validateDartProductStatus(source: Int, context: Context?) {
        if (source == DART_NOTIFICATION) {
            // For the in-app source, any case where setup is not required clears the
            // not-subscribed prompt instead of querying.
            if (!isDartSetupRequired(productConfig)) {
                inAppNotificationManager?.removeNotification(NotificationPriority.DART_NOT_SUBSCRIBED)
                return
            }
        } else if (source == DART_OS_NOTIFICATION && !isDartMarketingEnabled(productConfig)) {
            return
        }

        // The callbacks below capture this variable, so they cancel the coroutine assigned at
        // launch rather than this placeholder.
        var validationJob: Job = SupervisorJob()

        dartProductStatusHelper?.startConfigPrepare(
            onSuccess = {
                validationJob = viewModelScope.launch {
                    val user = dartProductStatusHelper.createDartUser(
                        coCoManager,
                        sharedPreferencesHelper.dartPreference.dartHandleModel)

                    dartProductStatusHelper.initDartProductStatus(
                        user,
                        onSuccessCallback = {
                            PririrenLog.v(TAG, "validateDartProductStatus success")
                            sharedPreferencesHelper.dartPreference.setSmartReorderSubscribed(
                                it.subscriptions?.firstOrNull()?.products?.isSubscribed == true)

                            if (source == DART_NOTIFICATION) {
                                updateDartNotificationsFor()
                            } else {
                                updateOsNotificationStartTime(context)
                            }
                            validationJob.cancel()
                        },
                        onFailureCallback = {
                            PririrenLog.v(TAG, "validateDartProductStatus failure")
                            scheduleNotificationIfNeeded(source, context)
                            validationJob.cancel()
                        },
                        onAccessTokenExpiredCallback = {
                            PririrenLog.v(TAG, "validateDartProductStatus onAccessTokenExpired")
                            validationJob.cancel()

                            DartUtils.handleAccessTokenExpiredError(coCoManager, {
                                // The retry passes through the source gate again, so a change in
                                // login, consent or preferences during the refresh can stop it.
                                validateDartProductStatus(source, context)
                            }, {
                                PririrenLog.v(TAG, "validateDartProductStatus access token refresh failed")
                                validationJob.cancel()
                            })
                        })

                }
            },
            onFailure = {
                scheduleNotificationIfNeeded(source, context)
            })

    }

}
