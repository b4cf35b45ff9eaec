// Stand-in for the maker's product data client (PRX, not served by any registry): a product's
// specification chapters, answered from data/specifications/<ctn>.json ("/" in the CTN as "_").
package com.philips.cdp.prxclient.request;

import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.datamodels.specification.SpecificationModel;
import com.philips.cdp.prxclient.response.ResponseData;

import org.json.JSONObject;

public class ProductSpecificationRequest extends PrxRequest {
    private final String ctn;

    public ProductSpecificationRequest(String ctn, PrxConstants.Sector sector, PrxConstants.Catalog catalog, String requestTag) {
        this.ctn = ctn;
    }

    @Override
    public String getDataFile() {
        return "specifications/" + fileKey(ctn) + ".json";
    }

    @Override
    public ResponseData getResponseData(JSONObject json) {
        return GSON.fromJson(json.toString(), SpecificationModel.class);
    }
}
