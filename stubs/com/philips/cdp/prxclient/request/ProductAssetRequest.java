// Stand-in for the maker's product data client (PRX, not served by any registry): a product's
// assets, answered from data/assets/<ctn>.json ("/" in the CTN as "_").
package com.philips.cdp.prxclient.request;

import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.datamodels.assets.AssetModel;
import com.philips.cdp.prxclient.response.ResponseData;

import org.json.JSONObject;

public class ProductAssetRequest extends PrxRequest {
    private final String ctn;

    public ProductAssetRequest(String ctn, PrxConstants.Sector sector, PrxConstants.Catalog catalog, String requestTag) {
        this.ctn = ctn;
    }

    @Override
    public String getDataFile() {
        return "assets/" + fileKey(ctn) + ".json";
    }

    @Override
    public ResponseData getResponseData(JSONObject json) {
        return GSON.fromJson(json.toString(), AssetModel.class);
    }
}
