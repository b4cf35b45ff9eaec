// Stand-in for the maker's product data client (PRX, not served by any registry): one product found by
// a search.
package com.philips.cdp.prxclient.datamodels.search;

import java.io.Serializable;
import java.util.List;

public class PRXSearchProduct implements Serializable {
    private String ctn;
    private String productTitle;
    private String imageURL;
    private String locale;
    private List<String> eans;

    public String getCtn() {
        return ctn;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLocale() {
        return locale;
    }

    /** The product's bar codes. */
    public List<String> getEans() {
        return eans;
    }
}
