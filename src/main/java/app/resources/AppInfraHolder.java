package app.resources;

import android.content.Context;

import com.philips.platform.appinfra.AppInfraInterface;
import com.philips.platform.appinfra.logging.LoggingInterface;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;
import com.philips.platform.uappframework.launcher.UiLauncher;

import activetracker.ActiveTracker;
import fallbacktracker.FallbackTracker;
import helper.Helper;
import registry.Registry;
import tracker.Tracker;
import uiconfig.UiConfig;

/**
 * AppInfra Provider class that takes the AppInfraInterface reference in initialization.
 */
public class AppInfraHolder {

    private static int mode;
    private Context context = null;
    private UiLauncher uiLauncher = null;
    private static AppInfraHolder instance;
    private static Helper helper;
    private AppInfraInterface appInfra;

    private AppInfraHolder() {
    }

    /**
     * Singleton method to get the AppInfraHolder object
     *
     * @return the instance
     */
    public static AppInfraHolder getInstance() {
        // Lazily creates the shared instance on the first call.
        if (instance == null) {
            instance = new AppInfraHolder();
        }
        return instance;
    }

    /**
     * Returns the AppInfra object
     *
     * @return the app infra interface
     */
    public AppInfraInterface getAppInfra() {
        return appInfra;
    }

    /**
     * Initialise the AppInfra object
     *
     * @param context the context
     * @param appInfra the app infra interface
     */
    public void init(Context context, AppInfraInterface appInfra) {
        // The context from the first call is kept; later calls only replace the AppInfra
        // reference.
        if (this.context == null) {
            this.context = context;
        }
        this.appInfra = appInfra;
    }

    /**
     * Is intialised boolean.
     * The UI configuration is always null here, so this always throws a NullPointerException.
     *
     * @return the boolean
     */
    public boolean isInitialized() {
        getUiConfig();
        throw null;
    }

    /**
     * Returns the mode
     *
     * @return the mode
     */
    public int getMode() {
        return mode;
    }

    /**
     * Returns the AppInfra logging object
     *
     * @return the logging, or null if GartaVik is not set
     */
    public LoggingInterface createLogging() {
        AppInfraInterface aii = getAppInfra();
        // Callers must handle null when init has not yet supplied an AppInfra.
        if (aii != null) {
            // Uses the same component name and version as createTagging.
            return aii.getLogging().createInstanceForComponent("pse", "2401.0.1733999358(e9e1d4903e)");
        } else {
            return null;
        }
    }

    /**
     * Get the UiConfiguration.
     *
     * @return always null
     */
    public UiConfig getUiConfig() {
        return null;
    }

    /**
     * Create the tracker
     *
     * @return the tracker
     */
    public Tracker getTracker() {
        if (isInitialized()) {
            return new ActiveTracker();
        } else {
            return new FallbackTracker();
        }
    }

    /**
     * Returns the registry object
     *
     * @return always null
     */
    public Registry getRegistry() {
        return null;
    }

    /**
     * Returns the AppInfra tagging object
     *
     * @return the tagging
     */
    public AppTaggingInterface createTagging() {
        // Unlike createLogging this does not check for null, so init must have supplied a non-null
        // AppInfra first.
        AppTaggingInterface appTaggingInterface = getAppInfra().getTagging().createInstanceForComponent("pse", "2401.0.1733999358(e9e1d4903e)");
        // Each new tagging instance starts with this page set as the previous page.
        appTaggingInterface.setPreviousPage("digitalcare:home");
        return appTaggingInterface;
    }

    /**
     * Get the helper
     *
     * @return the helper
     */
    public Helper getHelper() {
        return helper;
    }
}
