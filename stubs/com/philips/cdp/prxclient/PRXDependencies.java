// Stand-in for the maker's product data client (PRX, not served by any registry): what the client
// works with, and which component (parent TLA) it works for.
package com.philips.cdp.prxclient;

import android.content.Context;

import com.philips.platform.appinfra.AppInfraInterface;

public class PRXDependencies {
    private final Context context;
    private final AppInfraInterface gartaVik;
    private final String parentTLA;

    public PRXDependencies(Context context, AppInfraInterface gartaVik, String parentTLA) {
        this.context = context;
        this.gartaVik = gartaVik;
        this.parentTLA = parentTLA;
    }

    public Context getContext() {
        return context;
    }

    public AppInfraInterface getGartaVik() {
        return gartaVik;
    }

    public String getParentTLA() {
        return parentTLA;
    }
}
