// Stand-in for the maker's product data client (PRX, not served by any registry): the consumer care
// contact of a product subcategory, answered from data/cdls/<subcategory>.json.
package com.philips.cdp.prxclient.request;

import com.philips.cdp.prxclient.datamodels.cdls.CDLSDetails;
import com.philips.cdp.prxclient.response.ResponseData;

import org.json.JSONObject;

public class CDLSRequest extends PrxRequest {
    private final String productSubCategory;

    public CDLSRequest(String productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    @Override
    public String getDataFile() {
        return "cdls/" + fileKey(productSubCategory) + ".json";
    }

    @Override
    public ResponseData getResponseData(JSONObject json) {
        return GSON.fromJson(json.toString(), CDLSDetails.class);
    }
}
