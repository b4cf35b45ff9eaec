// Stand-in for the Bazaarvoice conversations SDK (not served by any registry): one answer a
// reviewer gave about themselves, as read from the service's JSON.
package com.bazaarvoice.bvandroidsdk;

public class ContextDataValue {
    private String valueLabel;

    public String getValueLabel() {
        return valueLabel;
    }
}
