/*
 * Entry point of consumer care. init hands the host's AppInfra to the shared
 * DigitalCareConfigManager and must come first. launch stores the launch's products, listener and
 * fragment launcher in that same config, then places the support home screen in the host's
 * container.
 */
package com.philips.cdp.digitalcare;

import androidx.fragment.app.FragmentActivity;

import com.philips.cdp.digitalcare.homefragment.SupportHomeFragment;
import com.philips.platform.uappframework.launcher.FragmentLauncher;

/**
 * Consumer care's entry: set up once with the host's AppInfra, then launched into the host's
 * container, where it opens its support screen for the given products.
 */
public class CcInterface {

    public void init(CcDependencies dependencies, CcSettings settings) {
        DigitalCareConfigManager.getInstance().initializeDigitalCareLibrary(dependencies.getAppInfra());
    }

    public void launch(FragmentLauncher fragmentLauncher, CcLaunchInput launchInput) {
        DigitalCareConfigManager config = DigitalCareConfigManager.getInstance();
        // The config is filled before the activity check. It therefore holds the latest launch's
        // products, listener and launcher even when no screen opens.
        config.setProductModelSelectionType(launchInput.getProductModelSelectionType());
        config.registerCcListener(launchInput.getConsumerCareListener());
        config.setFragmentLauncher(fragmentLauncher);
        FragmentActivity activity = fragmentLauncher.getFragmentActivity();
        // A missing or finishing activity gets no fragment, and the call returns quietly.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SupportHomeFragment supportHome = new SupportHomeFragment();
        // The support home replaces whatever the host container holds and joins the back stack
        // under its simple class name, so Back returns to the host's content. The commit also goes
        // through after the state has been saved.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(fragmentLauncher.getParentContainerResourceID(), supportHome, SupportHomeFragment.class.getSimpleName())
                .addToBackStack(SupportHomeFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }
}
