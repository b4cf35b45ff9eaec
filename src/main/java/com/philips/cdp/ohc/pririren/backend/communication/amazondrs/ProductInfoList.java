/*
 * One product entry in a subscription slot; @SerializedName binds each field to a fixed JSON key,
 * so renaming a field keeps the mapping.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import com.google.gson.annotations.SerializedName;

public class ProductInfoList {
    @SerializedName("unit")
    private String unit;

    @SerializedName("asin")
    private String asin;

    /**
     * quantity is held as an unparsed String.
     */
    @SerializedName("quantity")
    private String quantity;

    public String getUnit() {
        return unit;
    }

    public String getAsin() {
        return asin;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setAsin(String asin) {
        this.asin = asin;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "ClassPojo [unit = " + unit + ", asin = " + asin + ", quantity = " + quantity + "]";
    }
}
