package ohc.payers.flags;

import android.content.Context;

import com.philips.cdp.ohc.pririren.utils.AppServices;

import permissions.BluetoothPermissionChecker;

/**
 * Combines the remote feature config with runtime permission state.
 */
public class FeatureChecks {
    /**
     * Is this feature enabled?
     *
     * @return true if the feature is available
     */
    public static boolean isFeatureEnabled(Context context) {
        // Config is fetched from the app repository on every call; nothing is cached here.
        boolean isFeatureEnabled = AppServices.getAppRepository(context).getConnector().isBluetoothEnabled();
        return isFeatureEnabled;
    }

    /**
     * Do we have the bt permission and has this feature enabled?
     *
     * @return true if the feature is available
     */
    public static boolean isFeatureAndSwitchEnabled(Context context) {
        boolean isFeatureEnabled = isFeatureEnabled(context);
        boolean isBluetoothEnabledAndSwitchOn = BluetoothPermissionChecker.INSTANCE.isBluetoothGranted(context);

        return isFeatureEnabled && isBluetoothEnabledAndSwitchOn;
    }
}
