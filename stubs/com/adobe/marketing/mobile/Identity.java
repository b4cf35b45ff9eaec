// Stand-in for Adobe's mobile analytics SDK (not served by any registry): its Identity module.
package com.adobe.marketing.mobile;

public final class Identity extends Extension {
    public static final Class<? extends Extension> EXTENSION = Identity.class;

    private Identity() {
    }
}
