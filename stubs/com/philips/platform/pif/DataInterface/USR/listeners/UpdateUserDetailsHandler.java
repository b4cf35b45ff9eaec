// Stand-in for the maker's platform-interface user update callback (the SDK is not served by any registry).
package com.philips.platform.pif.DataInterface.USR.listeners;

import com.philips.platform.pif.DataInterface.USR.enums.Error;

public interface UpdateUserDetailsHandler {
    void onUpdateSuccess();

    void onUpdateFailedWithError(Error error);
}
