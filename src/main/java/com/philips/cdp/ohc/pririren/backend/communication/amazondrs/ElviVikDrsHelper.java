/*
 * Assigns each brush head a numbered zone from its remaining sessions and the stored DRS state,
 * persists zone changes, and uses counts of changed heads to decide whether to order through DRS
 * and which local notice to show. processElviVikInfo loads heads and passes them to
 * checkForOrderAndNotifications, which filters them, reassigns zones, adjusts the stored DRS
 * brush-head count, and may call placeOrder, which checks subscription info before replenishing.
 * Shared preferences carry the count, subscription states, association timestamp and order event
 * id between runs.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.philips.cdp.ohc.pririren.amazondrs.DrsAvailabilityChecker;
import com.philips.cdp.ohc.pririren.elvivik.ElviVikManager;
import com.philips.cdp.ohc.pririren.local_notifications.LocalNotificationHelper;
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import elvivik.callback.ElviVikListCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ElviVikDrsHelper {
    private static final int MINI_SESSION_LEFT_FOR_WARNING = 14;
    private static final String TAG = "ElviVikDrsHelper";
    private ElviVikManager elviVikManager;
    private Context mContext;
    /**
     * Set by processElviVikInfo and read later from the replenish callback; a later call replaces
     * it, so only the latest listener is notified.
     */
    private OnProcessCompleteListener onProcessCompleteListener;

    public ElviVikDrsHelper(Context context) {
        mContext = context;
        elviVikManager = AppServices.getElviVikManager(context);
    }

    /**
     * Moves every head in zone 2 to zone 5 and returns a new list of all other heads. Null or
     * empty input returns an empty list with no zone changes.
     */
    private List<ElviVik> checkBHIsInExpiryAndMarkedItAsOrdered(List<ElviVik> listBrush) {
        List<ElviVik> listBH = new ArrayList<>();
        if(listBrush!=null && !listBrush.isEmpty()) {
            for (ElviVik elviVik: listBrush) {
                if (elviVik.getElviVikZone() == 2) {
                    updateZone(elviVik, 5);
                }
                else {
                    listBH.add(elviVik);
                }
            }
        }
        return listBH;
    }

    /**
     * Keeps heads whose last connected time is at or after the stored association timestamp: with
     * a stored 1000, a head at 1000 stays and one at 999 is dropped. Null or empty input returns
     * the immutable empty list.
     */
    private List<ElviVik> filterElviVikBeforeDrsAssociation(List<ElviVik> elviVikList) {
        if (elviVikList == null || elviVikList.isEmpty())
            return Collections.emptyList();

        final long drsAssociationTimestamp = SharedPreferencesHelper
                .getInstance(mContext).drsPreference.getDrsOnTimeStamp();

        final List<ElviVik> filteredList = new ArrayList<>();
        for (ElviVik elviVik : elviVikList) {
            if(elviVik.getLastConnectedTime() >= drsAssociationTimestamp)
                filteredList.add(elviVik);
        }

        return filteredList;
    }

    /**
     * Zone 5 heads are always dropped, zone 4 heads are kept only when includeOrdered is true, and
     * heads in any other zone are kept.
     */
    private List<ElviVik> getBHsExcludingOrderedBHs(List<ElviVik> elviVikList, boolean includeOrdered) {
        if (elviVikList == null || elviVikList.isEmpty())
            return Collections.emptyList();

        final List<ElviVik> filteredList = new ArrayList<>();
        for (ElviVik elviVik : elviVikList) {
            int zone = elviVik.getElviVikZone();
            if (zone == 4) {
                if (includeOrdered) {
                    filteredList.add(elviVik);
                }
            } else if (zone != 5) {
                filteredList.add(elviVik);
            }
        }
        return filteredList;
    }

    /**
     * Stores the given count as the DRS brush-head count before enabling auto order and showing
     * the one-time reorder notice; updateBHZone calls this only with 0.
     */
    private void initAutoReorderAndShowOneTimeReorderNotification(Integer count) {
        SharedPreferencesHelper.getInstance(mContext).drsPreference.setDRSElviVikCount(count);

        DrsReorderHelper helper = (DrsReorderHelper) DrsReorderHelper.getInstance();
        helper.setAutoOrder();
        helper.showOneTimeReOrderNotification();
    }

    /**
     * Compares against enum ordinals, so reordering the brush head type or status enums changes
     * which heads pass.
     */
    private boolean isBHValidForDrsCalculation(ElviVik elviVik) {
        return elviVik.getModelId() != PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN.ordinal()
                && elviVik.getStatus() != PririrenConstants.BRUSH_HEAD_STATUS.DELETED.ordinal();
    }

    /**
     * Zero and negative session counts both count as red.
     */
    private boolean isElviVikInRedZone(ElviVik elviVik) {
        return elviVik.getSessionLeftCount() <= 0;
    }

    /**
     * Warning covers 1 to 14 sessions left: 14 is warning, 15 is neither, and 0 is red instead.
     */
    private boolean isElviVikInWarningZone(ElviVik elviVik) {
        return elviVik.getSessionLeftCount() > 0 && elviVik.getSessionLeftCount() <= 14;
    }

    /**
     * Shows the last-brush-head notice only when the app's notifications are disabled at system
     * level, then notifies the completion listener. It is reached only after a successful
     * replenish.
     */
    private void lastElviVikDrsOnNotification() {
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            PririrenLog.i(TAG, "updateOrderStatus order place InApp Notification ");
            LocalNotificationHelper.showNotification(mContext, NotifyChannel.Type.DRS_ON_LAST_BRUSH_HEAD, 0);
        }

        // callback after replenish/order placed
        if (onProcessCompleteListener != null) {
            onProcessCompleteListener.onProcessCompleted();
        }
    }

    /**
     * Orders for at most one head: the first one in list order that has 1 to 14 sessions left and
     * is in zone 1. The flag is passed as false, so auto order is not set on this path.
     */
    private void orderAmazonOnOneBHIsInWarning(List<ElviVik> elviVikList) {
        if (elviVikList == null || elviVikList.isEmpty())
            return;

        for (ElviVik elviVik : elviVikList) {
            if (elviVik.getSessionLeftCount() > 0 && elviVik.getSessionLeftCount() <= 14
                    && elviVik.getElviVikZone() == 1) {
                PririrenLog.i(TAG, "orderAmazonOnOneBHIsInWarning order place started ");
                placeOrder(elviVik, false);
                break;
            }
        }
    }

    /**
     * Only BAD_REQUEST, INTERNAL_SERVER_ERROR and DRS_PAUSED stop the order; any other status goes
     * on to replenish. elviVik is null on the red-zone path.
     */
    private void placeOrder(final ElviVik elviVik, final boolean updateInfAsyncThread) {
        AmazonDrs.getInstance().subscriptionInfo(new SubscriptionInfoListener() {
            @Override
            public void onSubscriptionInfoReceived(SubscriptionStatus subscriptionStatus, String asin) {
                PririrenLog.i(TAG, "product info: subscriptionStatus: " + subscriptionStatus.name() + " asin: " + asin);
                if (subscriptionStatus == SubscriptionStatus.BAD_REQUEST
                        || subscriptionStatus == SubscriptionStatus.INTERNAL_SERVER_ERROR
                        || subscriptionStatus == SubscriptionStatus.DRS_PAUSED) {
                    PririrenLog.i(TAG, "updateOrderStatus order place BAD_REQUEST or INTERNAL_SERVER_ERROR ");
                } else {
                    replenish(elviVik, updateInfAsyncThread);
                }
            }
        });
    }

    /**
     * Only a standard or test order-placed status changes anything. Any other status leaves zones
     * untouched, and the completion listener is not called.
     */
    private void replenish(final ElviVik elviVik, final boolean updateInfAsyncThread) {
        AmazonDrs.getInstance().replenish(new ReplenishListener() {
            @Override
            public void onReplenishReceived(ReplenishStatus replenishStatus) {
                PririrenLog.i(TAG, "orderAmazonOnOneBHIsInWarning order place :" + replenishStatus);
                if (replenishStatus == ReplenishStatus.STANDARD_ORDER_PLACED ||
                        replenishStatus == ReplenishStatus.TEST_ORDER_PLACED) {
                    if (updateInfAsyncThread) {
                        // Only the red-zone path passes true, so auto order is re-enabled there
                        // and not after a single warning-zone order.
                        DrsReorderHelper.getInstance().setAutoOrder();
                    }
                    // Marks the ordered warning head first, then sweeps zone 3 heads to zone 5,
                    // then notifies. With a null head, only the sweep and the notice run.
                    updateWarningZoneBHOnReplenishSuccess(elviVik);
                    updateBHZoneOnReplenishSuccess();
                    lastElviVikDrsOnNotification();
                }
            }
        });
    }

    /**
     * The count passed in is new warning heads plus heads that went straight from zone 0 to zone
     * 7, so one such head is enough to show the notice.
     */
    private void showDrsNotSubscribedNotification(int count) {
        if (count >= 1) {
            LocalNotificationHelper.showNotification(mContext,
                    NotifyChannel.Type.DRS_NOT_SUBSCRIBED, 0);
        }
    }

    private void showNotificationForWarningZone(final int warningBhCount,
                                                final int expiredBhCount,
                                                final int bhCount) {
        // Decides after fetching the subscription status. With warning 1, bhCount 2 and DRS_ON,
        // the multiple-head notice shows with count 2; with bhCount 1 and DRS_ON, nothing shows.
        // With DRS_PAUSED and any warning or expired head, the paused notice shows.
        AmazonDrs.getInstance().subscriptionInfo(new SubscriptionInfoListener() {
            public void onSubscriptionInfoReceived(SubscriptionStatus subscriptionStatus, String asin) {
                PririrenLog.i(TAG, "showNotificationForWarningZone:" + subscriptionStatus.toString());
                PririrenLog.i(TAG, "showNotificationForRedZone_warningBhCount:" + expiredBhCount
                        + "\n" + "bhCount:" + bhCount);
                if (warningBhCount >= 1 && bhCount > 1 && subscriptionStatus == SubscriptionStatus.DRS_ON) {
                    LocalNotificationHelper.showNotification(mContext,
                            NotifyChannel.Type.DRS_ON_MULTIPLE_BRUSH_HEAD, bhCount);
                } else if ((warningBhCount >= 1 || expiredBhCount >= 1)
                        && subscriptionStatus == SubscriptionStatus.DRS_PAUSED) {
                    DrsAvailabilityChecker.showDrsPausedNotification();
                }
            }
        });
    }

    /**
     * Returns the count after this head. A head in zone 2 or 9 moves to zone 3 and uses one; a
     * zone 4 head with no sessions left moves to zone 5 and uses one; any other head leaves the
     * count unchanged. Starting from 2, a zone 2 head and then an exhausted zone 4 head bring it
     * to 1 and then 0.
     */
    private int updateBHZone(ElviVik elviVik, int bhCountLeft) {

        switch (elviVik.getElviVikZone()) {
            // expired while DRS is on or paused
            case 2:
            case 9:
                PririrenLog.i(TAG, "ElviVik bhCountLeft:" + bhCountLeft);
                --bhCountLeft;
                PririrenLog.i(TAG, "bhCountLeft else condition" + bhCountLeft);
                updateZone(elviVik, 3);
                break;
            case 4:
                if (elviVik.getSessionLeftCount() <= 0) {
                    --bhCountLeft;
                    PririrenLog.i(TAG, "bhCountLeft if condation" + bhCountLeft);
                    updateZone(elviVik, 5);

                    SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper
                            .getInstance(mContext);
                    // Reaching 0 here, with the one-time reorder preference enabled, stores 0 and
                    // switches on auto order; a zone 2 or 9 head that reaches 0 does not trigger
                    // this.
                    if (bhCountLeft == 0
                            && sharedPreferencesHelper.drsPreference.isOneTimeReOrderNotifcationEnabled()) {
                        initAutoReorderAndShowOneTimeReorderNotification(bhCountLeft);
                    }
                }
                break;
            default:
                PririrenLog.i(TAG, "unknown brush head zone detected");
                break;
        }
        return bhCountLeft;
    }

    /**
     * Reloads every stored head rather than the filtered list, so zone 3 heads that filtering
     * excluded also move to zone 5.
     */
    private void updateBHZoneOnReplenishSuccess() {
        elviVikManager.loadBrushHeads(new ElviVikListCallback() {
            @Override
            public void onBrushHeadsReceived(List<ElviVik> elviVikArrayList) {
                for (ElviVik currentBH : elviVikArrayList) {
                    if (currentBH.getElviVikZone() == 3) {
                        updateZone(currentBH, 5);
                    }
                }
            }
        });
    }

    /**
     * Slot 0 counts new warnings and slot 1 new expiries; a head is counted only when its zone
     * actually changes, so later runs do not count it again.
     */
    private void updateBHZoneWhenDrsNotRegistered(ElviVik elviVik, int[] counts) {
        if (elviVik.getElviVikZone() != 6
                && this.isElviVikInWarningZone(elviVik)) {
            ++counts[0];
            this.updateZone(elviVik, 6);
            PririrenLog.i(TAG, "updateElviVikZoneToDb  WARNING IN NON DRS");
        }

        if (elviVik.getElviVikZone() != 7 &&
                this.isElviVikInRedZone(elviVik)) {
            ++counts[1];
            // Checked before updateZone overwrites the zone, so slot 3 records heads that were in
            // zone 0 before this run.
            if (elviVik.getElviVikZone() == 0) {
                ++counts[3];
            }

            this.updateZone(elviVik, 7);
            PririrenLog.i(TAG, "updateElviVikZoneToDb  EXPIRED IN NON DRS");
        }
    }

    /**
     * drsActive picks zones 1 and 2 for warning and expired, and zones 8 and 9 otherwise. A head
     * already in its target zone is not counted again: a head with 10 sessions that is already in
     * zone 1 adds nothing.
     */
    private void updateBHZoneWhenDrsRegistered(ElviVik elviVik,
                                               int[] counts,
                                               boolean drsActive) {
        if (drsActive) {
            PririrenLog.i(TAG, "updateElviVikZoneToDb  DRS registered and ON");
            if (elviVik.getElviVikZone() != 1 && this.isElviVikInWarningZone(elviVik)) {
                ++counts[0];
                this.updateZone(elviVik, 1);
                PririrenLog.i(TAG, "updateElviVikZoneToDb  WARNING");
            }

            if (elviVik.getElviVikZone() != 2
                    && this.isElviVikInRedZone(elviVik)) {
                ++counts[1];
                this.updateZone(elviVik,
                        2);
                PririrenLog.i(TAG, "updateElviVikZoneToDb  EXPIRED");
            }
        } else {
            PririrenLog.i(TAG, "updateElviVikZoneToDb  DRS registered and PAUSE");
            if (elviVik.getElviVikZone() != 8
                    && this.isElviVikInWarningZone(elviVik)) {
                ++counts[0];
                this.updateZone(elviVik, 8);
                PririrenLog.i(TAG, "updateElviVikZoneToDb  WARNING_IN_DRS_PAUSE");
            }

            if (elviVik.getElviVikZone() != 9
                    && this.isElviVikInRedZone(elviVik)) {
                ++counts[1];
                this.updateZone(elviVik, 9);
                PririrenLog.i(TAG, "updateElviVikZoneToDb  EXPIRED_IN_DRS_PAUSE");
            }
        }

    }

    /**
     * Returns four counts, all 0 for a null or empty list: new warnings, new expiries, heads in
     * zone 3, and heads moved from zone 0 to expired. Heads in zones 3 and 4 keep their zone here.
     */
    private int[] updateElviVikZoneToDb(List<ElviVik> elviVikArrayList) {

        int[] bhWarningCount = new int[]{0, 0, 0, 0};
        if (elviVikArrayList != null && !elviVikArrayList.isEmpty()) {
            // drsActive ends up true only when DRS is on and the stored last state is 0. When DRS
            // is off, the registered branch never runs.
            boolean drsOn = AmazonDrs.getInstance().isDrsOn();
            boolean drsActive = false;
            if (drsOn) {
                SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(mContext);
                // last state 0: DRS is on
                drsActive = sharedPreferencesHelper.drsPreference.getDrsLastState()
                        == 0;
            }

            for(ElviVik elviVik : elviVikArrayList) {
                PririrenLog.i(TAG, "brush head zone***" + elviVik.getElviVikZone());

                if (elviVik.getElviVikZone() == 3) {
                    ++bhWarningCount[2];
                }

                if (elviVik.getElviVikZone() != 4 &&
                        elviVik.getElviVikZone() != 3) {
                    if (drsOn) {
                        this.updateBHZoneWhenDrsRegistered(elviVik, bhWarningCount, drsActive);
                    } else {
                        PririrenLog.i(TAG, "updateElviVikZoneToDb  DRS Not registered");
                        this.updateBHZoneWhenDrsNotRegistered(elviVik, bhWarningCount);
                    }
                }
            }

            PririrenLog.i(TAG, "warningBhCount = " + bhWarningCount[0]
                    + " expiredBhCount = " + bhWarningCount[1]);
        }
        return bhWarningCount;
    }

    /**
     * Starts from the stored count, and a count of 0 or less returns at once without touching any
     * head. Otherwise heads are walked in order, stopping as soon as the count reaches 0, and the
     * new count is saved. A null or empty list returns the stored count without saving.
     */
    private int updateDrsElviVikCountAndUpdateBHZone(List<ElviVik> elviVikArrayList) {
        // save this counter to shared prefs

        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper
                .getInstance(mContext);
        int bhCountLeft = sharedPreferencesHelper.drsPreference.getDrsElviVikCount();
        PririrenLog.i(TAG, "bhCountLeft initial: " + bhCountLeft);

        if (bhCountLeft <= 0)
            return bhCountLeft;

        if (elviVikArrayList != null && !elviVikArrayList.isEmpty()) {
            for (ElviVik elviVik : elviVikArrayList) {
                PririrenLog.i(TAG, "elviVik serial: " + elviVik.getSerialNumber()
                        + " zone: " + elviVik.getElviVikZone()
                        + " sessions left: " + elviVik.getSessionLeftCount());
                bhCountLeft = updateBHZone(elviVik, bhCountLeft);
                if (bhCountLeft == 0) {
                    break;
                }
            }

            sharedPreferencesHelper.drsPreference
                    .setDRSElviVikCount(bhCountLeft);
        }

        return bhCountLeft;
    }

    private void updateWarningZoneBHOnReplenishSuccess(ElviVik elviVik) {
        // The range includes 0, unlike the warning check, so a head that reached 0 sessions before
        // the order still moves to zone 4. The red-zone path passes null and skips this.
        if (elviVik != null && elviVik.getSessionLeftCount() >= 0 && elviVik.getSessionLeftCount() <= 14) {
            this.updateZone(elviVik, 4);
        }
    }

    /**
     * The in-memory zone is set before persisting, so later checks in the same pass see the new
     * value.
     */
    private void updateZone(ElviVik elviVik, int zone) {
        elviVik.setElviVikZone(zone);
        elviVikManager.updateElviVikZone(elviVik, zone);
    }

    /**
     * Synchronized so that two runs on this helper do not interleave zone changes and preference
     * writes.
     */
    public synchronized void checkForOrderAndNotifications(List<ElviVik> list) {
        PririrenLog.i(TAG, "checkForOrderAndNotifications in thread: "
                + Thread.currentThread().getName());

        // Zone 4 heads are kept here so that updateBHZone can move exhausted ones to zone 5.
        List<ElviVik> listBH = filterBrushHeads(list, true);

        int[] bhWarningCount = updateElviVikZoneToDb(listBH);
        int warningBhCount = bhWarningCount[0];
        int expiredBhCount = bhWarningCount[1];
        int orderedBhCount = bhWarningCount[2];
        int subzeroExpiredBhCount = bhWarningCount[3];
        // If DRS is available but not on, only the not-subscribed notice can show; if neither
        // holds, nothing follows the zone update.
        if (AmazonDrs.getInstance().isDrsOn() ||
                DrsAvailabilityChecker.isDrsAvailable(mContext)) {
            if (!AmazonDrs.getInstance().isDrsOn()) {
                showDrsNotSubscribedNotification(warningBhCount + subzeroExpiredBhCount);
            } else {
                SharedPreferencesHelper sharedPreferencesHelper =
                        SharedPreferencesHelper.getInstance(mContext);
                final int processedSubscriptionStatus = sharedPreferencesHelper.drsPreference.getElviVikProcessedSubscriptionStatus();
                PririrenLog.i(TAG, "ElviVikProcessedSubscriptionStatus: " + processedSubscriptionStatus);
                final int subscriptionStatus = sharedPreferencesHelper.drsPreference.getDrsLastState();
                PririrenLog.i(TAG, "subscriptionStatus: " + subscriptionStatus);

                // true when the subscription changed to on (0) since brush heads were last processed
                boolean subscriptionTurnedOnAfterBhProcessed = false;
                // A processed status of 1 and a current status of 0 set the flag. The current
                // state is stored right after, so the next run sees the two as equal.
                if (processedSubscriptionStatus != subscriptionStatus
                        && subscriptionStatus == 0) {
                    subscriptionTurnedOnAfterBhProcessed = true;
                }
                sharedPreferencesHelper.drsPreference
                        .setElviVikProcessedSubscriptionStatus(subscriptionStatus);

                // When nothing newly expired but zone 3 heads exist and the subscription just
                // turned on, those heads count as expired so the red-zone order below can run:
                // expired 0 with a zone 3 count of 2 gives expired 2.
                if (expiredBhCount == 0 && orderedBhCount > 0 && subscriptionTurnedOnAfterBhProcessed) {
                    expiredBhCount = orderedBhCount;
                }

                int bhCount = updateDrsElviVikCountAndUpdateBHZone(listBH);
                PririrenLog.i(TAG, "bhCount: " + bhCount);

                // A count of 0 or 1 with a stored order event id means an order is pending. Zone 2
                // heads move to zone 5, and no order or notice follows.
                if (isBhLeftCountZeroOrOneAndOrderIsInProgress(bhCount)) {
                    // if an order is in place and we have 0 or 1 bh ==> return
                    checkBHIsInExpiryAndMarkedItAsOrdered(listBH);
                    return;
                } else if (bhCount == 0 && expiredBhCount > 0) {
                    // no brush heads left in the subscription and some are expired
                    placeOrder(null, true);
                    // This sweep runs right after placeOrder is called and does not depend on the
                    // order's result.
                    checkBHIsInExpiryAndMarkedItAsOrdered(listBH);
                    PririrenLog.i(TAG, "Redzone order placed :");
                } else if ((bhCount == 0 && warningBhCount > 0) || bhCount == 1 ) {
                    PririrenLog.i(TAG, "Warning order placed :");
                    orderAmazonOnOneBHIsInWarning(listBH);

                }
                // Runs for every branch that did not return early, including right after an order
                // was requested.
                showNotificationForWarningZone(warningBhCount, expiredBhCount, bhCount);

            }
        }
    }

    /**
     * Returns a new list without TongueCare-type and deleted heads; null or empty input returns
     * the immutable empty list.
     */
    public List<ElviVik> excludeTongueCareAndDeletedBrushHeads(List<ElviVik> bhList) {
        if (bhList == null || bhList.isEmpty())
            return Collections.emptyList();

        final List<ElviVik> filteredList = new ArrayList<>();


        for (ElviVik elviVik : bhList) {
            if (isBHValidForDrsCalculation(elviVik)) {
                filteredList.add(elviVik);
            }
        }
        PririrenLog.i(TAG, "ElviVik count after removal of Tonguecare+: " + filteredList.size());
        return filteredList;
    }

    /**
     * filters brush head for DRS calculation.
     * 1. removes TongueCare and deleted brush heads
     * 2. optional, brush heads having zone as ordered
     * 3. brush heads connected before DRS association
     *
     * @param bhList         the brush head list to be filtered
     * @param includeOrdered if true includes brush heads with ordered zone, else ordered brush heads
     *                       are excluded from the list
     * @return the filtered brush head list
     */
    public List<ElviVik> filterBrushHeads(List<ElviVik> bhList, boolean includeOrdered) {
        // Each stage builds a new list, so the input is never modified. An empty result at any
        // stage is the immutable empty list, and callers must not add to it.
        final List<ElviVik> brushHeads = ElviVikDrsHelper.this.excludeTongueCareAndDeletedBrushHeads(bhList);
        // exclude already ordered brush heads. brush heads having zone changed to ordered.
        final List<ElviVik> remainingBrushHeads = ElviVikDrsHelper.this.getBHsExcludingOrderedBHs(brushHeads, includeOrdered);

        // exclude brush heads connected to toothbrush before Drs association as, toothbrush
        // connected before DRS association are not considered in processing of brush head.
        return filterElviVikBeforeDrsAssociation(remainingBrushHeads);
    }

    /**
     * Passes the callback straight to the manager with no filtering or zone update.
     */
    public void getAllBrushHeads(ElviVikListCallback elviVikListCallback) {
        elviVikManager.loadBrushHeads(elviVikListCallback);
    }

    /**
     * A non-null stored order event id is taken to mean an order is in progress; being protected,
     * the rule can be overridden by a subclass.
     */
    protected boolean isBhLeftCountZeroOrOneAndOrderIsInProgress(int bhCount) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper
                .getInstance(mContext);
        return (bhCount == 0 || bhCount == 1) &&
                sharedPreferencesHelper.drsPreference.getDrsOrderEventInstanceId() != null;
    }

    /**
     * Replaces any earlier listener. It is called at once when no heads load, and otherwise only
     * after a successful replenish, so runs that place no order never call it.
     */
    public void processElviVikInfo(final OnProcessCompleteListener onProcessCompleteListener) {
        PririrenLog.i(TAG, "Processing ElviVik Info");
        this.onProcessCompleteListener = onProcessCompleteListener;
        elviVikManager.loadBrushHeads(new ElviVikListCallback() {
            @Override
            public void onBrushHeadsReceived(List<ElviVik> elviVikArrayList) {
                if (elviVikArrayList != null && !elviVikArrayList.isEmpty()) {
                    // do not process the brush head here. filtering is done in checkForOrderAndNotifications
                    PririrenLog.i(TAG, "processElviVikInfo checkForOrderAndNotifications DRS helper>>>>>>> " + Thread.currentThread().getName());
                    checkForOrderAndNotifications(elviVikArrayList);
                } else {
                    if (onProcessCompleteListener != null) {
                        onProcessCompleteListener.onProcessCompleted();
                    }
                }
            }
        });
    }

    public interface OnProcessCompleteListener {
        public void onProcessCompleted();
    }
}
