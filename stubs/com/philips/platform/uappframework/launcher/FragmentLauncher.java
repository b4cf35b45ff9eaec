// Stand-in for the maker's micro-app framework fragment launcher (the SDK is not served by any
// registry): a component shows its screens as fragments in the given container of the activity,
// and reports its title through the action bar listener.
package com.philips.platform.uappframework.launcher;

import androidx.fragment.app.FragmentActivity;

import com.philips.platform.uappframework.listener.ActionBarListener;

public class FragmentLauncher extends UiLauncher {
    private final FragmentActivity fragmentActivity;
    private final int parentContainerResourceID;
    private final ActionBarListener actionBarListener;

    public FragmentLauncher(FragmentActivity fragmentActivity, int parentContainerResourceID,
                            ActionBarListener actionBarListener) {
        this.fragmentActivity = fragmentActivity;
        this.parentContainerResourceID = parentContainerResourceID;
        this.actionBarListener = actionBarListener;
    }

    public FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    public int getParentContainerResourceID() {
        return parentContainerResourceID;
    }

    public ActionBarListener getActionbarListener() {
        return actionBarListener;
    }
}
