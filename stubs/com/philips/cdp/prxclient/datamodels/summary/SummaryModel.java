// Stand-in for the maker's product data client (PRX, not served by any registry): the response to a
// product summary request.
package com.philips.cdp.prxclient.datamodels.summary;

import com.philips.cdp.prxclient.response.ResponseData;

public class SummaryModel extends ResponseData {
    private Boolean success;
    private Data data;

    public Boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }
}
