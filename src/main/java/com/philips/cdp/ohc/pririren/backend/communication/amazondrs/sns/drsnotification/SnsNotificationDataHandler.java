/*
 * Turns DRS push data maps into local notifications and stored order-state changes.
 * handleNotificationData ignores a null map and acts only while DRS is on; it reads the "alert"
 * text and dispatches on "NotificationType" to one private handler. The placed, shipped and
 * cancelled handlers store an order status of 1, 2 or 3. Shipped also resets auto-order, cancelled
 * re-checks reorder state, and deregistration clears DRS data. The preferences helper is assigned
 * inside handleNotificationData, so the private handlers only work when called from it.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs.sns.drsnotification;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.AmazonDrs;
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsReorderHelper;
import com.philips.cdp.ohc.pririren.local_notifications.Notify;
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel;
import com.philips.cdp.ohc.pririren.utils.ActivityUtils;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.Map;

public class SnsNotificationDataHandler {
    // Context
    private Context mContext;

    /**
     * Null until handleNotificationData assigns it; the status-writing handlers dereference it.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    public SnsNotificationDataHandler(final Context context) {
        // This context is used only for the liveness check before the deregistration notification;
        // every notification is shown with the application context.
        this.mContext = context;
    }

    /**
     * Handle SnsNotificationType OrderPlacedNotification
     * @param alert
     */
    private void handleSnsOrderPlaced(String alert) {
        // Status 1 marks a placed order; shipped writes 2 and cancelled writes 3.
        sharedPreferencesHelper.drsPreference.setDrsSnsOrderStatus(1);
        Notify.showNotification(UtilityAppContext.getContext(), NotifyChannel.Type.DRS_ORDER_PLACED_NOTIFICATION, alert);
    }

    /**
     * Handle SnsNotificationType OrderCancelledNotification
     * @param alert
     */
    private void handleSnsCanceled(String alert) {
        sharedPreferencesHelper.drsPreference.setDrsSnsOrderStatus(3);
        Notify.showNotification(UtilityAppContext.getContext(), NotifyChannel.Type.DRS_CANCLED_NOTIFICATION, alert);
        // Reorder state is checked after status 3 is stored and the user has been notified.
        handleBhReorder();
    }

    /**
     * Handle SnsNotificationType SubscriptionChangedNotification
     * @param alert
     */
    private void handleSnsSubcriptionChanged(String alert) {
        Notify.showNotification(UtilityAppContext.getContext(), NotifyChannel.Type.DRS_SUBSCRIPTION_CHANGED_NOTIFICATION, alert);
    }

    /**
     * Handle SnsNotificationType ItemShippedNotification
     * @param alert
     */
    private void handleSnsItemShipped(String alert) {
        sharedPreferencesHelper.drsPreference.setDrsSnsOrderStatus(2);
        Notify.showNotification(UtilityAppContext.getContext(), NotifyChannel.Type.DRS_ITEM_SHIPPED_NOTIFICATION, alert);
        // Auto-order is reset only after status 2 is stored, so shipped is recorded even if the
        // reset does something else.
        resetAutoOrder();
    }

    /**
     * Handle SnsNotificationType DeviceRegisteredNotification
     * @param alert
     */
    private void handleSnsRegister(String alert) {
        Notify.showNotification(UtilityAppContext.getContext(), NotifyChannel.Type.DRS_REGISTER_NOTIFICATION, alert);
    }

    /**
     * Handle SnsNotificationType DeviceDeregisteredNotification
     * @param alert
     */
    private void handleSnsDeRegister(String alert) {
        // Data is cleared first and whether or not the context is alive, so deregistration takes
        // effect even when no notification is shown.
        AmazonDrs.getInstance().clearDataOnDeRegistration();
        if (ActivityUtils.isContextAlive(mContext)) {
            Notify.showNotification(UtilityAppContext.getContext(), NotifyChannel.Type.DRS_DEREGISTER_NOTIFICATION, alert);
        }
    }


    /**
     * Based on the message type -> delegate call to relevant
     * notification handler
     *
     * @param dataMap message data
     */
    public void handleNotificationData(Map<String, String> dataMap) {
        if (dataMap != null && AmazonDrs.getInstance().isDrsOn()) {
            // A missing "alert" key gives null, which is passed unchanged to the handler and to
            // the notification.
            String alert = dataMap.get("alert");
            PririrenLog.i("drsNotification", "NotificationType " + dataMap.get("NotificationType"));
            PririrenLog.i("drsNotification", "Notification Message " + alert);
            // Must be assigned before the switch, since the handlers it dispatches to read this
            // field.
            sharedPreferencesHelper = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());
            // String.valueOf turns a missing type into the text "null", which matches no case and
            // reaches default instead of throwing on a null switch string. Unknown types are
            // ignored the same way.
            switch (String.valueOf(dataMap.get("NotificationType"))) {
                case "ItemShippedNotification":
                    handleSnsItemShipped(alert);
                    break;

                case "DeviceDeregisteredNotification":
                    handleSnsDeRegister(alert);
                    break;

                case "OrderPlacedNotification":
                    handleSnsOrderPlaced(alert);
                    break;

                case "OrderCancelledNotification":
                    handleSnsCanceled(alert);
                    break;

                case "SubscriptionChangedNotification":
                    handleSnsSubcriptionChanged(alert);
                    break;

                case "DeviceRegisteredNotification":
                    handleSnsRegister(alert);
                    break;

                default:
                    break;
            }

        }
    }

    private void handleBhReorder() {
        DrsReorderHelper.getInstance().checkBhStatusAndEnableReOrderNotification();
    }

    private void resetAutoOrder() {
        DrsReorderHelper.getInstance().resetAutoOrder();
    }
}
