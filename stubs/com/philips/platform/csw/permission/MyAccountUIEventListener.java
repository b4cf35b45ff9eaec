// Stand-in for the maker's consent settings widget (CSW) UI event callback (the SDK is not served by
// any registry).
package com.philips.platform.csw.permission;

public interface MyAccountUIEventListener {
    void onPrivacyNoticeRequested();
}
