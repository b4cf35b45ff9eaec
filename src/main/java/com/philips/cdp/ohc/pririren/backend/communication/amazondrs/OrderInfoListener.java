/*
 * Callback that receives an order-info lookup's status together with its data.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public interface OrderInfoListener {
    void onOrderInfoReceived(OrderInfoStatus orderInfoStatus, OrderInfoData data);
}
