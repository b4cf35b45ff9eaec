// Stand-in for the maker's product data client (PRX, not served by any registry): the response to a
// product asset request.
package com.philips.cdp.prxclient.datamodels.assets;

import com.philips.cdp.prxclient.response.ResponseData;

public class AssetModel extends ResponseData {
    private Boolean success;
    private Data data;

    public Boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Assets assets;

        public Assets getAssets() {
            return assets;
        }
    }
}
