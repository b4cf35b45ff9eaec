package com.philips.cdp.ohc.utility.productconfig;

/**
 * One partner solution offered in a country, as listed under "Solutions" in the product
 * configuration; filled by Gson.
 */
public class Solutions {

    private String vendor;

    public String getVendor() {
        return vendor;
    }
}
