// Stand-in for the maker's product data client (PRX, not served by any registry): the products a
// search found, and how many of them are in the app's locale.
package com.philips.cdp.prxclient.datamodels.search;

import com.philips.cdp.prxclient.response.ResponseData;

import java.util.List;

public class PRXSearchResponseData extends ResponseData {
    private final Boolean success;
    private final List<PRXSearchProduct> products;
    private final Integer productsInCurrentLocale;

    public PRXSearchResponseData(Boolean success, List<PRXSearchProduct> products, Integer productsInCurrentLocale) {
        this.success = success;
        this.products = products;
        this.productsInCurrentLocale = productsInCurrentLocale;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<PRXSearchProduct> getProducts() {
        return products;
    }

    public Integer getProductsInCurrentLocale() {
        return productsInCurrentLocale;
    }
}
