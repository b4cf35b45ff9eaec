// Stand-in for the maker's product data client (PRX, not served by any registry): the response to a
// product disclaimer request.
package com.philips.cdp.prxclient.datamodels.Disclaimer;

import com.philips.cdp.prxclient.response.ResponseData;

import java.util.List;

public class DisclaimerModel extends ResponseData {
    private Boolean success;
    private Data data;

    public Boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Disclaimer> disclaimers;

        public List<Disclaimer> getDisclaimers() {
            return disclaimers;
        }
    }
}
