/*
 * One order line made of asin, status, slot id, quantity and expected delivery date, each stored
 * as a String with getters, setters and a debug toString.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public class OrderItems {
    private String asin;
    private String status;
    private String slotId;
    /**
     * quantity and expectedDeliveryDate are kept as text; nothing here parses or validates them,
     * so any numeric or date use needs conversion by the caller.
     */
    private String quantity;
    private String expectedDeliveryDate;


    public String getAsin() {
        return asin;
    }

    public String getStatus() {
        return status;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setAsin(String asin) {
        this.asin = asin;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    @Override
    public String toString() {
        return "ClassPojo [asin = " + asin + ", status = " + status + ", slotId = " + slotId + ", quantity = " + quantity + ", expectedDeliveryDate = " + expectedDeliveryDate + "]";
    }
}
