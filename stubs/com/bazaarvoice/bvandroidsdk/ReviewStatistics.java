// Stand-in for the Bazaarvoice conversations SDK (not served by any registry): a product's rating
// and number of reviews.
package com.bazaarvoice.bvandroidsdk;

public class ReviewStatistics {
    private Float averageOverallRating;
    private Integer totalReviewCount;

    public Float getAverageOverallRating() {
        return averageOverallRating;
    }

    public Integer getTotalReviewCount() {
        return totalReviewCount;
    }
}
