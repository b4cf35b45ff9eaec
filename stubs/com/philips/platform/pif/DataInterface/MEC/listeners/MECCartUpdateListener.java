// Stand-in for the maker's platform-interface shop cart callback (the SDK is not served by any registry).
package com.philips.platform.pif.DataInterface.MEC.listeners;

public interface MECCartUpdateListener {
    void shouldShowCart(Boolean show);

    void onUpdateCartCount(int count);
}
