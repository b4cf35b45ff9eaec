/*
 * Runs DRS reordering through one shared instance. A user-triggered path shows a progress dialog,
 * checks the subscription, then replenishes and reports the result with dialogs. An automatic path
 * does the same without a progress dialog, reports success with a local notification, and uses
 * isProcessingReorder to keep runs from overlapping. Both paths go through checkDrsSubscription
 * and replenishBhOrder, which post the AmazonDrs results to the main looper before mapping each
 * one to a callback. Shared preferences hold the state the other methods share: the auto-order
 * date read by getLastCancelledTime, and the one-time notification flag set by
 * checkBhStatusAndEnableReOrderNotification and cleared whenever that notification is shown.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.amazondrs.DrsAvailabilityChecker;
import com.philips.cdp.ohc.pririren.amazondrs.DrsDialog;
import com.philips.cdp.ohc.pririren.bhm.DrsBhmFragment;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.local_notifications.Notify;
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel;
import com.philips.cdp.ohc.pririren.local_notifications.LocalNotificationHelper;
import com.philips.cdp.ohc.pririren.utils.ActivityUtils;
import com.philips.cdp.ohc.pririren.utils.NetworkUtil;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;


public class DrsReorderHelper implements DrsReOrderListener {
    private static final String TAG = "DrsReorderHelper";
    /**
     * Set on entry to placeAutoOrder and cleared by the branches that skip the network calls and
     * by each subscription and replenish callback; while it is set, later placeAutoOrder calls
     * return at once. Because the instance is a singleton, the flag spans all callers.
     */
    boolean isProcessingReorder = false;

    interface DrsSubscriptionCallback {
        void on(String asin);

        void callFailed();

        void paused();
    }

    interface DrsReplenishCallback {
        void orderSuccess();

        void orderFailure();
    }

    private static DrsReorderHelper drsReorderHelperInstance;

    private DrsReorderHelper() {
    }

    /**
     * Creates the single instance lazily under a class lock, so concurrent first calls cannot
     * build two; the instance is returned typed as the listener interface.
     */
    public static DrsReOrderListener getInstance() {
        synchronized (DrsReorderHelper.class) {
            if (drsReorderHelperInstance == null) {
                drsReorderHelperInstance = new DrsReorderHelper();
            }
        }
        return drsReorderHelperInstance;
    }

    @Override
    public void checkDrsSubscriptionStatusAndPlaceOrder(Context context) {
        // The manual path needs a connection up front, and the progress dialog shown next stays up
        // until a callback dismisses it. The network-error, error and confirmation dialogs cast
        // context to AppCompatActivity, so callers pass one.
        if (NetworkUtil.hasInternetConnection(context)) {
            ActivityUtils.showProgressDialog(context);
            checkDrsSubscription(new DrsSubscriptionCallback() {
                @Override
                public void on(String asin) {
                    PririrenLog.d(TAG, "User Subscribed!");
                    replenish(asin, context);
                }

                @Override
                public void callFailed() {
                    dismissProgressDialog();
                }

                @Override
                public void paused() {
                    PririrenLog.d(TAG, "User not Subscribed!");
                    // A paused subscription sends the user to DrsBhmFragment instead of ordering.
                    redirectToShDrsBhm();
                    dismissProgressDialog();
                }
            });
        } else {
            showNetworkErrorDialog(context);
        }
    }

    private void replenish(String asin, Context context) {
        // The connection is checked again because replenishing starts only after the asynchronous
        // subscription lookup; if it is lost, the caller's progress dialog is dismissed here.
        if (NetworkUtil.hasInternetConnection(context)) {
            replenishBhOrder(new DrsReplenishCallback() {
                @Override
                public void orderSuccess() {
                    PririrenLog.d(TAG, "Reorder placed successfully!");
                    DrsEventTracker.INSTANCE.trackAsinEvent(asin, "orderConfirmationDRS");
                    dismissProgressDialog();
                    // This callback already runs on the main looper and dismissProgressDialog
                    // posts there again, so the confirmation dialog appears before the progress
                    // dialog is actually dismissed.
                    DrsReorderHelper.showOrderConformationDialog(context);
                }

                @Override
                public void orderFailure() {
                    PririrenLog.d(TAG, "Reorder not placed successfully!");
                    dismissProgressDialog();
                    DrsReorderHelper.showErrorDialog(context);
                }
            });
        } else {
            dismissProgressDialog();
            showNetworkErrorDialog(context);
        }
    }

    /**
     * Posts the AmazonDrs subscription result to the main looper before dispatching it, so the
     * callbacks can touch dialogs and fragments. Each case calls exactly one callback, and a
     * result that is not listed calls none.
     */
    private void checkDrsSubscription(DrsSubscriptionCallback drsSubscriptionCallback) {
        ((AmazonDrs) AmazonDrs.getInstance()).subscriptionInfo((subscriptionResult, asin) -> new Handler(Looper.getMainLooper())
                .post(() -> {
                    switch (subscriptionResult) {
                        case BAD_REQUEST:
                        case INTERNAL_SERVER_ERROR:
                            drsSubscriptionCallback.callFailed();
                            break;
                        case DRS_PAUSED:
                            drsSubscriptionCallback.paused();
                            break;
                        case DRS_ON:
                            drsSubscriptionCallback.on(asin);
                            break;
                    }
                }));
    }

    /**
     * The three dialog helpers cast context to AppCompatActivity to get its fragment manager, so
     * any other context throws ClassCastException.
     */
    private static void showErrorDialog(Context context) {
        new DrsDialog(context, ((AppCompatActivity) context).getSupportFragmentManager())
                .showError(DrsError.SERVER_ERROR);
    }

    private static void showOrderConformationDialog(Context context) {
        new DrsDialog(context, ((AppCompatActivity) context).getSupportFragmentManager())
                .showOrderConfirmation();
    }

    private static void showNetworkErrorDialog(Context context) {
        new DrsDialog(context, ((AppCompatActivity) context).getSupportFragmentManager())
                .showError(DrsError.NETWORK_ERROR);
    }

    /**
     * Posting lets callers on any thread use this; even on the main thread, the dismissal waits
     * until the current message finishes.
     */
    private static void dismissProgressDialog() {
        new Handler(Looper.getMainLooper())
                .post(ActivityUtils::dismissProgressDialog);
    }

    /**
     * Navigation goes through the main presenter from Module's dependencies, so no context is
     * needed.
     */
    private static void redirectToShDrsBhm() {
        Module.INSTANCE.getDependencies().getMainPresenter().showFragment(new DrsBhmFragment());
    }

    // Returns the next reorder time: the offset is counted from now once the cancelled date plus offset has passed.
    @Override
    public long getLastCancelledTime(Context context, long days) {
        // days is added to millisecond timestamps and compared with System.currentTimeMillis, so
        // it must be an offset in milliseconds. Example with stored date 1000 and days 500: at now
        // 1200 the sum 1500 has not passed, so 1500 is returned; at now 2000 it has, so 2000 + 500
        // = 2500. After resetAutoOrder the stored date is 0, giving now + days.
        long drsSnsOrderCancelledDate = SharedPreferencesHelper.getInstance(context).drsPreference.getDrsSnsOrderCancelledDate();
        long d = drsSnsOrderCancelledDate + days < System.currentTimeMillis() ? System.currentTimeMillis() : drsSnsOrderCancelledDate;
        return d + days;
    }

    @Override
    public void placeAutoOrder(Context context) {
        if (isProcessingReorder) {
            return;
        }
        isProcessingReorder = true;

        // An auto order needs a connection and an available count of at least 30; otherwise the
        // flag is cleared at once and nothing is sent.
        if (NetworkUtil.hasInternetConnection(context) && DrsAvailabilityChecker.getAvailableCount() >= 30) {
            checkDrsSubscription(new DrsSubscriptionCallback() {
                @Override
                public void on(String asin) {
                    PririrenLog.d(TAG, "User Subscribed!");
                    replenishAutoOrder(asin, context);
                }

                @Override
                public void callFailed() {
                    // context may not be an Activity on this path, so the error dialog is only
                    // attempted for Activities; the flag is cleared either way.
                    if (context instanceof Activity) {
                        PririrenLog.d(TAG, "user subs failure!!");
                        showErrorDialog(context);
                    }
                    isProcessingReorder = false;
                }

                @Override
                public void paused() {
                    PririrenLog.d(TAG, "User not Subscribed!");
                    // A paused subscription is handed to DrsAvailabilityChecker rather than
                    // opening a fragment.
                    DrsAvailabilityChecker.handleSubscriptionPaused();
                    isProcessingReorder = false;
                }
            });
        } else {
            isProcessingReorder = false;
        }
    }

    private void replenishAutoOrder(String asin, Context context) {
        // The network check and the notification use UtilityAppContext's context, so reporting
        // success does not depend on the caller's context.
        if (NetworkUtil.hasInternetConnection(UtilityAppContext.getContext())) {
            replenishBhOrder(new DrsReplenishCallback() {
                @Override
                public void orderSuccess() {
                    LocalNotificationHelper.showNotification(UtilityAppContext.getContext(),
                            NotifyChannel.Type.DRS_REORDER_SUCCESS_NOTIFICATION, 0);
                    DrsEventTracker.INSTANCE.trackAsinEvent(asin, "orderConfirmationDRS");
                    PririrenLog.d(TAG, "auto order success!!");
                    // A successful auto order sets the stored date to 0 and cancels the repeating
                    // reminder, so auto reordering stays off until setAutoOrder runs again.
                    resetAutoOrder();
                    isProcessingReorder = false;
                }

                @Override
                public void orderFailure() {
                    if (context instanceof Activity) {
                        PririrenLog.d(TAG, "auto order failure!!");
                        showErrorDialog(context);
                    }
                    isProcessingReorder = false;
                }
            });

        } else {
            isProcessingReorder = false;
        }
    }

    /**
     * Every ReplenishStatus value has a case, so exactly one callback runs per result;
     * ORDER_INPROGRESS and TEST_ORDER_PLACED count as success. The status is logged before the
     * main-looper post.
     */
    private void replenishBhOrder(DrsReplenishCallback drsReplenishCallback) {
        ((AmazonDrs) AmazonDrs.getInstance()).replenish(replenishStatus -> {
            PririrenLog.d(TAG, "Auto Order Status : " + replenishStatus);
            new Handler(Looper.getMainLooper()).post(() -> {
                switch (replenishStatus) {
                    case DB_CALL_FAILED:
                    case REFRESH_TOKEN_FAILED:
                    case REPLENISH_CALL_FAILED:
                        drsReplenishCallback.orderFailure();
                        break;

                    case STANDARD_ORDER_PLACED:
                    case TEST_ORDER_PLACED:
                    case ORDER_INPROGRESS:
                        drsReplenishCallback.orderSuccess();
                        break;
                }
            });
        });
    }

    @Override
    public void setAutoOrder() {
        // Stores now as the date that getLastCancelledTime reads and schedules the
        // SNS_AUTO_REORDER_SYNC reminder; resetAutoOrder undoes both.
        SharedPreferencesHelper.getInstance(UtilityAppContext.getContext()).drsPreference.setDrsSnsOrderCancelledDate(System.currentTimeMillis());
        Notify.setAutoReorderReminder(UtilityAppContext.getContext(),
                NotifyChannel.Type.SNS_AUTO_REORDER_SYNC);
        PririrenLog.d(TAG, "Auto Order enabled !");

    }

    @Override
    public void resetAutoOrder() {
        SharedPreferencesHelper.getInstance(UtilityAppContext.getContext()).drsPreference.setDrsSnsOrderCancelledDate(0L);
        Notify.cancelRepeatingNotification(UtilityAppContext.getContext(),
                NotifyChannel.Type.SNS_AUTO_REORDER_SYNC);
        PririrenLog.d(TAG, "Auto Order disabled !");
    }

    @Override
    public void showOneTimeReOrderNotification() {
        // The check runs later on the main looper, so the log below is written before it.
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean areNotificationsEnabled = NotificationManagerCompat.from(UtilityAppContext.getContext()).areNotificationsEnabled();
            // With notifications enabled, this branch shows the notification and clears the flag
            // whatever the flag held. Otherwise the notification needs smart BH support, the flag
            // set, and a DrsElviVikCount of 0.
            if (areNotificationsEnabled) {
                Notify.showNotification(UtilityAppContext.getContext(),
                        NotifyChannel.Type.DRS_REORDER_NOTIFICATION,
                        UtilityAppContext.getContext().getResources().getString(R.string.DRS_BH_EXPIRED_MSG),
                        UtilityAppContext.getContext().getResources().getString(R.string.DRS_BH_EXPIRED_AND_REORDER_MSG),
                        null,
                        Notify.NotificationStyle.DEFAULT,
                        null);
                resetOneTimeReOrderNotification();
            } else {
                if (!PririrenUtils.getOnBoardedFeature().isSmartBHSupported()) {
                    return;
                }
                SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());
                if (sharedPreferencesHelper.drsPreference.isOneTimeReOrderNotifcationEnabled() && sharedPreferencesHelper.drsPreference.getDrsElviVikCount() == 0) {
                    LocalNotificationHelper.showNotification(UtilityAppContext.getContext(),
                            NotifyChannel.Type.DRS_REORDER_NOTIFICATION, 0);
                    resetOneTimeReOrderNotification();
                }
            }
        });

        PririrenLog.d(TAG, "Show OneTimeReOrderNotification ");

    }

    @Override
    public void resetOneTimeReOrderNotification() {

        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());
        helper.drsPreference.setOneTimeReOrderNotification(false);
        PririrenLog.d(TAG, "OneTimeReOrderNotification :" + helper.drsPreference.isOneTimeReOrderNotifcationEnabled());
    }


    @Override
    public void checkBhStatusAndEnableReOrderNotification() {
        // Without a cached profile there is no user id, so nothing happens.
        if (UtilityAppContext.getApplicationCache().getProfile() == null) {
            return;
        }
        String userId = UtilityAppContext.getApplicationCache().getProfile().id;

        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());

        if (userId != null && sharedPreferencesHelper.drsPreference.getDrsElviVikCount() == 1) {
            // The zone lookup runs only when the stored count is exactly 1.
            UtilityAppContext.getTaskHandler().getElviVikContainerHelper().getBHBasedOnZone(userId, 4, (status, elviVikList) -> {
                if (elviVikList != null) {
                    // The result is cast to ArrayList, so anything else throws ClassCastException.
                    // A null list, or any size other than 1, leaves the flag unchanged; exactly
                    // one item sets the flag that showOneTimeReOrderNotification consumes.
                    ArrayList<?> elviVikLists = (ArrayList<?>) elviVikList;
                    if (elviVikLists.size() == 1) {
                        SharedPreferencesHelper.getInstance(UtilityAppContext.getContext()).
                                drsPreference.setOneTimeReOrderNotification(true);
                        PririrenLog.d(TAG, "OneTimeReOrderNotification :true");
                    }
                }
            }, UtilityAppContext.getContext().getContentResolver());
        } else {
            sharedPreferencesHelper.drsPreference.getDrsElviVikCount();
        }
    }

}
