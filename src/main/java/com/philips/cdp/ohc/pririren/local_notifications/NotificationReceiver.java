/*
 * Receives broadcasts that drive the app's OS notifications. onReceive first routes the intent
 * action (boot completion and the two firmware reminder buttons) through handleAction. It then
 * always passes the same intent to handleBundleNotification, which reads a notification bundle
 * from the extras and shows, re-arms or cancels the notification of the type it names. Display and
 * scheduling go through Notify. The firmware reminder choices also update FirmwareUpgradeNotifier
 * and preferences, and platform reminders are tracked in analytics.
 */
package com.philips.cdp.ohc.pririren.local_notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.payers.PayersConfig;
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier;
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;
import com.philips.cdp.ohc.utility.log.PririrenLog;

/**
 * This class handles all notification triggers for off app notification
 */
public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Reflects the user's app-level notification setting. It gates the sync reminders and sale
     * promotions, but not the brush head, firmware or DP reminders.
     */
    private boolean isNotificationsAllowed(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Used as the fallback when a bundle cannot be handled. It cancels only the brush head and
     * firmware repeating reminders, whichever type failed.
     */
    private void cancelRepeatingReminders(Context context) {
        Notify.cancelRepeatingNotification(context, NotifyChannel.Type.OS_NOTIFICATION_BRUSH_HEAD_USE);
        Notify.cancelRepeatingNotification(context, NotifyChannel.Type.OS_NOTIFICATION_FIRMWARE_UPGRADE);
    }

    private String getSyncReminderText(Context context, int stringResId) {
        // With fast consent the text is always the FAST sync string; otherwise it is the caller's
        // resource, for example OFF_SESSION_NOTIFICATION for the 7-day reminder.
        return PayersConfig.INSTANCE.isFastConsent() ?
                context.getResources().getString(R.string.FAST_DONT_FORGET_SYNC) :
                context.getResources().getString(stringResId);
    }

    private void showPlatformNotification(Context context, NotifyChannel.Type type, String message, String trackName) {
        // Nothing is shown or tracked when notifications are disabled.
        if (isNotificationsAllowed(context)) {
            Notify.showNotification(context, type, message, null);
            AnalyticsTracker.trackAction("sendData", "platformNotification", trackName);
        }
    }

    private void handleAction(Context context, String action) {
        switch (action) {
            // On boot, the offline sync reminder and the DP reminder are set again through
            // scheduleOfflineSyncReminder.
            case Intent.ACTION_BOOT_COMPLETED:
                scheduleOfflineSyncReminder(context);
                break;
            case "firmware_remind_me_later_action":
                PririrenLog.v("OSNotification", "Firmware Remind me later");
                PririrenLog.i("NotificationReceiver", "FIRMWARE_NOTIFICATION_REMIND_ME_LATER_ACTION");
                // Remind me later only tracks the choice and cancels the shown notification. It
                // does not cancel the repeating firmware reminder.
                trackAndCancelFirmwareNotification(NotifyChannel.Type.OS_NOTIFICATION_FIRMWARE_UPGRADE,
                        "Firmware upgrade is required", "Remind me later");
                break;
            case "firmware_dont_remind_me_action":
                PririrenLog.v("OSNotification", "Firmware Don't Remind me");
                // Don't remind me also clears the firmware notification state and persists the
                // don't-remind flag before tracking and cancelling.
                FirmwareUpgradeNotifier.clearFirmwareNotification(context);
                setFirmwareDontRemind(context);
                trackAndCancelFirmwareNotification(NotifyChannel.Type.OS_NOTIFICATION_FIRMWARE_UPGRADE,
                        "Firmware upgrade is required", "Don’t remind me");
                break;
        }
    }

    private void handleBundleNotification(final Context context, final Intent intent) {
        // Intents without the notification bundle, such as a system boot broadcast, end here after
        // handleAction has already run.
        if (intent == null || !intent.hasExtra("com.philips.cdp.ohc.pririren.notification")) {
            PririrenLog.v("OSNotification", "No bundle associated with intent");
            return;
        }
        final Bundle IntentExtras = intent.getBundleExtra("com.philips.cdp.ohc.pririren.notification");
        if (IntentExtras == null) {
            PririrenLog.v("OSNotification", "Null Bundle associated with intent");
            return;
        }
        try {
            String message = IntentExtras.getString("_MESSAGE_");
            // -1 means no end date. Any other value is compared as milliseconds against
            // System.currentTimeMillis().
            long endDate = IntentExtras.getLong("_END_DATE_", -1);
            PririrenLog.i("NotificationReceiver", "NOTIFICATION_TYPE on NotificationReceiver: " + IntentExtras.getString("notification_type"));
            // valueOf throws for a missing or unknown type name, and that exception lands in the
            // catch block below.
            NotifyChannel.Type notificationType = NotifyChannel.Type.valueOf(IntentExtras.getString("notification_type"));
            PririrenLog.i("NotificationReceiver", "NOTIFICATION_TYPE NotificationReceiver after convert: " + notificationType.name());
            // Example: an end date of yesterday's millis is below the current time, so the
            // repeating alarm for that type is cancelled and nothing is shown.
            if (endDate != -1 && endDate < System.currentTimeMillis()) {
                //End date set is in the past, dont show notification cancel repeating notification
                Notify.cancelRepeatingNotification(context, notificationType);
            } else if (message != null) {
                // The message must be non-null to show anything, even for the types below that
                // build their text from string resources instead.
                String subText;
                switch (notificationType) {
                    case OS_NOTIFICATION_BRUSH_HEAD_USE:
                        Notify.showNotification(context, notificationType, message, null);
                        break;
                    case OS_NOTIFICATION_FIRMWARE_UPGRADE:
                        FirmwareUpgradeNotifier.showCustomFirmwareNotification(context, message);
                        break;
                    case OS_NOTIFICATION_DP_REMINDER:
                        subText = UtilityHelpers.getLocalizedString(context, R.string.DP_SET_APPOINTMENT_TOOLS);
                        Notify.showNotification(context, notificationType, context.getString(R.string.DP_SET_APPOINTMENT_TOOLS), subText);
                        // After showing, Notify.setDpReminderNotification is called with the
                        // application context, the same call the boot path makes.
                        Notify.setDpReminderNotification(UtilityAppContext.getAppContext());
                        break;
                    case OS_NOTIFICATION_7DAYS_SYNC:
                        if (isNotificationsAllowed(context)) {
                            subText = UtilityHelpers.getLocalizedString(context, R.string.OFF_SESSION_NOTIFICATION);
                            AnalyticsTracker.trackAction("sendData", "platformNotification", "No sync in 7 days");
                            // The bundle message is not used here; the text comes from
                            // getSyncReminderText and the localized OFF_SESSION string.
                            Notify.showNotification(context, notificationType, getSyncReminderText(context, R.string.OFF_SESSION_NOTIFICATION), subText);
                        }
                        break;
                    case BLACK_FRIDAY_SALE_PROMOTION_EARLY:
                        showPlatformNotification(context, notificationType, message, "Black_Friday_Sale_Promotion_Early");
                        break;
                    case BLACK_FRIDAY_SALE_PROMOTION_END:
                        // The early promotion is cancelled first, so the end promotion replaces
                        // it.
                        Notify.cancelNotification(context, NotifyChannel.Type.BLACK_FRIDAY_SALE_PROMOTION_EARLY);
                        showPlatformNotification(context, notificationType, message, "Black_Friday_Sale_Promotion_End");
                        break;
                    case OS_NOTIFICATION_14DAYS_SYNC:
                        if (isNotificationsAllowed(context)) {
                            subText = UtilityHelpers.getLocalizedString(context, R.string.ORION_NO_SYNC_NOTIFICATION_TITLE);
                            AnalyticsTracker.trackAction("sendData", "platformNotification", "No sync in 14 days");
                            // Uses the long showNotification form with CUSTOM style and the app
                            // name string; the bundle message is again unused.
                            Notify.showNotification(context, notificationType, context.getString(R.string.HMBG_PHILIPS_ZALVORIA),
                                    getSyncReminderText(context, R.string.ORION_NO_SYNC_NOTIFICATION_DESCRIPTION), subText, Notify.NotificationStyle.CUSTOM, null);
                        }
                        break;
                    // Other types are parsed but ignored, yet they still log a parse success.
                    default:
                        break;
                }
                PririrenLog.v("OSNotification", "Intent extra parse success");
            }
        } catch (Exception e) {
            // Any failure while parsing or showing cancels the brush head and firmware repeating
            // reminders.
            cancelRepeatingReminders(context);
            PririrenLog.d("OSNotification", "Intent extra parse failed");
            PririrenLog.printStackTrace(e);
        }
    }

    private void scheduleOfflineSyncReminder(final Context context) {
        // The preference picks either the 14-day or the 7-day offline sync reminder, never both,
        // and the DP reminder is set in both cases.
        if (PreferenceUtils.useFourteenDaySyncReminder()) {
            Notify.setOfflineSessionOSNotification(context, NotifyChannel.Type.OS_NOTIFICATION_14DAYS_SYNC);
        } else {
            Notify.setOfflineSessionOSNotification(context, NotifyChannel.Type.OS_NOTIFICATION_7DAYS_SYNC);
        }
        Notify.setDpReminderNotification(UtilityAppContext.getAppContext());
    }

    private void setFirmwareDontRemind(Context context) {
        SharedPreferencesHelper.getInstance(context).firmwarePreference.setFirmwareDontRemindAction(true);
    }

    private void trackAndCancelFirmwareNotification(NotifyChannel.Type type, String cateary, String action) {
        PririrenUtils.trackSendData("platformNotification", cateary, action);
        // Cancels through the application context rather than the receiver's context.
        Notify.cancelNotification(UtilityAppContext.getAppContext(), type);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A null intent or action skips handleAction but is still passed on, where
        // handleBundleNotification returns early for a null intent.
        if (intent != null && intent.getAction() != null) {
            handleAction(context, intent.getAction());
        }
        handleBundleNotification(context, intent);
    }
}
