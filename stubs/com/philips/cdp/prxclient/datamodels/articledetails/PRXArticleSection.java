// Stand-in for the maker's product data client (PRX, not served by any registry): one section of a
// support article.
package com.philips.cdp.prxclient.datamodels.articledetails;

import java.io.Serializable;

public class PRXArticleSection implements Serializable {
    private String articleSectionTitle;
    private String articleSectionBody;

    public String getArticleSectionTitle() {
        return articleSectionTitle;
    }

    public String getArticleSectionBody() {
        return articleSectionBody;
    }
}
