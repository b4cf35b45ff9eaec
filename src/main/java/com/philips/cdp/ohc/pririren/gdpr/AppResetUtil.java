/*
 * Logs the user out and wipes local app state. logOutAndClearData first ends the platform session.
 * On success it moves on to the AuthSatk logout through resetAfterLogout, and either outcome of
 * that ends in performFullReset; a failed platform logout goes straight to performFullReset.
 * performFullReset unregisters push, flags the app as reset, stops the task handler and clears the
 * database, preferences and application state. It then cancels notifications and fires the
 * optional ConsentCallback. openOnboarding is separate and only restarts the UI at onboarding.
 */
package com.philips.cdp.ohc.pririren.gdpr;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.philips.cdp.ohc.pririren.ZalvoriaApplication;
import com.philips.cdp.ohc.pririren.backend.communication.pushnotification.PushNotificationBackend;
import com.philips.cdp.ohc.pririren.data_extraction.EUDataActService;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.local_notifications.Notify;
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel;
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.datamodel.model.DbUtils;
import com.philips.cdp.ohc.utility.helper.DynamicStreamPreference;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.platform.authsatk.AuthSatkException;
import com.philips.platform.pif.DataInterface.USR.enums.Error;
import com.philips.platform.pif.DataInterface.USR.listeners.LogoutSessionListener;

import auth.AccessTokenCallback;

import org.joda.time.DateTime;

public class AppResetUtil {

    /**
     * Package-private hand-off used after a successful platform logout. The AuthSatk logout it
     * starts owns the rest of the reset.
     */
    static void resetAfterLogout(Context context, ConsentCallback onCompleteCallBack) {
        logoutAuthSatk(context, onCompleteCallBack);
    }

    private static void clearLocalData(final Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        // Preferences are cleared first so that the onboarding flags and stream timestamps written
        // below survive. Writing them before clear() would wipe them again.
        sharedPreferencesHelper.clear();
        clearApplicationState(context);
        // Explicitly records onboarding as incomplete with a device count of 0, rather than
        // relying on whatever the cleared preferences default to.
        sharedPreferencesHelper.onboardingPreference.setOnBoardingComplete(false);
        sharedPreferencesHelper.onboardingPreference.setDevicesOnboarded(0);
        EUDataActService.INSTANCE.deleteData();
        resetDynamicStreamTimestamps(sharedPreferencesHelper.dynamicStreamPreference);
        releaseSession();
    }

    private static void releaseSession() {
        DataSharingConsent.INSTANCE.resetStatus();
    }


    /**
     * Both timestamps are set to the value PririrenDateUtils.toStartOfDay derives from the current
     * time, instead of being left empty by the preference wipe.
     */
    private static void resetDynamicStreamTimestamps(DynamicStreamPreference dynamicStreamPreference) {
        dynamicStreamPreference.setDynamicStreamRulesAvailableTimeStamp(PririrenDateUtils.toStartOfDay(DateTime.now().getMillis()));
        dynamicStreamPreference.setSessionTimeForWeekRules(PririrenDateUtils.toStartOfDay(DateTime.now().getMillis()));
    }

    public static void openOnboarding(Context context) {
        Intent intent = new Intent(context, OnBoardingActivity.class);
        // NEW_TASK lets a non-Activity context start the activity. CLEAR_TASK finishes the
        // existing task, so onboarding becomes its only screen and back cannot return into the
        // logged-out app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    public static void logOutAndClearData(final Context context, final ConsentCallback onCompleteCallBack) {
        PririrenLog.i("AppResetUtil", "[GDPR user logout called]");
        // A null context returns at once without logging out or calling onCompleteCallBack, so the
        // caller gets no completion signal in that case.
        if(context == null){
            PririrenLog.e("AppResetUtil","logOutAndClearData : content is null");
            return;
        }
        Module.instance.getDependencies().getPlfPim().logOut(new LogoutSessionListener() {

            @Override
            public void logoutSessionSuccess() {
                AppResetUtil.resetAfterLogout(context, onCompleteCallBack);
            }

            @Override
            public void logoutSessionFailed(Error error) {
                PririrenLog.i("AppResetUtil", "logoutApp: onLogoutFailure");
                AppResetUtil.performFullReset(context, onCompleteCallBack);
            }
        });
    }

    private static void logoutAuthSatk(final Context context, final ConsentCallback onCompleteCallBack) {
        // Success and error both end in performFullReset; only success records the logged-out
        // analytics action.
        Module.instance.getDependencies().getCoCoManager().getPlfAuthSatk().getAuthSatk().logout(new AccessTokenCallback() {
            @Override
            public void onSuccess() {
                PririrenLog.i("AppResetUtil", "logoutApp: onLogoutSuccess");
                AnalyticsTracker.trackAction("sendData","LoginStatus","Logged out");
                AppResetUtil.performFullReset(context, onCompleteCallBack);
            }

            @Override
            public void onError(AuthSatkException e) {
                PririrenLog.i("AppResetUtil", "logoutApp: onLogoutFailure");
                AppResetUtil.performFullReset(context, onCompleteCallBack);
            }
        });
    }


    public static void performFullReset(final Context context, final ConsentCallback onCompleteCallBack) {
        PushNotificationBackend backend = new PushNotificationBackend();
        backend.pushNotificationUnRegistration();
        AppServices.getAppRepository(context).setAppReset(true);
        UtilityAppContext.getTaskHandler().quit();
        DbUtils.clearDatabase(context);
        // Runs after the database wipe and clears preferences, application state, EU data and the
        // data-sharing consent status.
        clearLocalData(context);
        Notify.cancelNotification(context, NotifyChannel.Type.INVALID_CHARGER);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll then removes any other notification this app is still showing.
        notificationManager.cancelAll();
        // The callback is optional and runs last, once every clearing step above has returned.
        if (onCompleteCallBack != null) {
            onCompleteCallBack.onComplete();
        }
    }

    /**
     * Throws ClassCastException if the application context is not a ZalvoriaApplication.
     */
    private static void clearApplicationState(Context context) {
        ZalvoriaApplication application = (ZalvoriaApplication) context.getApplicationContext();
        application.resetApp();
    }

}
