// Stand-in for the Bazaarvoice conversations SDK (not served by any registry): one result of a
// bulk ratings request.
package com.bazaarvoice.bvandroidsdk;

public class Statistics {
    private ProductStatistics productStatistics;

    public ProductStatistics getProductStatistics() {
        return productStatistics;
    }
}
