// Stand-in for the maker's consent settings widget (CSW) entry point (the SDK is not served by any
// registry). The app starts it with e(dependencies, settings), the SDK's short name for its init.
package com.philips.platform.csw;

import com.philips.platform.uappframework.uappinput.UappSettings;

public class CswInterface {
    private static volatile CswDependencies dependencies;
    private static volatile UappSettings settings;

    /** Starts the widget with the app's platform services and context. */
    public void e(CswDependencies cswDependencies, UappSettings uappSettings) {
        dependencies = cswDependencies;
        settings = uappSettings;
    }

    public static CswDependencies getDependencies() {
        return dependencies;
    }

    public static UappSettings getSettings() {
        return settings;
    }
}
