// Stand-in for the maker's product data client (PRX, not served by any registry): a support article.
package com.philips.cdp.prxclient.datamodels.articledetails;

import java.io.Serializable;
import java.util.List;

public class PRXArticleDetailsData implements Serializable {
    private String articleTitle;
    private String articleBody;
    private ArticleSections articleSections;

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleBody() {
        return articleBody;
    }

    public ArticleSections getArticleSections() {
        return articleSections;
    }

    public static class ArticleSections implements Serializable {
        private List<PRXArticleSection> sectionList;

        public List<PRXArticleSection> getSectionList() {
            return sectionList;
        }
    }
}
