// Stand-in for Adobe's mobile analytics SDK (not served by any registry): its Lifecycle module.
package com.adobe.marketing.mobile;

public final class Lifecycle extends Extension {
    public static final Class<? extends Extension> EXTENSION = Lifecycle.class;

    private Lifecycle() {
    }
}
