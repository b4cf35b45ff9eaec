// Stand-in for the maker's product data client (PRX, not served by any registry): a product's
// specification.
package com.philips.cdp.prxclient.datamodels.specification;

import com.philips.cdp.prxclient.response.ResponseData;

import java.io.Serializable;
import java.util.List;

public class SpecificationModel extends ResponseData implements Serializable {
    private Boolean success;
    private Data data;

    public Boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<CsChapterItem> csChapter;

        public List<CsChapterItem> getCsChapter() {
            return csChapter;
        }
    }
}
