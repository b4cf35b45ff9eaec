// Stand-in for the maker's product data client (PRX, not served by any registry): one asset
// (image, video, document) of a product, read with Gson from the product data.
package com.philips.cdp.prxclient.datamodels.assets;

import java.io.Serializable;

public class Asset implements Serializable {
    private String asset;
    private String extension;
    private String type;

    /** The asset's URL. */
    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getExtension() {
        return extension;
    }

    public String getType() {
        return type;
    }
}
