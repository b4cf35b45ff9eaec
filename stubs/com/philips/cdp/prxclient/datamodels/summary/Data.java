// Stand-in for the maker's product data client (PRX, not served by any registry): a product's summary.
package com.philips.cdp.prxclient.datamodels.summary;

import java.io.Serializable;

public class Data implements Serializable {
    private String ctn;
    private String productTitle;
    private String imageURL;
    private String marketingTextHeader;
    private String productURL;
    private String domain;
    private String subcategory;

    public String getCtn() {
        return ctn;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getMarketingTextHeader() {
        return marketingTextHeader;
    }

    public String getProductURL() {
        return productURL;
    }

    public String getDomain() {
        return domain;
    }

    public String getSubcategory() {
        return subcategory;
    }
}
