// Stand-in for the maker's consent access toolkit (CATK) (the SDK is not served by any registry):
// what CATK asks the app's sign-in about, to keep each user's consents apart.
package com.philips.platform.catk;

public interface CatkAuthSatk {
    /** The signed-in user's id; empty when nobody is signed in. */
    String getUserId();

    /** The signed-in user's access token for the consent service; empty when nobody is signed in. */
    String getAccessToken();
}
