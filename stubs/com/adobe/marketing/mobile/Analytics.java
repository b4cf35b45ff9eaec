// Stand-in for Adobe's mobile analytics SDK (not served by any registry): its Analytics module.
package com.adobe.marketing.mobile;

public final class Analytics extends Extension {
    public static final Class<? extends Extension> EXTENSION = Analytics.class;

    private Analytics() {
    }
}
