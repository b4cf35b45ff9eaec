// Stand-in for the maker's product data client (PRX, not served by any registry): one value of a
// specification item.
package com.philips.cdp.prxclient.datamodels.specification;

import java.io.Serializable;

public class CsValueItem implements Serializable {
    private String csValueName;

    public String getCsValueName() {
        return csValueName;
    }
}
