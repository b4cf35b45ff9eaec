/*
 * Holds one constant per kind of local notification, each carrying the channel id, channel title,
 * importance, group id and group name that Notify reads to build and register its channel and
 * group. Notify also uses each constant's ordinal as the notification id and as the request code
 * of its alarm and tap intents. Several constants share a channel id, so they share one system
 * channel and its user settings.
 */
package com.philips.cdp.ohc.pririren.local_notifications;

import android.app.NotificationManager;

/**
 * The notification channels of the app, one per kind of local notification.
 */
public class NotifyChannel {

/**
 * Ordinals are request codes: cancelRepeatingNotification and isRepeatingNotificationExist find a
 * scheduled alarm only by the type's ordinal, so moving a constant makes an alarm set earlier
 * match a different type.
 */
public enum Type {
    OS_NOTIFICATION_DP_REMINDER("zalvoria_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    OS_NOTIFICATION_BRUSH_HEAD_USE("zalvoria_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    OS_NOTIFICATION_FIRMWARE_UPGRADE("firmware_upgrade_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    /**
     * These three share payers_channel, so cancelNotification on any of them deletes the channel
     * for all three.
     */
    OS_NOTIFICATION_PAYERS_CONSENT("payers_channel", "Zalvoria_payers", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    OS_NOTIFICATION_WEEKLY_REMINDER("payers_channel", "Zalvoria_payers", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    FAST_STAGE_NOTIFICATION("payers_channel", "Zalvoria_payers", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    /**
     * Both sync types share one channel; setOfflineSessionOSNotification cancels the alarms of
     * both before scheduling the chosen one, every 7 or 14 days.
     */
    OS_NOTIFICATION_7DAYS_SYNC("handle_data_sync_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    OS_NOTIFICATION_14DAYS_SYNC("handle_data_sync_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    INVALID_CHARGER("invalid_charger_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    MISSED_BRUSHING("missed_brushing_channel_id", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    /**
     * For both Black Friday types, setRepeatingNotification puts an end time 12 hours after the
     * first trigger into the alarm extras.
     */
    BLACK_FRIDAY_SALE_PROMOTION_EARLY("black_friday_early_channel_id", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    BLACK_FRIDAY_SALE_PROMOTION_END("black_friday_end_channel_id", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    OS_NOTIFICATION_LOW_INVENTORY ("low_inventory_channel_id", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    // Brush-head reorder notifications; appended so the ordinals above keep their values.
    DRS_ORDER_PLACED_NOTIFICATION("drs_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    /**
     * All DRS constants and SNS_AUTO_REORDER_SYNC share drs_channel, so they also share its
     * importance, lights and vibration.
     */
    DRS_CANCLED_NOTIFICATION("drs_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    DRS_SUBSCRIPTION_CHANGED_NOTIFICATION("drs_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    DRS_ITEM_SHIPPED_NOTIFICATION("drs_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    DRS_REGISTER_NOTIFICATION("drs_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    DRS_DEREGISTER_NOTIFICATION("drs_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    DRS_REORDER_NOTIFICATION("drs_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    DRS_REORDER_SUCCESS_NOTIFICATION("drs_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    DRS_ON_LAST_BRUSH_HEAD("drs_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    DRS_ON_MULTIPLE_BRUSH_HEAD("drs_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    DRS_NOT_SUBSCRIBED("drs_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria"),
    SNS_AUTO_REORDER_SYNC("drs_channel", "Zalvoria", NotificationManager.IMPORTANCE_HIGH, "grp_zalvoria", "Zalvoria");


    /**
     * Package-private, so Notify reads these fields directly when it creates channels, groups and
     * builders.
     */
    final String channelId;
    final String channelTitle;
    /**
     * A NotificationManager importance level passed to the NotificationChannel constructor; every
     * constant here uses IMPORTANCE_HIGH.
     */
    final int importance;
    final String groupId;
    final String groupName;

    Type(String channelId, String channelTitle, int importance, String groupId, String groupName) {
        this.channelId = channelId;
        this.channelTitle = channelTitle;
        this.importance = importance;
        this.groupId = groupId;
        this.groupName = groupName;
    }
}
}
