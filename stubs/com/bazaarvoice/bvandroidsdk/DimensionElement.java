// Stand-in for the Bazaarvoice conversations SDK (not served by any registry): the values of one
// review tag, as read from the service's JSON.
package com.bazaarvoice.bvandroidsdk;

import java.util.List;

public class DimensionElement {
    private List<String> values;

    public List<String> getValues() {
        return values;
    }
}
