// Stand-in for the maker's Android connectivity library (not served by any registry): gives the
// library code the application context. ContextProviderInitializer, a content provider in the
// manifest, hands it over when the app starts.
package com.philips.connectivity.android.common;

import android.content.Context;

public final class ContextProvider {
    private static volatile Context context;

    private ContextProvider() {
    }

    static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    /** The application context; IllegalStateException before the app has started. */
    public static Context getContext() {
        Context current = context;
        if (current == null) {
            throw new IllegalStateException("ContextProvider has no context yet");
        }
        return current;
    }

    public static Context getInstance() {
        return getContext();
    }
}
