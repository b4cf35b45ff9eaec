// Stand-in for the Bazaarvoice conversations SDK (not served by any registry): one review, as
// read with Gson from the service's JSON.
package com.bazaarvoice.bvandroidsdk;

import java.util.Date;
import java.util.Map;

/**
 * Gson fills these fields by their Java names. The Conversations API instead sends capitalized
 * keys such as Rating and ReviewText, which the SDK reads.
 */
public class Review {
    private String title;
    private String reviewText;
    private Integer rating;
    private String userNickname;
    private Date lastModificationDate;
    private Map<String, Object> additionalFields;
    private Map<String, DimensionElement> tagDimensions;
    private Map<String, ContextDataValue> contextDataValues;

    public String getTitle() {
        return title;
    }

    public String getReviewText() {
        return reviewText;
    }

    public Integer getRating() {
        return rating;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public Date getLastModificationDate() {
        return lastModificationDate;
    }

    public Map<String, Object> getAdditionalFields() {
        return additionalFields;
    }

    public Map<String, DimensionElement> getTagDimensions() {
        return tagDimensions;
    }

    public Map<String, ContextDataValue> getContextDataValues() {
        return contextDataValues;
    }
}
