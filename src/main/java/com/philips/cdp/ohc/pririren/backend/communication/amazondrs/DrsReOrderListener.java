/*
 * Contract for DRS reordering: placing manual and automatic orders, switching the auto-order
 * reminder on and off, managing a one-time reorder notification flag, and computing the next
 * reorder time.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import android.content.Context;

public interface DrsReOrderListener {
    void checkDrsSubscriptionStatusAndPlaceOrder(Context context);

    void placeAutoOrder(Context context);

    void setAutoOrder();

    void resetAutoOrder();

    void showOneTimeReOrderNotification();

    void checkBhStatusAndEnableReOrderNotification();

    void resetOneTimeReOrderNotification();

    long getLastCancelledTime(Context context, long days);
}
