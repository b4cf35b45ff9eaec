// Stand-in for the maker's product data client (PRX, not served by any registry): a product's assets.
package com.philips.cdp.prxclient.datamodels.assets;

import java.io.Serializable;
import java.util.List;

public class Assets implements Serializable {
    private List<Asset> asset;

    public List<Asset> getAsset() {
        return asset;
    }

    public void setAsset(List<Asset> asset) {
        this.asset = asset;
    }
}
