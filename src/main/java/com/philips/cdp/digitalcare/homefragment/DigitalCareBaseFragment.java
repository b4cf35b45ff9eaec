package com.philips.cdp.digitalcare.homefragment;

import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.philips.cdp.digitalcare.DigitalCareConfigManager;
import com.philips.cdp.digitalcare.customview.NetworkAlertView;
import com.philips.platform.uappframework.launcher.FragmentLauncher;
import com.philips.platform.uappframework.listener.BackEventListener;

/**
 * The base of the consumer care screens: each names its title and page, and moves on to the next
 * screen in the same container.
 */
public abstract class DigitalCareBaseFragment extends Fragment implements View.OnClickListener, BackEventListener {

    public abstract String getActionbarTitle();

    public abstract void setViewParams(Configuration config);

    /** The page name analytics reports as the page the user came from. */
    public abstract String setPreviousPageName();

    @Override
    public void onResume() {
        super.onResume();
        // The host shows the screen's title, when it gave consumer care a title bar.
        FragmentLauncher launcher = DigitalCareConfigManager.getInstance().getFragmentLauncher();
        String title = getActionbarTitle();
        if (launcher != null && launcher.getActionbarListener() != null && title != null) {
            launcher.getActionbarListener().updateActionBar(title, true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setViewParams(newConfig);
    }

    /** Back leaves the screen the usual way, through the back stack. */
    @Override
    public boolean handleBackEvent() {
        return false;
    }

    /** Shows the fragment in this screen's container, on the back stack, so back returns here. */
    protected void showFragment(Fragment fragment) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getParentFragmentManager().beginTransaction()
                .replace(getId(), fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    protected void showAlert(String message) {
        showAlert(message, getString(android.R.string.ok), null);
    }

    protected void showAlert(String message, String buttonText, View.OnClickListener listener) {
        NetworkAlertView.getInstance().showAlertBox(this, null, message, buttonText, 0, listener);
    }
}
