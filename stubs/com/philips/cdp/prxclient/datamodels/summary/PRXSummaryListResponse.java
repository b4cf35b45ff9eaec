// Stand-in for the maker's product data client (PRX, not served by any registry): the summaries of a
// category's products.
package com.philips.cdp.prxclient.datamodels.summary;

import com.philips.cdp.prxclient.response.ResponseData;

import java.util.ArrayList;

public class PRXSummaryListResponse extends ResponseData {
    private ArrayList<Data> products;

    public PRXSummaryListResponse(ArrayList<Data> products) {
        this.products = products;
    }

    public ArrayList<Data> getProducts() {
        return products;
    }
}
