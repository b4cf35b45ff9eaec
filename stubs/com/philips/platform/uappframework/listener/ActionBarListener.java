// Stand-in for the maker's micro-app framework action bar callback (the SDK is not served by any registry).
package com.philips.platform.uappframework.listener;

import java.io.Serializable;

public interface ActionBarListener extends Serializable {
    void updateActionBar(int titleResId, boolean showBackButton);

    void updateActionBar(String title, boolean showBackButton);
}
