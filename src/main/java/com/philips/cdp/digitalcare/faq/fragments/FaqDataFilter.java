/*
 * Flattens an article's sections into one plain string. Each section's HTML title and body are
 * converted to text, and each is followed by a newline.
 */
package com.philips.cdp.digitalcare.faq.fragments;

import android.text.Html;

import com.philips.cdp.prxclient.datamodels.articledetails.PRXArticleDetailsData;
import com.philips.cdp.prxclient.datamodels.articledetails.PRXArticleSection;

public class FaqDataFilter {

    /**
     * Gives "" when the details or their sections are null. Otherwise two sections give
     * "title1\nbody1\ntitle2\nbody2\n", keeping the text but not the styling spans.
     */
    public static String getFaqArticleSelection(PRXArticleDetailsData faqRecordDetails) {
        StringBuilder builder = new StringBuilder();
        if(faqRecordDetails != null && faqRecordDetails.getArticleSections() != null){
            for (PRXArticleSection prxArticleSection : faqRecordDetails.getArticleSections().getSectionList()) {
                builder.append(Html.fromHtml(prxArticleSection.getArticleSectionTitle(), Html.FROM_HTML_MODE_COMPACT));
                builder.append("\n");
                builder.append(Html.fromHtml(prxArticleSection.getArticleSectionBody(), Html.FROM_HTML_MODE_COMPACT));
                builder.append("\n");
            }
        }
        return builder.toString();
    }
}
