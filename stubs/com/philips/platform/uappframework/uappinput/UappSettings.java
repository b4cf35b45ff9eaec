// Stand-in for the maker's micro-app framework settings (the SDK is not served by any registry):
// the context a component is started in.
package com.philips.platform.uappframework.uappinput;

import android.content.Context;

public class UappSettings {
    private final Context context;

    public UappSettings(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
