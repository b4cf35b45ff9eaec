/*
 * Top-level subscription status holding a single slot, read from the JSON key given in
 * @SerializedName rather than from the field name slot1.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import com.google.gson.annotations.SerializedName;

public class SlotsSubscriptionStatus {

    @SerializedName("BrushSync")
    private Slot1 slot1;

    public Slot1 getSlot1() {
        return slot1;
    }

    public void setSlot1(Slot1 slot1) {
        this.slot1 = slot1;
    }

    @Override
    public String toString() {
        return "ClassPojo [slot1 = " + slot1 + "]";
    }
}
