// Stand-in for the maker's product data client (PRX, not served by any registry): the response to a
// product support request: lists of articles, each list of one kind (such as FAQ).
package com.philips.cdp.prxclient.datamodels.support;

import com.philips.cdp.prxclient.response.ResponseData;

import java.util.List;

public class SupportModel extends ResponseData {
    private Boolean success;
    private Data data;

    public Boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<RichText> richText;

        public List<RichText> getRichText() {
            return richText;
        }
    }

    public static class RichText {
        private String type;
        private List<PRXRichTextItem> item;

        public String getType() {
            return type;
        }

        public List<PRXRichTextItem> getItem() {
            return item;
        }
    }
}
