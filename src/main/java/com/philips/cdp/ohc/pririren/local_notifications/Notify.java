package com.philips.cdp.ohc.pririren.local_notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.main.HomeActivity;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class Notify {
    private static final String LOG_TAG = "Notify";
    public static final String NOTIFICATION_TYPE = "notification_type";

    public enum NotificationStyle {
        DEFAULT, CUSTOM
    }

    /**
     * The following utility method displays a notification with default styling with
     * the provided title.
     *
     * @param context the context
     * @param type    the type of the notification
     * @param title   the title to be displayed in notification
     */
    public static void showNotification(Context context, NotifyChannel.Type type, String title) {
        showNotification(context, type, title, null, NotificationStyle.DEFAULT);
    }

    /**
     * The following utility method displays a notification with default styling with
     * the provided title and message.
     *
     * @param context the context
     * @param type    the type of the notification
     * @param title   the title id to be displayed in notification
     * @param message the message to be displayed in notification
     */
    public static void showNotification(Context context, NotifyChannel.Type type, int title, String message) {
        showNotification(context, type, context.getString(title), message, NotificationStyle.DEFAULT);
    }

    /**
     * The following utility method displays a notification with default styling with
     * the provided title and message.
     *
     * @param context the context
     * @param type    the type of the notification
     * @param title   the title to be displayed in notification
     * @param message the message to be displayed in notification
     */
    public static void showNotification(Context context, NotifyChannel.Type type, String title, String message) {
        showNotification(context, type, title, message, NotificationStyle.DEFAULT);
    }

    /**
     * The following utility method displays a notification with the provided title and message.
     *
     * @param context the context
     * @param type    the type of the notification
     * @param title   the title to be displayed in notification
     * @param message the message to be displayed in notification
     * @param style   whether the notification should be displayed with default styling or custom styling
     */
    public static void showNotification(Context context, NotifyChannel.Type type, String title, String message, NotificationStyle style) {
        showNotification(context, type, context.getResources().getString(R.string.HMBG_PHILIPS_ZALVORIA), title, message, style, null);
    }

    /**
     * The following utility method displays a notification with the provided title and message.
     *
     * @param context       the context
     * @param type          the type of the notification
     * @param appName       app name that needs to displayed at top of notification
     * @param title         the title to be displayed in notification
     * @param message       the message to be displayed in notification
     * @param style         whether the notification should be displayed with default styling or custom styling
     * @param pendingIntent the intent fired on tap; when null, one is created for the given type
     */
    public static void showNotification(Context context, NotifyChannel.Type type, String appName, String title, String message, NotificationStyle style, PendingIntent pendingIntent) {
        // The tap action is resolved before building, so a caller-supplied PendingIntent always
        // wins over the type-based one.
        int color = getColor(context, R.color.alert_background_color);
        if (pendingIntent == null) {
            pendingIntent = getPendingIntent(context, type, message);
        }
        NotificationManager notificationManager = getNotificationManager(context);
        // A caller's message is the body and the expanded text. Without one (the one-text callers:
        // alerts, wrong charger, DRS expiry) the app name stays the body and the title the
        // expanded text.
        boolean hasMessage = message != null && !message.isEmpty();
        NotificationCompat.Builder builder = getNotificationBuilder(context, color, title, hasMessage ? message : appName, pendingIntent, type);
        if (style == NotificationStyle.DEFAULT) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(hasMessage ? message : title));
        } else if (style == NotificationStyle.CUSTOM) {
            // Arguments are matched by position: the title fills `text` and appName fills `title`
            // in getRemoteViews.
            builder.setCustomContentView(getRemoteViews(context, type, title, appName));
        }
        // Group and channel are registered on every call, before notify(). Re-creating an existing
        // channel id does not reset what the user changed for it.
        notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(type.groupId, type.groupName));
        NotificationChannel channel = getNotificationChannel(type.channelTitle, type.channelId, type.importance);
        channel.setGroup(type.groupId);
        notificationManager.createNotificationChannel(channel);
        // The id is the enum ordinal, so a new notification of the same type replaces the one
        // already shown.
        notificationManager.notify(type.ordinal(), builder.build());
    }

    /**
     * Schedules a broadcast to NotificationReceiver. The message, type name and end time are
     * carried in one Bundle. endTimeMillis is -1 when there is no end time.
     */
    private static void build(Context context, NotifyChannel.Type notificationType, String text, long date, long repeatInterval, long endTimeMillis, int flag) {
        PririrenLog.d("OSNotification", " notification Created " + text);

        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Intent intent1 = new Intent(context, NotificationReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putString("_MESSAGE_", text);
        PririrenLog.i(LOG_TAG, "NOTIFICATION_TYPE : " + notificationType.name());
        bundle.putString(NOTIFICATION_TYPE, notificationType.name());
        bundle.putLong("_END_DATE_", endTimeMillis);
        intent1.putExtra("com.philips.cdp.ohc.pririren.notification", bundle);
        PririrenLog.i("OSNotification", "Meaasge sent " + text);

        // The request code is the type ordinal. cancelRepeatingNotification and
        // isRepeatingNotificationExist rebuild the same code and component to find this
        // PendingIntent again. Extras are ignored when PendingIntents are matched.
        PendingIntent casResponsePendingIntent = PendingIntent.getBroadcast(context, notificationType.ordinal(), intent1, PendingIntent.FLAG_IMMUTABLE | flag);

        // The flags decide between a single alarm and a repeating one
        switch (flag) {
            case PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE:
                // Single alarm that may fire even while the device is idle.
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date, casResponsePendingIntent);
                break;
            case PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE:
                // Repeats every repeatInterval ms from date. On current Android versions,
                // repeating alarms are inexact.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, date, repeatInterval, casResponsePendingIntent);
                break;
        }
    }

    /**
     * The following utility method deletes the notification channel of the given type.
     *
     * @param context        the context
     * @param notificationId the type whose notification channel is deleted
     */
    public static void cancelNotification(Context context, NotifyChannel.Type notificationId) {
        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.deleteNotificationChannel(notificationId.channelId);
    }

    /**
     * Cancels both the alarm and the PendingIntent. After this, isRepeatingNotificationExist
     * returns false for the type.
     */
    public static void cancelRepeatingNotification(Context context, NotifyChannel.Type type) {
        PririrenLog.d("OSNotification", "canceling notification " + type.toString());
        Intent intent = new Intent(context, NotificationReceiver.class);
        AlarmManager tuscanaAlarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        PendingIntent tuscanaPendingIntent = PendingIntent.getBroadcast(context, type.ordinal(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        tuscanaAlarmManager.cancel(tuscanaPendingIntent);
        tuscanaPendingIntent.cancel();
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    private static NotificationCompat.Builder getNotificationBuilder(Context context, int color, String title, String message, PendingIntent pi, NotifyChannel.Type type) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, type.channelId);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setColor(color);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setShowWhen(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        builder.setContentIntent(pi);
        // Alternating off/on durations in ms: wait 100, buzz 100, wait 100, buzz 100, wait 100.
        long[] vibrate = new long[]{100, 100, 100, 100, 100};
        builder.setVibrate(vibrate);
        // Shown on a secure lock screen in place of the real content, because channels use
        // VISIBILITY_PRIVATE.
        builder.setPublicVersion(getPublicVersionNotification(context, "Zalvoria"));
        return builder;
    }

    static NotificationChannel getNotificationChannel(String channelTitle, String channelId, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelTitle, importance);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        return notificationChannel;
    }

    static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent of this type, so the new extras and
     * message take effect.
     */
    static PendingIntent getPendingIntent(Context context, NotifyChannel.Type type, String text) {
        Intent intent = new Intent(context, HomeActivity.class);
        switch (type) {
            case OS_NOTIFICATION_FIRMWARE_UPGRADE:
                intent.setAction("aurora://firmwareupdate");
                break;
            case OS_NOTIFICATION_BRUSH_HEAD_USE:
                intent.setAction("aurora://bhm");
                break;
            case INVALID_CHARGER:
                // Gives this type a distinct action, so its intent does not match intents of other
                // types.
                intent.setAction(Long.toString(type.ordinal()));
                break;

            default:
                break;
        }
        intent.putExtra(NOTIFICATION_TYPE, type);
        // A null or empty message is left out, so the receiving activity must handle the extra
        // being absent.
        if (text != null && !text.isEmpty())
            intent.putExtra("NotificationMessage", text);
        return PendingIntent.getActivity(context, type.ordinal(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    static Notification getPublicVersionNotification(Context context, String appName) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context,
                "public_channel");
        notification.setContentText(appName);
        notification.setContentTitle("Unlock to see the message");
        notification.setSmallIcon(R.drawable.notification_icon);
        notification.setCategory(Notification.CATEGORY_STATUS);
        notification.setColor(getColor(context, R.color.alert_background_color));

        return notification.build();
    }

    static RemoteViews getRemoteViews(Context context, NotifyChannel.Type type, String text, String title) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.custom_os_notification_layout);
        views.setTextViewText(R.id.os_notification_title, title);
        views.setTextViewText(R.id.os_notification_text, text);

        switch (type) {
            case OS_NOTIFICATION_FIRMWARE_UPGRADE:
                setFirmwareNotificationReceiver(context, views);
                break;
            case OS_NOTIFICATION_14DAYS_SYNC:
                views.setTextViewText(R.id.os_notification_header, UtilityAppContext.getAppContext().getResources().getString(R.string.ORION_NO_SYNC_NOTIFICATION_TITLE));
                views.setViewVisibility(R.id.os_notification_header, View.VISIBLE);
                views.setViewVisibility(R.id.notification_bottom_layout, View.GONE);
                break;
        }

        return views;
    }

    public static boolean isRepeatingNotificationExist(Context context, NotifyChannel.Type type) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, type.ordinal(),
                intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent != null;
    }

    /**
     * The current time is stored first, then a daily reminder is scheduled. One day is 86,400,000
     * ms.
     */
    public static void setDpReminderNotification(Context context) {
        SharedPreferencesHelper.getInstance(context).generalPreference.setDPReminderNotificationTime(System.currentTimeMillis());
        setRepeatingNotification(context, NotifyChannel.Type.OS_NOTIFICATION_DP_REMINDER, PririrenDateUtils.getReminderNotificationDeadline(context), AlarmManager.INTERVAL_DAY);
    }

    /**
     * Replaces any pending reminder of the type with a daily one, the first a day from now.
     */
    public static void setAutoReorderReminder(Context context, NotifyChannel.Type type) {
        cancelRepeatingNotification(context, type);
        setRepeatingNotification(context, type, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY);
    }

    /**
     * Both buttons use request code 0. They stay separate PendingIntents only because their
     * actions differ.
     */
    private static void setFirmwareNotificationReceiver(Context context, RemoteViews views) {
        Intent remindLaterIntent = new Intent(context, NotificationReceiver.class);
        remindLaterIntent.setAction("firmware_remind_me_later_action");
        Intent neverRemindIntent = new Intent(context, NotificationReceiver.class);
        neverRemindIntent.setAction("firmware_dont_remind_me_action");

        PendingIntent remindLaterPendingIntent = PendingIntent.getBroadcast(context, 0, remindLaterIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent neverRemindPendingIntent = PendingIntent.getBroadcast(context, 0, neverRemindIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.remind_later, remindLaterPendingIntent);
        views.setOnClickPendingIntent(R.id.dont_remind, neverRemindPendingIntent);
        // Exactly one prior firmware notification hides "remind later", leaving only the "don't
        // remind" choice.
        if (SharedPreferencesHelper.getInstance(context).firmwarePreference.getFirmwareUpgradeNotificationCount() == 1)
            views.setViewVisibility(R.id.remind_later, View.GONE);
    }

    /**
     * Clears both sync alarms first, so at most one of the 7-day and 14-day reminders is pending.
     */
    public static void setOfflineSessionOSNotification(Context context, NotifyChannel.Type type) {
        cancelRepeatingNotification(context, NotifyChannel.Type.OS_NOTIFICATION_14DAYS_SYNC);
        cancelRepeatingNotification(context, NotifyChannel.Type.OS_NOTIFICATION_7DAYS_SYNC);

        // Stays 0 for any other type, and getNextSyncTime and setRepeating then receive a zero
        // interval.
        long repeatInterval = 0;
        switch (type) {
            case OS_NOTIFICATION_14DAYS_SYNC:
                // 14 days = 1,209,600,000 ms.
                repeatInterval = DateUtils.DAY_IN_MILLIS * 14;
                break;
            case OS_NOTIFICATION_7DAYS_SYNC:
                // 7 days = 604,800,000 ms.
                repeatInterval = DateUtils.DAY_IN_MILLIS * 7;
                break;
        }
        long nextSyncDateTime = PririrenDateUtils.getNextSyncTime(context, repeatInterval);

        setRepeatingNotification(context, type, nextSyncDateTime, repeatInterval);
    }

    public static void setRepeatingNotification(Context context, NotifyChannel.Type type, long date, long repeatInterval) {
        PririrenLog.d("OSNotification", "setRepeatingNotification " + type.toString());
        // Only the firmware and Black Friday types get text. Other types schedule an alarm
        // carrying an empty message.
        String text = "";
        // Always the repeating combination, so build() takes the setRepeating branch.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        long endTimeMillis = -1;
        switch (type) {
            case OS_NOTIFICATION_FIRMWARE_UPGRADE:
                text = context.getString(R.string.FIRMWARE_OS_NOTI_MSG);
                break;
            case BLACK_FRIDAY_SALE_PROMOTION_EARLY:
            case BLACK_FRIDAY_SALE_PROMOTION_END:
                text = context.getString(R.string.BLACK_FRIDAY_PROMOTION_NOTIFICATION_TEXT);
                //End time will be 12 hours from the trigger time.
                endTimeMillis = date + DateUtils.HOUR_IN_MILLIS * 12;
                break;
            default:
                PririrenLog.i("OSNotification", "Default case: " + type);
                break;
        }

        build(context, type, text, date, repeatInterval, endTimeMillis, flag);
    }

    public static void showCustomOsNotification(Context context, NotifyChannel.Type type, String text) {
        showNotification(context, type, text, null, NotificationStyle.CUSTOM);
    }

    /**
     * Request code 0 with FLAG_CANCEL_CURRENT: each call replaces the previous ACTION_VIEW
     * PendingIntent. An empty appName is passed through.
     */
    public static void showDartOSNotification(Context context, NotifyChannel.Type type, String title, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        showNotification(context, type, "", title, text, NotificationStyle.DEFAULT, pendingIntent);
    }
}
