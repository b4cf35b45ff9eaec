// Stand-in for the maker's product data client (PRX, not served by any registry): a product's
// summary (title, site link, image), answered from data/summary/<ctn>.json ("/" in the CTN as "_").
package com.philips.cdp.prxclient.request;

import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.datamodels.summary.SummaryModel;
import com.philips.cdp.prxclient.response.ResponseData;

import org.json.JSONObject;

public class ProductSummaryRequest extends PrxRequest {
    private final String ctn;

    public ProductSummaryRequest(String ctn, PrxConstants.Sector sector, PrxConstants.Catalog catalog, String requestTag) {
        this.ctn = ctn;
    }

    @Override
    public String getDataFile() {
        return "summary/" + fileKey(ctn) + ".json";
    }

    @Override
    public ResponseData getResponseData(JSONObject json) {
        return GSON.fromJson(json.toString(), SummaryModel.class);
    }
}
