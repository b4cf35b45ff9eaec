// Stand-in for the maker's product data client (PRX, not served by any registry): a support article,
// answered from data/articles/<article code>.json.
package com.philips.cdp.prxclient.request;

import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.datamodels.articledetails.PRXArticleDetailsResponse;
import com.philips.cdp.prxclient.response.ResponseData;

import org.json.JSONObject;

public class PRXArticleDetailsRequest extends PrxRequest {
    private final String articleCode;

    public PRXArticleDetailsRequest(PrxConstants.Sector sector, String articleCode) {
        this.articleCode = articleCode;
    }

    @Override
    public String getDataFile() {
        return "articles/" + fileKey(articleCode) + ".json";
    }

    @Override
    public ResponseData getResponseData(JSONObject json) {
        return GSON.fromJson(json.toString(), PRXArticleDetailsResponse.class);
    }
}
