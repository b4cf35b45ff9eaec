// Stand-in for the maker's product data client (PRX, not served by any registry): the response to an
// article details request.
package com.philips.cdp.prxclient.datamodels.articledetails;

import com.philips.cdp.prxclient.response.ResponseData;

public class PRXArticleDetailsResponse extends ResponseData {
    private Boolean success;
    private PRXArticleDetailsData data;

    public Boolean getSuccess() {
        return success;
    }

    public PRXArticleDetailsData getData() {
        return data;
    }
}
