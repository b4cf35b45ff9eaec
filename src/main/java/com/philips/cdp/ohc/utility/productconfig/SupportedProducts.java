/*
 * Read-only pair of identifier and type strings; no setter or constructor assigns them.
 */
package com.philips.cdp.ohc.utility.productconfig;

public class SupportedProducts {

    private String identifier;
    private String type;

    public String getIdentifier() {
        return identifier;
    }

    public String getType() {
        return type;
    }
}
