/*
 * A lazily created, process-wide singleton that holds consumer care's shared state, so the screens
 * read it through getInstance instead of passing it between themselves.
 * initializeDigitalCareLibrary has to run before anything asks for the logger, tagging or
 * AppInfra, because until then those getters return null. The home screen writes the shown product
 * here once its summary arrives, and the contact and product details requests read it back.
 * Listeners are kept in registration order, and getCcListener hands out only the newest.
 */
package com.philips.cdp.digitalcare;

import com.philips.cdp.digitalcare.listeners.CcListener;
import com.philips.cdp.digitalcare.productdetails.model.ViewProductDetailsModel;
import com.philips.cdp.digitalcare.productselectiontype.ProductModelSelectionType;
import com.philips.platform.appinfra.AppInfraInterface;
import com.philips.platform.appinfra.logging.LoggingInterface;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;
import com.philips.platform.uappframework.launcher.FragmentLauncher;

import java.util.ArrayList;

/**
 * What the consumer care screens share while they run: the host's AppInfra and listener, the
 * product selection, the product being shown and the locale its support data is asked in.
 */
public class DigitalCareConfigManager {
    /**
     * The component id and version under which initializeDigitalCareLibrary creates the logger and
     * tagging instances.
     */
    static final String COMPONENT_ID = "dcc";
    static final String COMPONENT_VERSION = "1.0";

    /**
     * Created on the first getInstance call and kept for the life of the process; nothing here
     * resets it, so state set during one launch is still there for the next.
     */
    private static DigitalCareConfigManager instance;

    private AppInfraInterface appInfra;
    private LoggingInterface loggerInterface;
    private AppTaggingInterface taggingInterface;
    private ProductModelSelectionType productModelSelectionType;
    private ViewProductDetailsModel viewProductDetailsData;
    /**
     * Order matters: getCcListener returns the last entry, so the most recently registered
     * listener wins.
     */
    private final ArrayList<CcListener> ccListeners = new ArrayList<>();
    private FragmentLauncher fragmentLauncher;
    private String locale;
    /**
     * Handed out as the live list rather than a copy, so callers fill and read it directly; this
     * class never adds to it.
     */
    private final ArrayList<String> supportedFAQLocales = new ArrayList<>();

    private DigitalCareConfigManager() {
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized DigitalCareConfigManager getInstance() {
        if (instance == null) {
            instance = new DigitalCareConfigManager();
        }
        return instance;
    }

    /**
     * Takes the host's AppInfra; the logger and tagging are consumer care's own instances of it.
     */
    public void initializeDigitalCareLibrary(AppInfraInterface appInfra) {
        this.appInfra = appInfra;
        // Throws if appInfra or its logging is null, whereas a missing tagging only leaves
        // taggingInterface null below.
        loggerInterface = appInfra.getLogging().createInstanceForComponent(COMPONENT_ID, COMPONENT_VERSION);
        taggingInterface = appInfra.getTagging() == null ? null
                : appInfra.getTagging().createInstanceForComponent(COMPONENT_ID, COMPONENT_VERSION);
    }

    public AppInfraInterface getAppInfraInstance() {
        return appInfra;
    }

    public LoggingInterface getLoggerInterface() {
        return loggerInterface;
    }

    public AppTaggingInterface getTaggingInterface() {
        return taggingInterface;
    }

    public ProductModelSelectionType getProductModelSelectionType() {
        return productModelSelectionType;
    }

    public void setProductModelSelectionType(ProductModelSelectionType productModelSelectionType) {
        this.productModelSelectionType = productModelSelectionType;
    }

    public ViewProductDetailsModel getViewProductDetailsData() {
        return viewProductDetailsData;
    }

    public void setViewProductDetailsData(ViewProductDetailsModel viewProductDetailsData) {
        this.viewProductDetailsData = viewProductDetailsData;
    }

    public void registerCcListener(CcListener ccListener) {
        // Null and already registered listeners are ignored, so registering the same one twice
        // keeps a single entry; the check uses equals.
        if (ccListener != null && !ccListeners.contains(ccListener)) {
            ccListeners.add(ccListener);
        }
    }

    public void unRegisterCcListener(CcListener ccListener) {
        // Removing a listener that was never registered, or null, leaves the list unchanged.
        ccListeners.remove(ccListener);
    }

    /** The listener registered last, or null. */
    public CcListener getCcListener() {
        // Example: after registering A and then B this returns B, and after unregistering B it
        // returns A again.
        return ccListeners.isEmpty() ? null : ccListeners.get(ccListeners.size() - 1);
    }

    public FragmentLauncher getFragmentLauncher() {
        return fragmentLauncher;
    }

    public void setFragmentLauncher(FragmentLauncher fragmentLauncher) {
        this.fragmentLauncher = fragmentLauncher;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public ArrayList<String> getSupportedFAQLocales() {
        return supportedFAQLocales;
    }
}
