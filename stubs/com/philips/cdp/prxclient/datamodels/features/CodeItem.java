// Stand-in for the maker's product data client (PRX, not served by any registry): the image of a
// feature code.
package com.philips.cdp.prxclient.datamodels.features;

import java.io.Serializable;

public class CodeItem implements Serializable {
    private String code;
    private String asset;
    private String extension;

    public String getCode() {
        return code;
    }

    public String getAsset() {
        return asset;
    }

    public String getExtension() {
        return extension;
    }
}
