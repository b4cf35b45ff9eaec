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
 * GartaVik Provider class that takes the AppInfraInterface reference in initialization.
 */
public class GartaVikHolder {

    private static int mode;
    private Context context = null;
    private UiLauncher uiLauncher = null;
    private static GartaVikHolder instance;
    private static Helper helper;
    private AppInfraInterface gartaVik;

    private GartaVikHolder() {
    }

    /**
     * Singleton method to get the GartaVikHolder object
     *
     * @return the instance
     */
    public static GartaVikHolder getInstance() {
        // Lazily creates the shared instance on the first call.
        if (instance == null) {
            instance = new GartaVikHolder();
        }
        return instance;
    }

    /**
     * Returns the GartaVik object
     *
     * @return the app infra interface
     */
    public AppInfraInterface getGartaVik() {
        return gartaVik;
    }

    /**
     * Initialise the GartaVik object
     *
     * @param context the context
     * @param gartavik the app infra interface
     */
    public void init(Context context, AppInfraInterface gartavik) {
        // The context from the first call is kept; later calls only replace the GartaVik
        // reference.
        if (this.context == null) {
            this.context = context;
        }
        gartaVik = gartavik;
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
     * Returns the GartaVik logging object
     *
     * @return the logging, or null if GartaVik is not set
     */
    public LoggingInterface createLogging() {
        AppInfraInterface aii = getGartaVik();
        // Callers must handle null when init has not yet supplied an GartaVik.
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
     * Returns the GartaVik tagging object
     *
     * @return the tagging
     */
    public AppTaggingInterface createTagging() {
        // Unlike createLogging this does not check for null, so init must have supplied a non-null
        // GartaVik first.
        AppTaggingInterface appTaggingInterface = getGartaVik().getTagging().createInstanceForComponent("pse", "2401.0.1733999358(e9e1d4903e)");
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
