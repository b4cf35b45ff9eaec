// Stand-in for the Bazaarvoice conversations SDK (not served by any registry): the statistics of
// one product.
package com.bazaarvoice.bvandroidsdk;

public class ProductStatistics {
    private String productId;
    private ReviewStatistics reviewStatistics;

    public String getProductId() {
        return productId;
    }

    public ReviewStatistics getReviewStatistics() {
        return reviewStatistics;
    }
}
