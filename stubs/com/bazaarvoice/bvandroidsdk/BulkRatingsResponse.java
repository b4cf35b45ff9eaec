// Stand-in for the Bazaarvoice conversations SDK (not served by any registry): the ratings of a
// set of products.
package com.bazaarvoice.bvandroidsdk;

import java.util.List;

public class BulkRatingsResponse {
    private List<Statistics> results;

    public List<Statistics> getResults() {
        return results;
    }
}
