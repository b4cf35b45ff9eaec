// Stand-in for the maker's product data client (PRX, not served by any registry): the response to a
// product features request.
package com.philips.cdp.prxclient.datamodels.features;

import com.philips.cdp.prxclient.response.ResponseData;

import java.util.List;

public class FeaturesModel extends ResponseData {
    private Boolean success;
    private Data data;

    public Boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<KeyBenefitAreaItem> keyBenefitArea;
        private List<CodeItem> code;

        public List<KeyBenefitAreaItem> getKeyBenefitArea() {
            return keyBenefitArea;
        }

        public List<CodeItem> getCode() {
            return code;
        }
    }
}
