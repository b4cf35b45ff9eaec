// Stand-in for the maker's consent settings widget (CSW) row presenter (the SDK is not served by
// any registry): receives the user's switch changes.
package com.philips.platform.csw.permission;

public interface ConsentViewPresenter {
    void onConsentToggled(ConsentView consentView, boolean granted);
}
