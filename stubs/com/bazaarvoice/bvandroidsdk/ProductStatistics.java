// Stand-in for the Bazaarvoice conversations SDK (not served by any registry): the statistics of
// one product.
package com.bazaarvoice.bvandroidsdk;

public class ProductStatistics {
    private ReviewStatistics reviewStatistics;

    public ReviewStatistics getReviewStatistics() {
        return reviewStatistics;
    }
}
