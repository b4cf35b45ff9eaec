/*
 * Runs post-update tasks when this app is replaced by an update. The tasks check for an app
 * upgrade notification, mark the analytics cookie notice as shown and schedule notifications. The
 * receiver reacts to ACTION_MY_PACKAGE_REPLACED directly, and to ACTION_PACKAGE_REPLACED only when
 * the intent data names this app's package. recordConsentHandled separately stores a one-time
 * consent-handled record in preferences.
 */
package com.philips.cdp.ohc.pririren.local_notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.pririren.utils.UiUtils;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class AppUpdateReceiver extends BroadcastReceiver {

    public void triggerUpdateTasks(Context context) {
        PririrenLog.v("AppUpdateReceiver", "Trigger notification");
        //check app Upgrade notification
        FirmwareUpgradeNotifier.checkAppUpgradeNotification(context);
        UtilityHelpers.markAnalyticsCookieNoticeDisplayed(context);
        //schedule notifications
        PririrenUtils.scheduleNotifications(context);
    }

    public void recordConsentHandled(Context context) {
        // Writes only when devices are onboarded and the launch-consent flag is still unset.
        // Setting the flag makes later calls no-ops. The time is the current wall clock and the
        // version is a fixed string.
        if (UiUtils.hasDevicesOnboarded(context) && !SharedPreferencesHelper.getInstance(context).consentPreference
                .getFlagLaunchHandleConsent()) {
            SharedPreferencesHelper.getInstance(context)
                    .consentPreference.setFlagLaunchHandleConsent(true);
            SharedPreferencesHelper.getInstance(context)
                    .consentPreference.setDeviceHandleConsentTime(System.currentTimeMillis());
            SharedPreferencesHelper.getInstance(context)
                    .consentPreference.setDeviceHandleConsentVersion("10.17.2");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PririrenLog.v("AppUpdateReceiver", "onReceive");
        // Any other action falls through the switch and is ignored.
        switch (intent.getAction()) {
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                PririrenLog.v("AppUpdateReceiver", intent.getAction());
                triggerUpdateTasks(context);
                break;
            case Intent.ACTION_PACKAGE_REPLACED:
                // Only react when this app's own package was replaced.
                Uri packageName = intent.getData();
                // The data URI is compared as a whole string, so it must be exactly the package:
                // scheme plus this app's id; any other package is ignored.
                if (packageName != null && packageName.toString().equals("package:com.philips.cdp.ohc.pririren")) {
                    triggerUpdateTasks(context);
                }
                break;
        }
    }
}
