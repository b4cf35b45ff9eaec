// Stand-in for the Bazaarvoice conversations SDK (not served by any registry): one page of a
// product's reviews.
package com.bazaarvoice.bvandroidsdk;

import java.util.List;

public class ReviewResponse {
    private Integer totalResults;
    private List<Review> results;

    public Integer getTotalResults() {
        return totalResults;
    }

    public List<Review> getResults() {
        return results;
    }
}
