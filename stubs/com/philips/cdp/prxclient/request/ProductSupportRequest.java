// Stand-in for the maker's product data client (PRX, not served by any registry): a product's
// support articles (FAQ, troubleshooting, instructions), answered from data/support/<ctn>.json
// ("/" in the CTN as "_").
package com.philips.cdp.prxclient.request;

import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.datamodels.support.SupportModel;
import com.philips.cdp.prxclient.response.ResponseData;

import org.json.JSONObject;

public class ProductSupportRequest extends PrxRequest {
    private final String ctn;

    public ProductSupportRequest(String ctn, PrxConstants.Sector sector, PrxConstants.Catalog catalog, String requestTag) {
        this.ctn = ctn;
    }

    @Override
    public String getDataFile() {
        return "support/" + fileKey(ctn) + ".json";
    }

    @Override
    public ResponseData getResponseData(JSONObject json) {
        return GSON.fromJson(json.toString(), SupportModel.class);
    }
}
