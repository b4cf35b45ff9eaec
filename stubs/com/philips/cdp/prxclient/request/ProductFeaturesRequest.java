// Stand-in for the maker's product data client (PRX, not served by any registry): a product's
// features by key benefit area, with the feature images, answered from data/features/<ctn>.json
// ("/" in the CTN as "_").
package com.philips.cdp.prxclient.request;

import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.datamodels.features.FeaturesModel;
import com.philips.cdp.prxclient.response.ResponseData;

import org.json.JSONObject;

public class ProductFeaturesRequest extends PrxRequest {
    private final String ctn;

    public ProductFeaturesRequest(String ctn, PrxConstants.Sector sector, PrxConstants.Catalog catalog, String requestTag) {
        this.ctn = ctn;
    }

    @Override
    public String getDataFile() {
        return "features/" + fileKey(ctn) + ".json";
    }

    @Override
    public ResponseData getResponseData(JSONObject json) {
        return GSON.fromJson(json.toString(), FeaturesModel.class);
    }
}
