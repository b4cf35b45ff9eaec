// Stand-in for the maker's product data client (PRX, not served by any registry): one entry (such as
// an FAQ question) of a support list: its heading and article code.
package com.philips.cdp.prxclient.datamodels.support;

import java.io.Serializable;

public class PRXRichTextItem implements Serializable {
    private String head;
    private String code;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getCode() {
        return code;
    }
}
