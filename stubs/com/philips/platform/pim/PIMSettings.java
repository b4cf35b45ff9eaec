// Stand-in for the maker's sign-in component (PIM) settings (the SDK is not served by any
// registry): the context the component runs in.
package com.philips.platform.pim;

import android.content.Context;

public class PIMSettings {
    private final Context context;

    public PIMSettings(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
