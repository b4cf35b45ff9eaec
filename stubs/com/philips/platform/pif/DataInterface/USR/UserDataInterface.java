// Stand-in for the maker's platform-interface user data API (the SDK is not served by any
// registry): the signed-in user's details, implemented by the sign-in component.
package com.philips.platform.pif.DataInterface.USR;

import java.util.ArrayList;
import java.util.HashMap;

public interface UserDataInterface {
    /** The values of the asked detail keys (such as "access_token") that the user has. */
    HashMap<String, Object> getUserDetails(ArrayList<String> detailKeys);

    boolean isOIDCToken();
}
