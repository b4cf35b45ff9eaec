// Stand-in for the maker's consent settings widget (CSW) help-link callback (the SDK is not served
// by any registry).
package com.philips.platform.csw.permission;

public interface HelpClickListener {
    /** The help link of a row was tapped; helpText is the row's help string resource. */
    void onHelpClicked(int helpText);
}
