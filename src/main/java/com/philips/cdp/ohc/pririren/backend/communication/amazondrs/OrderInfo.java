/*
 * Response body of OrderInfoInterface.orderInfo that wraps a single OrderInfoData; toString embeds
 * the wrapped object's toString.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public class OrderInfo {
    private OrderInfoData orderInfoData;

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
    }

    @Override
    public String toString() {
        return "ClassPojo [orderInfoData = " + orderInfoData + "]";
    }
}
