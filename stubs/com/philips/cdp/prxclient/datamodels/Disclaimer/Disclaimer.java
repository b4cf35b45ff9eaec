// Stand-in for the maker's product data client (PRX, not served by any registry): one disclaimer
// text of a product.
package com.philips.cdp.prxclient.datamodels.Disclaimer;

import java.io.Serializable;

public class Disclaimer implements Serializable {
    private String disclaimerText;

    public String getDisclaimerText() {
        return disclaimerText;
    }
}
