// Stand-in for the maker's micro-app framework back-key callback (the SDK is not served by any registry).
package com.philips.platform.uappframework.listener;

public interface BackEventListener {
    /** True when the screen has handled the back key itself. */
    boolean handleBackEvent();
}
