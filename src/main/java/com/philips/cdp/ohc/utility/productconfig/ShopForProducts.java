package com.philips.cdp.ohc.utility.productconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The product names offered in each shop category of a country, as listed under
 * "ShopForProducts" in the product configuration; filled by Gson. A category the configuration
 * leaves out reads as null.
 */
public class ShopForProducts {

    @SerializedName("PririrenConnectedProducts")
    private List<String> pririrenConnectedProducts;

    @SerializedName("ToothbrushHeads")
    private List<String> toothbrushHeads;

    @SerializedName("FreshBreath")
    private List<String> freshBreath;

    @SerializedName("ElectricToothbrushes")
    private List<String> electricToothbrushes;

    @SerializedName("AirFloss")
    private List<String> airFloss;

    @SerializedName("TeethWhitening")
    private List<String> teethWhitening;

    @SerializedName("ZalvoriaForKids")
    private List<String> zalvoriaForKids;

    public List<String> getPririrenConnectedProducts() {
        return pririrenConnectedProducts;
    }

    public List<String> getToothbrushHeads() {
        return toothbrushHeads;
    }

    public List<String> getFreshBreath() {
        return freshBreath;
    }

    public List<String> getElectricToothbrushes() {
        return electricToothbrushes;
    }

    public List<String> getAirFloss() {
        return airFloss;
    }

    public List<String> getTeethWhitening() {
        return teethWhitening;
    }

    public List<String> getZalvoriaForKids() {
        return zalvoriaForKids;
    }
}
