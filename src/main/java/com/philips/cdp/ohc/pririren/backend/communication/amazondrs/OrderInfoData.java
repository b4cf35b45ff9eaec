/*
 * Order payload holding the event instance id and the items of that order, with plain accessors
 * and a debug toString.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public class OrderInfoData {
    private String instanceId;

    /**
     * Stays null until it is set; getOrderItems returns this same array, not a copy.
     */
    private OrderItems[] orderItems;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public OrderItems[] getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(OrderItems[] orderItems) {
        this.orderItems = orderItems;
    }

    @Override
    public String toString() {
        return "ClassPojo [instanceId = " + instanceId + ", orderItems = " + orderItems + "]";
    }
}
